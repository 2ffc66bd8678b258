/*
 * Binds the spread-list screen layout to a holder that exposes its background pattern view, list
 * RecyclerView and upgrade button as public final fields. Both inflate overloads end in bind. bind
 * finds each child by resource id and builds the holder only after every lookup succeeds, so no
 * field is null once an instance exists.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSpreadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundPattern;

  @NonNull
  public final RecyclerView spreadsListRecyclerView;

  @NonNull
  public final Button upgradeButton;

  private FragmentSpreadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundPattern, @NonNull RecyclerView spreadsListRecyclerView,
      @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.backgroundPattern = backgroundPattern;
    this.spreadsListRecyclerView = spreadsListRecyclerView;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpreadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root takes layout parameters from the
    // parent without being added to it. The add happens below only on request, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_spread_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpreadListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first missing view's id, and
    // the lookups after that are skipped.
    missingId: {
      id = R.id.backgroundPattern;
      View backgroundPattern = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = R.id.spreadsListRecyclerView;
      RecyclerView spreadsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (spreadsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      return new FragmentSpreadListBinding((ConstraintLayout) rootView, backgroundPattern,
          spreadsListRecyclerView, upgradeButton);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
