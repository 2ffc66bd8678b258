/*
 * Binds the fragment_onboarding_start layout: a scroll view, the backgroundPattern view, an image
 * skip button and a start button, all under a ConstraintLayout root. inflate builds the tree and
 * hands it to bind. bind resolves each child id and throws if any is missing, so a returned
 * binding never holds a null field.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardingStartBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Named after the id OnboardingFragment_scrollView with the underscore dropped; the capital
   * first letter is kept as it is.
   */
  public final ScrollView OnboardingFragmentScrollView;

  public final View backgroundPattern;

  public final ImageButton skipButton;

  public final Button startButton;

  private FragmentOnboardingStartBinding(ConstraintLayout rootView,
      ScrollView OnboardingFragmentScrollView, View backgroundPattern,
      ImageButton skipButton, Button startButton) {
    this.rootView = rootView;
    this.OnboardingFragmentScrollView = OnboardingFragmentScrollView;
    this.backgroundPattern = backgroundPattern;
    this.skipButton = skipButton;
    this.startButton = startButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentOnboardingStartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added to it with
   * addView after being inflated unattached. parent still supplies layout params during inflation.
   */
  public static FragmentOnboardingStartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOnboardingStartBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.OnboardingFragment_scrollView;
      // The cast throws ClassCastException if the view with this id is not a ScrollView. That is a
      // different failure from the missing-view NullPointerException below.
      ScrollView OnboardingFragmentScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (OnboardingFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.backgroundPattern;
      View backgroundPattern = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = R.id.skipButton;
      ImageButton skipButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      return new FragmentOnboardingStartBinding((ConstraintLayout) rootView,
          OnboardingFragmentScrollView, backgroundPattern, skipButton, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
