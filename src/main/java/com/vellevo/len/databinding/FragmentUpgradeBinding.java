/*
 * Binds the upgrade screen layout to a holder with six required views: background pattern, close
 * button, price info container, price text, RecyclerView and upgrade button. Inflation and binding
 * are separate, so a caller with an already inflated view can call bind directly. Either way the
 * constructor runs only after all six lookups return non-null.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundPattern;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout priceInfo;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button upgradeButton;

  private FragmentUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundPattern, @NonNull ImageButton closeButton,
      @NonNull LinearLayout priceInfo, @NonNull TextView priceTextView,
      @NonNull RecyclerView recyclerView, @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.backgroundPattern = backgroundPattern;
    this.closeButton = closeButton;
    this.priceInfo = priceInfo;
    this.priceTextView = priceTextView;
    this.recyclerView = recyclerView;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout attributes against, so
    // the root gets default layout parameters. Use the three-argument form when a container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if closeButton is found but priceInfo is absent, id
    // is left at R.id.priceInfo, priceTextView and the rest are never searched, and the exception
    // names priceInfo.
    missingId: {
      id = R.id.backgroundPattern;
      View backgroundPattern = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.priceInfo;
      LinearLayout priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot's return type, so a layout whose top
      // view is another class fails here with ClassCastException.
      return new FragmentUpgradeBinding((ConstraintLayout) rootView, backgroundPattern,
          closeButton, priceInfo, priceTextView, recyclerView, upgradeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled by a NullPointerException rather than a resource exception, so
    // code that handles layout mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
