/*
 * Wraps the views of the fragment_card_page layout in typed fields: inflate builds the view tree
 * from that layout and hands its root to bind, which finds the card image, checks that it exists
 * and returns a holder whose root is the top-level RelativeLayout.
 */
package com.cyletec.tarotgratis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyletec.tarotgratis.R;

public final class FragmentCardPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final RelativeLayout fragmentScreenSlidePage;

  private FragmentCardPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardImage, @NonNull RelativeLayout fragmentScreenSlidePage) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.fragmentScreenSlidePage = fragmentScreenSlidePage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it, and
    // attaching is done separately below, so the parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_card_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // The root itself is used here rather than searched for, so this field and rootView refer to
      // the same RelativeLayout. A root of any other type fails at this cast with
      // ClassCastException.
      RelativeLayout fragmentScreenSlidePage = (RelativeLayout) rootView;

      return new FragmentCardPageBinding((RelativeLayout) rootView, cardImage,
          fragmentScreenSlidePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
