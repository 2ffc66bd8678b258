/*
 * Binds the fragment_photo_select layout: four image buttons, two Guideline views, a name text
 * view, two image views (one of them the app's ZoomImageView) and a plain View named view, all
 * under a ConstraintLayout root. inflate creates the tree and delegates to bind, which checks all
 * ten children in field order before building the instance. A successful bind gives non-null
 * references for every field, and any absent id ends in a NullPointerException naming that id.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.vellevo.len.R;
import com.vellevo.len.common.ZoomImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPhotoSelectBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton cameraButton;

  public final ImageButton deleteButton;

  public final ImageButton galleryButton;

  /**
   * Guidelines are bound like ordinary children, so they must also be present in the layout for
   * bind to succeed.
   */
  public final Guideline leftGuide;

  public final TextView nameTextView;

  public final ImageButton okButton;

  public final ImageView personalCardImageView;

  public final Guideline rightGuide;

  /**
   * Typed as ZoomImageView, so the view with id selectedImageView must be that class or a
   * subclass, or the cast in bind fails.
   */
  public final ZoomImageView selectedImageView;

  /**
   * Untyped View: bind performs no cast for it, so any view class under the id view is accepted.
   */
  public final View view;

  private FragmentPhotoSelectBinding(ConstraintLayout rootView,
      ImageButton cameraButton, ImageButton deleteButton,
      ImageButton galleryButton, Guideline leftGuide,
      TextView nameTextView, ImageButton okButton,
      ImageView personalCardImageView, Guideline rightGuide,
      ZoomImageView selectedImageView, View view) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.deleteButton = deleteButton;
    this.galleryButton = galleryButton;
    this.leftGuide = leftGuide;
    this.nameTextView = nameTextView;
    this.okButton = okButton;
    this.personalCardImageView = personalCardImageView;
    this.rightGuide = rightGuide;
    this.selectedImageView = selectedImageView;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPhotoSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPhotoSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, then added by hand only when
    // attachToParent is true. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPhotoSelectBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Ten lookups run in the order below. If, say, okButton and view are both absent, id still
    // holds R.id.okButton at the break, so only okButton is reported.
    missingId: {
      id = R.id.cameraButton;
      ImageButton cameraButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.galleryButton;
      ImageButton galleryButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      Guideline leftGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      ImageButton okButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.personalCardImageView;
      ImageView personalCardImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (personalCardImageView == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Guideline rightGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.selectedImageView;
      ZoomImageView selectedImageView = (ZoomImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast here, after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException only once every child lookup has passed.
      return new FragmentPhotoSelectBinding((ConstraintLayout) rootView, cameraButton, deleteButton,
          galleryButton, leftGuide, nameTextView, okButton, personalCardImageView, rightGuide,
          selectedImageView, view);
    }
    // getResourceName turns the failed int id into a readable name such as one ending in
    // :id/okButton, so the exception text points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
