/*
 * Holds typed references to the views of the activity_main layout. Either inflate method builds
 * the layout and passes its root to bind, which looks up the banner holder, the test text view and
 * the navigation host under that root. If any of them is absent, bind throws a
 * NullPointerException naming the first one not found.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellevo.len.R;

public final class ActivityMainBinding implements ViewBinding {
   /**
    * Root of the inflated layout, handed out by getRoot.
    */
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final FrameLayout MainActivityBannerViewHolder;
   @NonNull
   public final TextView MainActivityTestTextView;
   @NonNull
   public final FragmentContainerView navHostFragment;

   /**
    * Private so instances come only from bind, which has already checked every reference for null.
    */
   private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout MainActivityBannerViewHolder, @NonNull TextView MainActivityTestTextView, @NonNull FragmentContainerView navHostFragment) {
      this.rootView = rootView;
      this.MainActivityBannerViewHolder = MainActivityBannerViewHolder;
      this.MainActivityTestTextView = MainActivityTestTextView;
      this.navHostFragment = navHostFragment;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, the root element's layout_ attributes have no parent to resolve
      // against, so they are not applied.
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The layout is always inflated unattached; when attachment is requested it is done through
    * addView, so bind still receives the layout root rather than the parent.
    */
   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityMainBinding bind(@NonNull View rootView) {
      // id records the lookup in progress, so the error below names the first missing view; for
      // example, if the banner holder is found but the test text view is not, the message names
      // MainActivity_TestTextView.
      int id = R.id.MainActivity_BannerViewHolder;
      FrameLayout MainActivityBannerViewHolder = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.MainActivity_BannerViewHolder);
      if (MainActivityBannerViewHolder != null) {
         id = R.id.MainActivity_TestTextView;
         TextView MainActivityTestTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.MainActivity_TestTextView);
         if (MainActivityTestTextView != null) {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = (FragmentContainerView)ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
            if (navHostFragment != null) {
               // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
               return new ActivityMainBinding((ConstraintLayout)rootView, MainActivityBannerViewHolder, MainActivityTestTextView, navHostFragment);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
