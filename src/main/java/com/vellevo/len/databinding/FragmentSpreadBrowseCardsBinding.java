/*
 * Binds the fragment_spread_browse_cards layout: a radio group, two frame layouts and the
 * backgroundPattern view under a ConstraintLayout root. inflate creates the tree and calls bind.
 * bind looks up the four children in field order and throws on the first missing one; otherwise it
 * returns an immutable holder of the five views.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSpreadBrowseCardsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Named from the id SpreadFragment_CardsRangeRadioGroup with the underscore dropped.
   */
  public final RadioGroup SpreadFragmentCardsRangeRadioGroup;

  public final FrameLayout SpreadFragmentFieldLayout;

  public final FrameLayout SpreadFragmentHintLayout;

  public final View backgroundPattern;

  private FragmentSpreadBrowseCardsBinding(ConstraintLayout rootView,
      RadioGroup SpreadFragmentCardsRangeRadioGroup,
      FrameLayout SpreadFragmentFieldLayout, FrameLayout SpreadFragmentHintLayout,
      View backgroundPattern) {
    this.rootView = rootView;
    this.SpreadFragmentCardsRangeRadioGroup = SpreadFragmentCardsRangeRadioGroup;
    this.SpreadFragmentFieldLayout = SpreadFragmentFieldLayout;
    this.SpreadFragmentHintLayout = SpreadFragmentHintLayout;
    this.backgroundPattern = backgroundPattern;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSpreadBrowseCardsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since otherwise addView is called on it.
   * The root is always inflated unattached, so bind receives the inflated root, not the parent.
   */
  public static FragmentSpreadBrowseCardsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_spread_browse_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSpreadBrowseCardsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Because id is reassigned before every lookup, at the break it holds the id that failed. With
    // SpreadFragment_HintLayout missing, two lookups succeed and the message names the HintLayout
    // id.
    missingId: {
      id = R.id.SpreadFragment_CardsRangeRadioGroup;
      RadioGroup SpreadFragmentCardsRangeRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (SpreadFragmentCardsRangeRadioGroup == null) {
        break missingId;
      }

      id = R.id.SpreadFragment_FieldLayout;
      FrameLayout SpreadFragmentFieldLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (SpreadFragmentFieldLayout == null) {
        break missingId;
      }

      id = R.id.SpreadFragment_HintLayout;
      FrameLayout SpreadFragmentHintLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (SpreadFragmentHintLayout == null) {
        break missingId;
      }

      id = R.id.backgroundPattern;
      View backgroundPattern = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another class throws ClassCastException even when
      // all four children exist.
      return new FragmentSpreadBrowseCardsBinding((ConstraintLayout) rootView,
          SpreadFragmentCardsRangeRadioGroup, SpreadFragmentFieldLayout, SpreadFragmentHintLayout,
          backgroundPattern);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
