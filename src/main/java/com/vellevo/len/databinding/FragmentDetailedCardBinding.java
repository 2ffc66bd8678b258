/*
 * Holds typed references to the eleven child views of the fragment_detailed_card layout: five text
 * views with card and hint text, an image view, a scroll view, a frame layout holder and two
 * buttons. Either inflate method builds the layout and hands its root to bind, which resolves the
 * children one by one in a fixed order. The first child not found stops the chain and raises a
 * NullPointerException naming its id, so a binding only exists when all eleven were found.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellevo.len.R;

public final class FragmentDetailedCardBinding implements ViewBinding {
   /**
    * Root of the inflated layout, handed out by getRoot; every other field is a view found beneath
    * it.
    */
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final TextView DetailedCardCardDescription1TextView;
   @NonNull
   public final TextView DetailedCardCardDescription2TextView;
   @NonNull
   public final ImageView DetailedCardCardImageView;
   @NonNull
   public final TextView DetailedCardCardNameTextView;
   @NonNull
   public final TextView DetailedCardHateAdsTextView;
   @NonNull
   public final TextView DetailedCardHintDescriptionTextView;
   @NonNull
   public final TextView DetailedCardHintTitleTextView;
   /**
    * The only container among the fields; what goes into it is decided by the code that uses this
    * binding.
    */
   @NonNull
   public final FrameLayout DetailedCardReadMoreBannerHolder;
   @NonNull
   public final Button DetailedCardReadMoreButton;
   @NonNull
   public final ScrollView DetailedCardScrollView;
   @NonNull
   public final Button DetailedCardUpgradeButton;

   /**
    * Private so instances come only from bind, which has already checked every argument for null.
    */
   private FragmentDetailedCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView DetailedCardCardDescription1TextView, @NonNull TextView DetailedCardCardDescription2TextView, @NonNull ImageView DetailedCardCardImageView, @NonNull TextView DetailedCardCardNameTextView, @NonNull TextView DetailedCardHateAdsTextView, @NonNull TextView DetailedCardHintDescriptionTextView, @NonNull TextView DetailedCardHintTitleTextView, @NonNull FrameLayout DetailedCardReadMoreBannerHolder, @NonNull Button DetailedCardReadMoreButton, @NonNull ScrollView DetailedCardScrollView, @NonNull Button DetailedCardUpgradeButton) {
      this.rootView = rootView;
      this.DetailedCardCardDescription1TextView = DetailedCardCardDescription1TextView;
      this.DetailedCardCardDescription2TextView = DetailedCardCardDescription2TextView;
      this.DetailedCardCardImageView = DetailedCardCardImageView;
      this.DetailedCardCardNameTextView = DetailedCardCardNameTextView;
      this.DetailedCardHateAdsTextView = DetailedCardHateAdsTextView;
      this.DetailedCardHintDescriptionTextView = DetailedCardHintDescriptionTextView;
      this.DetailedCardHintTitleTextView = DetailedCardHintTitleTextView;
      this.DetailedCardReadMoreBannerHolder = DetailedCardReadMoreBannerHolder;
      this.DetailedCardReadMoreButton = DetailedCardReadMoreButton;
      this.DetailedCardScrollView = DetailedCardScrollView;
      this.DetailedCardUpgradeButton = DetailedCardUpgradeButton;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentDetailedCardBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, the root element's layout_ attributes have no parent to resolve
      // against, so they are not applied.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static FragmentDetailedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated without attaching so bind receives the layout root; when attachToParent is true
      // the root is added afterwards through addView.
      View root = inflater.inflate(R.layout.fragment_detailed_card, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static FragmentDetailedCardBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so at the throw below it names the lookup that
      // failed; for example, if the first seven views are found but
      // DetailedCard_readMoreBannerHolder is not, that is the id in the message.
      int id = R.id.DetailedCard_cardDescription1TextView;
      // Each later lookup is nested inside the previous null check, so none runs after a miss.
      TextView DetailedCardCardDescription1TextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.DetailedCard_cardDescription1TextView);
      if (DetailedCardCardDescription1TextView != null) {
         id = R.id.DetailedCard_cardDescription2TextView;
         TextView DetailedCardCardDescription2TextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.DetailedCard_cardDescription2TextView);
         if (DetailedCardCardDescription2TextView != null) {
            id = R.id.DetailedCard_cardImageView;
            ImageView DetailedCardCardImageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.DetailedCard_cardImageView);
            if (DetailedCardCardImageView != null) {
               id = R.id.DetailedCard_cardNameTextView;
               TextView DetailedCardCardNameTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.DetailedCard_cardNameTextView);
               if (DetailedCardCardNameTextView != null) {
                  id = R.id.DetailedCard_hateAdsTextView;
                  TextView DetailedCardHateAdsTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.DetailedCard_hateAdsTextView);
                  if (DetailedCardHateAdsTextView != null) {
                     id = R.id.DetailedCard_hintDescriptionTextView;
                     TextView DetailedCardHintDescriptionTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.DetailedCard_hintDescriptionTextView);
                     if (DetailedCardHintDescriptionTextView != null) {
                        id = R.id.DetailedCard_hintTitleTextView;
                        TextView DetailedCardHintTitleTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.DetailedCard_hintTitleTextView);
                        if (DetailedCardHintTitleTextView != null) {
                           id = R.id.DetailedCard_readMoreBannerHolder;
                           FrameLayout DetailedCardReadMoreBannerHolder = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.DetailedCard_readMoreBannerHolder);
                           if (DetailedCardReadMoreBannerHolder != null) {
                              id = R.id.DetailedCard_readMoreButton;
                              Button DetailedCardReadMoreButton = (Button)ViewBindings.findChildViewById(rootView, R.id.DetailedCard_readMoreButton);
                              if (DetailedCardReadMoreButton != null) {
                                 id = R.id.DetailedCard_scrollView;
                                 ScrollView DetailedCardScrollView = (ScrollView)ViewBindings.findChildViewById(rootView, R.id.DetailedCard_scrollView);
                                 if (DetailedCardScrollView != null) {
                                    id = R.id.DetailedCard_upgradeButton;
                                    Button DetailedCardUpgradeButton = (Button)ViewBindings.findChildViewById(rootView, R.id.DetailedCard_upgradeButton);
                                    if (DetailedCardUpgradeButton != null) {
                                       // rootView must be a ConstraintLayout, or this cast throws
                                       // ClassCastException even though every child was found.
                                       return new FragmentDetailedCardBinding((ConstraintLayout)rootView, DetailedCardCardDescription1TextView, DetailedCardCardDescription2TextView, DetailedCardCardImageView, DetailedCardCardNameTextView, DetailedCardHateAdsTextView, DetailedCardHintDescriptionTextView, DetailedCardHintTitleTextView, DetailedCardReadMoreBannerHolder, DetailedCardReadMoreButton, DetailedCardScrollView, DetailedCardUpgradeButton);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; the resource name turns the numeric id into a
      // readable name for the error.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
