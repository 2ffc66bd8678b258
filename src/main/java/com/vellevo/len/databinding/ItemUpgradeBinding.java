/*
 * Binds an upgrade item row whose LinearLayout root holds one image view and one text view,
 * exposed as ItemUpgradeImageView and ItemUpgradeTextView. bind resolves both before constructing,
 * so neither field is null.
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

public final class ItemUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after R.id.Item_Upgrade_imageView with the underscores removed; the text view follows
   * the same pattern from R.id.Item_Upgrade_textView.
   */
  @NonNull
  public final ImageView ItemUpgradeImageView;

  @NonNull
  public final TextView ItemUpgradeTextView;

  private ItemUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ItemUpgradeImageView, @NonNull TextView ItemUpgradeTextView) {
    this.rootView = rootView;
    this.ItemUpgradeImageView = ItemUpgradeImageView;
    this.ItemUpgradeTextView = ItemUpgradeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout parameters but never attaches in this call, so bind
    // always receives the item root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // The image view is checked first. If it is missing, id still holds its id and the text view
    // is never looked up.
    missingId: {
      id = R.id.Item_Upgrade_imageView;
      ImageView ItemUpgradeImageView = ViewBindings.findChildViewById(rootView, id);
      if (ItemUpgradeImageView == null) {
        break missingId;
      }

      id = R.id.Item_Upgrade_textView;
      TextView ItemUpgradeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ItemUpgradeTextView == null) {
        break missingId;
      }

      return new ItemUpgradeBinding((LinearLayout) rootView, ItemUpgradeImageView,
          ItemUpgradeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
