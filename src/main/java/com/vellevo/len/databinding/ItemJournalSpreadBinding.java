/*
 * Binds one journal-spread list item, a LinearLayout root holding two image views and two text
 * views, to a holder with public final fields. bind resolves the four children by id and either
 * returns a fully populated holder or throws, so callers can read the fields without null checks.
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

public final class ItemJournalSpreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field matches its id with the underscore removed and the next letter capitalised; for
   * example, R.id.SavedSpread_spreadDate is stored in SavedSpreadSpreadDate.
   */
  @NonNull
  public final ImageView SavedSpreadDeleteIcon;

  @NonNull
  public final TextView SavedSpreadSpreadDate;

  @NonNull
  public final ImageView SavedSpreadSpreadIcon;

  @NonNull
  public final TextView SavedSpreadSpreadName;

  private ItemJournalSpreadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView SavedSpreadDeleteIcon, @NonNull TextView SavedSpreadSpreadDate,
      @NonNull ImageView SavedSpreadSpreadIcon, @NonNull TextView SavedSpreadSpreadName) {
    this.rootView = rootView;
    this.SavedSpreadDeleteIcon = SavedSpreadDeleteIcon;
    this.SavedSpreadSpreadDate = SavedSpreadSpreadDate;
    this.SavedSpreadSpreadIcon = SavedSpreadSpreadIcon;
    this.SavedSpreadSpreadName = SavedSpreadSpreadName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJournalSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJournalSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated against parent without attaching, so it takes the parent's layout
    // parameters and the container can add it itself. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_journal_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJournalSpreadBinding bind(@NonNull View rootView) {
    int id;
    // The order is deleteIcon, spreadDate, spreadIcon, spreadName. If spreadDate is missing, id
    // stays at R.id.SavedSpread_spreadDate and the spreadIcon and spreadName lookups never run.
    missingId: {
      id = R.id.SavedSpread_deleteIcon;
      ImageView SavedSpreadDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (SavedSpreadDeleteIcon == null) {
        break missingId;
      }

      id = R.id.SavedSpread_spreadDate;
      TextView SavedSpreadSpreadDate = ViewBindings.findChildViewById(rootView, id);
      if (SavedSpreadSpreadDate == null) {
        break missingId;
      }

      id = R.id.SavedSpread_spreadIcon;
      ImageView SavedSpreadSpreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (SavedSpreadSpreadIcon == null) {
        break missingId;
      }

      id = R.id.SavedSpread_spreadName;
      TextView SavedSpreadSpreadName = ViewBindings.findChildViewById(rootView, id);
      if (SavedSpreadSpreadName == null) {
        break missingId;
      }

      // The cast matches getRoot's LinearLayout return type, so any other root class throws
      // ClassCastException here.
      return new ItemJournalSpreadBinding((LinearLayout) rootView, SavedSpreadDeleteIcon,
          SavedSpreadSpreadDate, SavedSpreadSpreadIcon, SavedSpreadSpreadName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
