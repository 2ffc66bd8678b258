/*
 * Binds a category header item: a LinearLayout root with a single text view for the category name,
 * exposed as spreadCategoryName.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSpreadCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spreadCategoryName;

  private ItemSpreadCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spreadCategoryName) {
    this.rootView = rootView;
    this.spreadCategoryName = spreadCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpreadCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpreadCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root and not parent. attachToParent
    // then decides whether the root is added, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_spread_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpreadCategoryBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id can only hold R.id.spreadCategoryName when the break is taken, so a
    // failure always names that view.
    missingId: {
      id = R.id.spreadCategoryName;
      TextView spreadCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (spreadCategoryName == null) {
        break missingId;
      }

      // The cast matches getRoot's LinearLayout type; any other root class throws
      // ClassCastException.
      return new ItemSpreadCategoryBinding((LinearLayout) rootView, spreadCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
