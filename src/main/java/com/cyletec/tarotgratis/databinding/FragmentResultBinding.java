/*
 * Binds the fragment_result layout under a ScrollView root: three card blocks, each with a
 * RelativeLayout, an image, a title and a description, plus a FrameLayout found by
 * R.id.fl_adplaceholder. inflate creates the view tree, and bind resolves each view by id in the
 * order card 1, card 2, card 3, then the frame. It returns the finished binding only when all
 * thirteen views are found. A missing view ends bind with a NullPointerException naming that
 * view's resource.
 */
package com.cyletec.tarotgratis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyletec.tarotgratis.R;

public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView card1Description;

  @NonNull
  public final ImageView card1Image;

  @NonNull
  public final RelativeLayout card1Layout;

  @NonNull
  public final TextView card1Title;

  @NonNull
  public final TextView card2Description;

  @NonNull
  public final ImageView card2Image;

  @NonNull
  public final RelativeLayout card2Layout;

  @NonNull
  public final TextView card2Title;

  @NonNull
  public final TextView card3Description;

  @NonNull
  public final ImageView card3Image;

  @NonNull
  public final RelativeLayout card3Layout;

  @NonNull
  public final TextView card3Title;

  @NonNull
  public final FrameLayout flAdplaceholder;

  /**
   * Private, so instances come only from bind, which passes the already-checked views; the
   * numbered fields keep each card's four views grouped by index.
   */
  private FragmentResultBinding(@NonNull ScrollView rootView, @NonNull TextView card1Description,
      @NonNull ImageView card1Image, @NonNull RelativeLayout card1Layout,
      @NonNull TextView card1Title, @NonNull TextView card2Description,
      @NonNull ImageView card2Image, @NonNull RelativeLayout card2Layout,
      @NonNull TextView card2Title, @NonNull TextView card3Description,
      @NonNull ImageView card3Image, @NonNull RelativeLayout card3Layout,
      @NonNull TextView card3Title, @NonNull FrameLayout flAdplaceholder) {
    this.rootView = rootView;
    this.card1Description = card1Description;
    this.card1Image = card1Image;
    this.card1Layout = card1Layout;
    this.card1Title = card1Title;
    this.card2Description = card2Description;
    this.card2Image = card2Image;
    this.card2Layout = card2Layout;
    this.card2Title = card2Title;
    this.card3Description = card3Description;
    this.card3Image = card3Image;
    this.card3Layout = card3Layout;
    this.card3Title = card3Title;
    this.flAdplaceholder = flAdplaceholder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater never attaches the view itself; attachment, if
    // requested, happens once below.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the code after it, where id names the view
    // that was absent; the return inside is reached only when no break ran.
    missingId: {
      id = R.id.card1Description;
      TextView card1Description = ViewBindings.findChildViewById(rootView, id);
      if (card1Description == null) {
        break missingId;
      }

      id = R.id.card1Image;
      ImageView card1Image = ViewBindings.findChildViewById(rootView, id);
      if (card1Image == null) {
        break missingId;
      }

      id = R.id.card1Layout;
      RelativeLayout card1Layout = ViewBindings.findChildViewById(rootView, id);
      if (card1Layout == null) {
        break missingId;
      }

      id = R.id.card1Title;
      TextView card1Title = ViewBindings.findChildViewById(rootView, id);
      if (card1Title == null) {
        break missingId;
      }

      id = R.id.card2Description;
      TextView card2Description = ViewBindings.findChildViewById(rootView, id);
      if (card2Description == null) {
        break missingId;
      }

      id = R.id.card2Image;
      ImageView card2Image = ViewBindings.findChildViewById(rootView, id);
      if (card2Image == null) {
        break missingId;
      }

      id = R.id.card2Layout;
      RelativeLayout card2Layout = ViewBindings.findChildViewById(rootView, id);
      if (card2Layout == null) {
        break missingId;
      }

      id = R.id.card2Title;
      TextView card2Title = ViewBindings.findChildViewById(rootView, id);
      if (card2Title == null) {
        break missingId;
      }

      id = R.id.card3Description;
      TextView card3Description = ViewBindings.findChildViewById(rootView, id);
      if (card3Description == null) {
        break missingId;
      }

      id = R.id.card3Image;
      ImageView card3Image = ViewBindings.findChildViewById(rootView, id);
      if (card3Image == null) {
        break missingId;
      }

      id = R.id.card3Layout;
      RelativeLayout card3Layout = ViewBindings.findChildViewById(rootView, id);
      if (card3Layout == null) {
        break missingId;
      }

      id = R.id.card3Title;
      TextView card3Title = ViewBindings.findChildViewById(rootView, id);
      if (card3Title == null) {
        break missingId;
      }

      // This lookup runs last, so if this frame and any card view are both absent, the card view
      // is the one reported.
      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      // Casting to ScrollView assumes the layout's outermost element is a ScrollView; getRoot then
      // returns that same object typed as ScrollView.
      return new FragmentResultBinding((ScrollView) rootView, card1Description, card1Image,
          card1Layout, card1Title, card2Description, card2Image, card2Layout, card2Title,
          card3Description, card3Image, card3Layout, card3Title, flAdplaceholder);
    }
    // Reached only after a break. At this point id is the last value assigned above, so the
    // message names exactly the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, so callers never
    // see a field set to null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
