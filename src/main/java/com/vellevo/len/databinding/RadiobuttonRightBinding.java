/*
 * Wraps the radiobutton_right layout, a single RadioButton that is also the binding root; inflate
 * builds the view and bind validates it before wrapping it.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;

public final class RadiobuttonRightBinding implements ViewBinding {
  private final RadioButton rootView;

  private RadiobuttonRightBinding(RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  public static RadiobuttonRightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadiobuttonRightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.radiobutton_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws NullPointerException with the message rootView; a root of another view
   * class throws ClassCastException when it is cast.
   */
  public static RadiobuttonRightBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RadiobuttonRightBinding((RadioButton) rootView);
  }
}
