/*
 * Holds typed references to the twelve views of the fragment_cards layout, whose root is a
 * ScrollView. Either inflate overload builds the layout and passes its root to bind. bind looks
 * each view up by id in a fixed order, stops at the first one that is missing and reports it by
 * resource name; otherwise it builds the binding through the private constructor. The fields are
 * final and set once, so a binding stays tied to the view tree it was created from.
 */
package com.cyletec.tarotgratis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyletec.tarotgratis.R;

public final class FragmentCardsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView card1;

  @NonNull
  public final ImageView card2;

  @NonNull
  public final ImageView card3;

  @NonNull
  public final ViewPager cardsViewPager;

  @NonNull
  public final TextView helloText;

  @NonNull
  public final TextView instructionsText;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final LinearLayout selectedCardsLayout;

  @NonNull
  public final Button showResultsButton;

  @NonNull
  public final TextView swipeToSelectText;

  @NonNull
  public final LinearLayout viewPagerLayout;

  /**
   * Reached only from bind after every lookup has succeeded, so none of these arguments is null.
   */
  private FragmentCardsBinding(@NonNull ScrollView rootView, @NonNull ImageView card1,
      @NonNull ImageView card2, @NonNull ImageView card3, @NonNull ViewPager cardsViewPager,
      @NonNull TextView helloText, @NonNull TextView instructionsText, @NonNull ImageView nextIcon,
      @NonNull ImageView prevIcon, @NonNull LinearLayout selectedCardsLayout,
      @NonNull Button showResultsButton, @NonNull TextView swipeToSelectText,
      @NonNull LinearLayout viewPagerLayout) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.cardsViewPager = cardsViewPager;
    this.helloText = helloText;
    this.instructionsText = instructionsText;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.selectedCardsLayout = selectedCardsLayout;
    this.showResultsButton = showResultsButton;
    this.swipeToSelectText = swipeToSelectText;
    this.viewPagerLayout = viewPagerLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and with attachToParent true it is added by hand,
    // which needs a non-null parent; otherwise addView is called on null.
    View root = inflater.inflate(R.layout.fragment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the error path, with id still
    // holding the id that failed. For example, if card2 and nextIcon were both absent, the lookups
    // stop at card2 and only that name is reported.
    missingId: {
      id = R.id.card1;
      // findChildViewById searches below rootView and returns null when no view has this id, which
      // is what triggers the break.
      ImageView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      ImageView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      ImageView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.cardsViewPager;
      ViewPager cardsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cardsViewPager == null) {
        break missingId;
      }

      id = R.id.helloText;
      TextView helloText = ViewBindings.findChildViewById(rootView, id);
      if (helloText == null) {
        break missingId;
      }

      id = R.id.instructionsText;
      TextView instructionsText = ViewBindings.findChildViewById(rootView, id);
      if (instructionsText == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.prevIcon;
      ImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      id = R.id.selectedCardsLayout;
      LinearLayout selectedCardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardsLayout == null) {
        break missingId;
      }

      id = R.id.showResultsButton;
      Button showResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (showResultsButton == null) {
        break missingId;
      }

      id = R.id.swipeToSelectText;
      TextView swipeToSelectText = ViewBindings.findChildViewById(rootView, id);
      if (swipeToSelectText == null) {
        break missingId;
      }

      id = R.id.viewPagerLayout;
      LinearLayout viewPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentCardsBinding((ScrollView) rootView, card1, card2, card3, cardsViewPager,
          helloText, instructionsText, nextIcon, prevIcon, selectedCardsLayout, showResultsButton,
          swipeToSelectText, viewPagerLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
