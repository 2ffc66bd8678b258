/*
 * Binds the fragment_main layout to typed references for its five buttons and its
 * backgroundPattern view, which sit under a ConstraintLayout root. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up every child id and builds the instance through
 * the private constructor. bind can also be called on its own for a tree that is already inflated.
 * Each instance is immutable once built, so its references stay tied to the one tree they were
 * found in.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button adsConsentButton;

  public final View backgroundPattern;

  public final Button browseCardsButton;

  public final Button journalButton;

  public final Button moreAppsButton;

  public final Button spreadsButton;

  private FragmentMainBinding(ConstraintLayout rootView, Button adsConsentButton,
      View backgroundPattern, Button browseCardsButton,
      Button journalButton, Button moreAppsButton, Button spreadsButton) {
    this.rootView = rootView;
    this.adsConsentButton = adsConsentButton;
    this.backgroundPattern = backgroundPattern;
    this.browseCardsButton = browseCardsButton;
    this.journalButton = journalButton;
    this.moreAppsButton = moreAppsButton;
    this.spreadsButton = spreadsButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  public static FragmentMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the returned root is the inflated view itself, and
    // attaching is done by hand next. parent must therefore be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // id keeps the last id tried, so after a break it names the view that was not found. For
    // example, if journalButton is absent, the message ends with its resource name and
    // spreadsButton is never searched.
    missingId: {
      id = R.id.adsConsentButton;
      Button adsConsentButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (adsConsentButton == null) {
        break missingId;
      }

      id = R.id.backgroundPattern;
      View backgroundPattern = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = R.id.browseCardsButton;
      Button browseCardsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (browseCardsButton == null) {
        break missingId;
      }

      id = R.id.journalButton;
      Button journalButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (journalButton == null) {
        break missingId;
      }

      id = R.id.moreAppsButton;
      Button moreAppsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (moreAppsButton == null) {
        break missingId;
      }

      id = R.id.spreadsButton;
      Button spreadsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (spreadsButton == null) {
        break missingId;
      }

      return new FragmentMainBinding((ConstraintLayout) rootView, adsConsentButton,
          backgroundPattern, browseCardsButton, journalButton, moreAppsButton, spreadsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
