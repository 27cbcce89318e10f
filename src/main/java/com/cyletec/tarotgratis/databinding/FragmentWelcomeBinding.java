/*
 * Binds the fragment_welcome layout: a RelativeLayout root holding a FrameLayout, a start button,
 * a background image and two text views. inflate builds the tree from that layout and passes the
 * root to bind. bind looks the five views up one by one and returns a holder with all of them, or
 * throws naming the first one it could not find.
 */
package com.cyletec.tarotgratis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyletec.tarotgratis.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final Button startButton;

  @NonNull
  public final ImageView welcomeBgImage;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final TextView welcomeText2;

  private FragmentWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdplaceholder, @NonNull Button startButton,
      @NonNull ImageView welcomeBgImage, @NonNull TextView welcomeText,
      @NonNull TextView welcomeText2) {
    this.rootView = rootView;
    this.flAdplaceholder = flAdplaceholder;
    this.startButton = startButton;
    this.welcomeBgImage = welcomeBgImage;
    this.welcomeText = welcomeText;
    this.welcomeText2 = welcomeText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order, so if both the frame and startButton are missing, the
      // error names fl_adplaceholder.
      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.welcomeBgImage;
      ImageView welcomeBgImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBgImage == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.welcomeText2;
      TextView welcomeText2 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the root and all fields then stay fixed
      // for the life of the binding.
      return new FragmentWelcomeBinding((RelativeLayout) rootView, flAdplaceholder, startButton,
          welcomeBgImage, welcomeText, welcomeText2);
    }
    // If getResourceName cannot resolve id, it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
