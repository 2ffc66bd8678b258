/*
 * Binds the progress layout, a LinearLayout root holding one ProgressBar; inflate builds it, and
 * bind looks up the bar and wraps it together with the root.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar loader;

  private ProgressBinding(LinearLayout rootView, ProgressBar loader) {
    this.rootView = rootView;
    this.loader = loader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflation so every path ends in bind; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressBinding bind(View rootView) {
    // With only one required view there is no labelled block: a missing loader throws at once, and
    // the message names the loader id.
    int id = R.id.loader;
    ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (loader == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ProgressBinding((LinearLayout) rootView, loader);
  }
}
