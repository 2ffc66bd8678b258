/*
 * Wraps the item_upgrade_title layout, whose root is itself a TextView, so the root and titleView
 * are one view. inflate builds the view and hands it to bind, which checks and casts it.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;

public final class ItemUpgradeTitleBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView titleView;

  private ItemUpgradeTitleBinding(TextView rootView, TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemUpgradeTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUpgradeTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from
    // it; attaching happens next, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_upgrade_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUpgradeTitleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a TextView; titleView then refers to
    // the very same object as rootView.
    TextView titleView = (TextView) rootView;

    return new ItemUpgradeTitleBinding((TextView) rootView, titleView);
  }
}
