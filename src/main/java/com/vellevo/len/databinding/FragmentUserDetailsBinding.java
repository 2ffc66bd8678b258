/*
 * Binds the user-details form layout to a holder with fifteen required views. These are name and
 * birthdate fields for the user and a partner, sex and relationship radio groups, a partner
 * details container, two logos, three text views, the scroll container, the background pattern and
 * the done button. inflate creates the view tree and hands it to bind, which resolves every view
 * by id in a fixed order and stops at the first one that is absent. The holder only stores
 * references, so state such as entered text stays in the views themselves.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUserDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundPattern;

  @NonNull
  public final EditText birthdateEditText;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView dontHavePartnerTextView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText partnerBirthdateEditText;

  @NonNull
  public final LinearLayout partnerDetails;

  @NonNull
  public final ImageView partnerLogo;

  @NonNull
  public final EditText partnerNameEditText;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final RadioGroup relationshipSelectRadioGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RadioGroup sexSelectRadioGroup;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView yourPartnerTextView;

  /**
   * Parameters are positional and several share a type (four EditTexts, three TextViews, two
   * RadioGroups, two ImageViews). Reordering them here or in bind's call still compiles but wires
   * views to the wrong fields.
   */
  private FragmentUserDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundPattern, @NonNull EditText birthdateEditText,
      @NonNull Button doneButton, @NonNull TextView dontHavePartnerTextView,
      @NonNull EditText nameEditText, @NonNull EditText partnerBirthdateEditText,
      @NonNull LinearLayout partnerDetails, @NonNull ImageView partnerLogo,
      @NonNull EditText partnerNameEditText, @NonNull TextView privacyTextView,
      @NonNull RadioGroup relationshipSelectRadioGroup, @NonNull ScrollView scrollView,
      @NonNull RadioGroup sexSelectRadioGroup, @NonNull ImageView userLogo,
      @NonNull TextView yourPartnerTextView) {
    this.rootView = rootView;
    this.backgroundPattern = backgroundPattern;
    this.birthdateEditText = birthdateEditText;
    this.doneButton = doneButton;
    this.dontHavePartnerTextView = dontHavePartnerTextView;
    this.nameEditText = nameEditText;
    this.partnerBirthdateEditText = partnerBirthdateEditText;
    this.partnerDetails = partnerDetails;
    this.partnerLogo = partnerLogo;
    this.partnerNameEditText = partnerNameEditText;
    this.privacyTextView = privacyTextView;
    this.relationshipSelectRadioGroup = relationshipSelectRadioGroup;
    this.scrollView = scrollView;
    this.sexSelectRadioGroup = sexSelectRadioGroup;
    this.userLogo = userLogo;
    this.yourPartnerTextView = yourPartnerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type narrows ViewBinding's View to ConstraintLayout, so callers get the
    // layout-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout attributes unresolved, so its size comes
    // from defaults rather than from the XML. Pass a container through the three-argument overload
    // when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so that bind receives
    // the inflated root. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in declaration order, and each writes id first. Suppose the first seven
    // succeed and partnerLogo is missing: id equals R.id.partnerLogo at the break, the remaining
    // seven are never searched, and only partnerLogo is reported even if later views are also
    // absent.
    missingId: {
      id = R.id.backgroundPattern;
      View backgroundPattern = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = R.id.birthdateEditText;
      EditText birthdateEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthdateEditText == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.dontHavePartnerTextView;
      TextView dontHavePartnerTextView = ViewBindings.findChildViewById(rootView, id);
      if (dontHavePartnerTextView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.partnerBirthdateEditText;
      EditText partnerBirthdateEditText = ViewBindings.findChildViewById(rootView, id);
      if (partnerBirthdateEditText == null) {
        break missingId;
      }

      id = R.id.partnerDetails;
      LinearLayout partnerDetails = ViewBindings.findChildViewById(rootView, id);
      if (partnerDetails == null) {
        break missingId;
      }

      id = R.id.partnerLogo;
      ImageView partnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogo == null) {
        break missingId;
      }

      id = R.id.partnerNameEditText;
      EditText partnerNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (partnerNameEditText == null) {
        break missingId;
      }

      id = R.id.privacyTextView;
      TextView privacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.relationshipSelectRadioGroup;
      RadioGroup relationshipSelectRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (relationshipSelectRadioGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sexSelectRadioGroup;
      RadioGroup sexSelectRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sexSelectRadioGroup == null) {
        break missingId;
      }

      id = R.id.userLogo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.yourPartnerTextView;
      TextView yourPartnerTextView = ViewBindings.findChildViewById(rootView, id);
      if (yourPartnerTextView == null) {
        break missingId;
      }

      // Reaching this line means every local is non-null, which the @NonNull field annotations
      // rely on. The ConstraintLayout cast throws ClassCastException for any other root type.
      return new FragmentUserDetailsBinding((ConstraintLayout) rootView, backgroundPattern,
          birthdateEditText, doneButton, dontHavePartnerTextView, nameEditText,
          partnerBirthdateEditText, partnerDetails, partnerLogo, partnerNameEditText, privacyTextView,
          relationshipSelectRadioGroup, scrollView, sexSelectRadioGroup, userLogo, yourPartnerTextView);
    }
    // Resolving the name needs the root's Resources, and getResourceName throws
    // Resources.NotFoundException for an id they do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
