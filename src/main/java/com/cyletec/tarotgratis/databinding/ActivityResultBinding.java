/*
 * View binding for the result activity's layout. It inflates or receives a root LinearLayout and
 * holds typed references to the ad placeholder, the toolbar and a nested result-content binding.
 * inflate always inflates without attaching and then attaches by hand when asked. bind looks up
 * each child by id and throws a NullPointerException naming the first missing one.
 */
package com.cyletec.tarotgratis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyletec.tarotgratis.R;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adPlaceholder;

  @NonNull
  public final ContentResultBinding resultContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityResultBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adPlaceholder,
      @NonNull ContentResultBinding resultContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adPlaceholder = adPlaceholder;
    this.resultContent = resultContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so inflate returns the layout's own root rather than the parent, which is what
    // bind needs. Attaching happens separately.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block with id still holding the failing lookup.
    // For example, a missing toolbar leaves id as R.id.toolbar for the message below.
    missingId: {
      id = R.id.adPlaceholder;
      FrameLayout adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }

      id = R.id.resultContent;
      View resultContent = ViewBindings.findChildViewById(rootView, id);
      if (resultContent == null) {
        break missingId;
      }
      // The nested layout gets its own binding, so its views are reached through resultContent.
      ContentResultBinding binding_resultContent = ContentResultBinding.bind(resultContent);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityResultBinding((LinearLayout) rootView, adPlaceholder,
          binding_resultContent, toolbar);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
