/*
 * Binds the test layout: a LinearLayout root holding one ImageView and two TextViews, each found
 * by id in bind and kept in a public final field. inflate creates the tree, optionally attaches
 * it, and leaves all lookup and checking to bind, so a binding exists only when every view was
 * found.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TestBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageView2;

  public final TextView textView3;

  public final TextView textView4;

  private TestBinding(LinearLayout rootView, ImageView imageView2, TextView textView3,
      TextView textView4) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TestBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // Lookups run imageView2, textView3, textView4, and id is overwritten before each one, so a
      // break carries the failing id out of the block.
      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new TestBinding((LinearLayout) rootView, imageView2, textView3, textView4);
    }
    // If textView3 is missing, for instance, id still holds R.id.textView3 here, and the message
    // ends in its package:id/textView3 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
