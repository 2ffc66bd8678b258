/*
 * Holds typed references to the fragment_journal layout: a LinearLayout with id noSavedSpreadsView
 * and a RecyclerView. Either inflate method builds the layout and passes its root to bind, which
 * looks up both views and throws a NullPointerException naming the first one missing.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellevo.len.R;

public final class FragmentJournalBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final LinearLayout noSavedSpreadsView;
   @NonNull
   public final RecyclerView recyclerView;

   private FragmentJournalBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout noSavedSpreadsView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.noSavedSpreadsView = noSavedSpreadsView;
      this.recyclerView = recyclerView;
   }

   /**
    * Returns the root that bind received, cast to ConstraintLayout.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Inflated without attaching so bind receives the layout root; when attachToParent is true the
    * root is added afterwards through addView.
    */
   @NonNull
   public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_journal, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static FragmentJournalBinding bind(@NonNull View rootView) {
      // id tracks the current lookup; if noSavedSpreadsView is found but recyclerView is not, the
      // message below names recyclerView.
      int id = R.id.noSavedSpreadsView;
      LinearLayout noSavedSpreadsView = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.noSavedSpreadsView);
      if (noSavedSpreadsView != null) {
         id = R.id.recyclerView;
         RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recyclerView);
         if (recyclerView != null) {
            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentJournalBinding((ConstraintLayout)rootView, noSavedSpreadsView, recyclerView);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
