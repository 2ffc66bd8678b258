/*
 * Wraps the radiobutton_left layout, whose root is a RadioButton with nothing beneath it to bind;
 * the inflate overloads end in bind, which checks and casts that root.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;

public final class RadiobuttonLeftBinding implements ViewBinding {
  private final RadioButton rootView;

  private RadiobuttonLeftBinding(RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  public static RadiobuttonLeftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadiobuttonLeftBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching follows only when
    // asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.radiobutton_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadiobuttonLeftBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RadiobuttonLeftBinding((RadioButton) rootView);
  }
}
