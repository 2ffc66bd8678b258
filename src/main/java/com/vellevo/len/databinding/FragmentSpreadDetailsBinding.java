/*
 * Binds the fragment_spread_details layout: two text views, two image views, a button and the
 * backgroundPattern view under a ConstraintLayout root. inflate creates the tree and hands it to
 * bind, which resolves the six children by id in field order. bind throws on the first missing
 * child; otherwise it builds an immutable holder through the private constructor.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSpreadDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View backgroundPattern;

  public final TextView descriptionTextView;

  public final ImageView lockImageView;

  /**
   * nameTextView also appears in FragmentPhotoSelectBinding; the id is shared across layouts, and
   * each binding searches only its own tree.
   */
  public final TextView nameTextView;

  public final ImageView schemaImageView;

  public final Button showSpreadButton;

  /**
   * Holds a ConstraintLayout, not a TextView, despite its name. bind never searches for it by id,
   * so it can never be the cause of a missing-view error.
   */
  public final ConstraintLayout spreadNameTextView;

  private FragmentSpreadDetailsBinding(ConstraintLayout rootView,
      View backgroundPattern, TextView descriptionTextView,
      ImageView lockImageView, TextView nameTextView,
      ImageView schemaImageView, Button showSpreadButton,
      ConstraintLayout spreadNameTextView) {
    this.rootView = rootView;
    this.backgroundPattern = backgroundPattern;
    this.descriptionTextView = descriptionTextView;
    this.lockImageView = lockImageView;
    this.nameTextView = nameTextView;
    this.schemaImageView = schemaImageView;
    this.showSpreadButton = showSpreadButton;
    this.spreadNameTextView = spreadNameTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSpreadDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, supplies layout params while the root is inflated unattached. It must be
   * non-null when attachToParent is true, since addView is then called on it.
   */
  public static FragmentSpreadDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_spread_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSpreadDetailsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Only six ids are tried. If lockImageView and showSpreadButton are both absent, id holds
    // R.id.lockImageView at the break, because lookups stop at the first failure.
    missingId: {
      id = R.id.backgroundPattern;
      View backgroundPattern = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.lockImageView;
      ImageView lockImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.schemaImageView;
      ImageView schemaImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (schemaImageView == null) {
        break missingId;
      }

      id = R.id.showSpreadButton;
      Button showSpreadButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (showSpreadButton == null) {
        break missingId;
      }

      // The root layout itself is also exposed as spreadNameTextView.
      ConstraintLayout spreadNameTextView = (ConstraintLayout) rootView;

      // rootView and spreadNameTextView receive the same object here, so changes made through
      // either field act on one and the same view.
      return new FragmentSpreadDetailsBinding((ConstraintLayout) rootView, backgroundPattern,
          descriptionTextView, lockImageView, nameTextView, schemaImageView, showSpreadButton,
          spreadNameTextView);
    }
    // Reached only after a break, so id is one of the six looked-up child ids, never the root's
    // own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
