/*
 * Binds a spread list item whose LinearLayout root holds imageView3, a spread icon and a spread
 * name text view. bind checks all three by id before building the holder, so its fields are never
 * null.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSpreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView spreadIcon;

  @NonNull
  public final TextView spreadName;

  private ItemSpreadBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView3,
      @NonNull ImageView spreadIcon, @NonNull TextView spreadName) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.spreadIcon = spreadIcon;
    this.spreadName = spreadName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes are not applied. For list rows, the
    // three-argument overload with the list as parent keeps the XML sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpreadBinding bind(@NonNull View rootView) {
    int id;
    // imageView3 is checked first. If spreadIcon is absent, id is R.id.spreadIcon at the break,
    // spreadName is never searched, and the message names spreadIcon.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.spreadIcon;
      ImageView spreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (spreadIcon == null) {
        break missingId;
      }

      id = R.id.spreadName;
      TextView spreadName = ViewBindings.findChildViewById(rootView, id);
      if (spreadName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast to LinearLayout fails with
      // ClassCastException for any other root type.
      return new ItemSpreadBinding((LinearLayout) rootView, imageView3, spreadIcon, spreadName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
