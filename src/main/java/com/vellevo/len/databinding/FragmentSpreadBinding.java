/*
 * Binds the fragment_spread layout, the largest here with nineteen child references: six buttons,
 * two frame layouts, three linear layouts, six text views, one image view and the
 * backgroundPattern view, all under a ConstraintLayout root. inflate creates the tree and passes
 * it to bind. bind resolves every id in one fixed order, then calls the private constructor with
 * the values in the same order as the fields. Because the constructor takes nineteen views of
 * overlapping types, the arguments must stay in matching positions; swapping two TextView
 * arguments would still compile and bind the wrong views.
 */
package com.vellevo.len.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellevo.len.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSpreadBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Field names come from ids such as SpreadFragment_DoneButton with the underscore removed, so
   * they start with a capital letter, unlike the lower-case ids further down.
   */
  public final Button SpreadFragmentDoneButton;

  /**
   * SpreadFragmentFieldLayout and SpreadFragmentHintLayout use the same ids as fields of
   * FragmentSpreadBrowseCardsBinding, but each binding finds them only in its own inflated tree.
   */
  public final FrameLayout SpreadFragmentFieldLayout;

  public final FrameLayout SpreadFragmentHintLayout;

  public final Button SpreadFragmentMoreAppsButton;

  public final Button SpreadFragmentNewButton;

  public final Button SpreadFragmentNotesButton;

  public final Button SpreadFragmentPremiumButton;

  public final Button SpreadFragmentSaveButton;

  public final TextView SpreadFragmentTooltipTextView;

  /**
   * Kept as a plain View, so the layout may use any view class for backgroundPattern.
   */
  public final View backgroundPattern;

  public final ImageView editUserDetails;

  public final TextView partnerBirthDate;

  public final TextView partnerName;

  /**
   * bind looks up tooltipLarge and tooltipLargeHolder separately, so both ids must exist in the
   * tree; removing either one from the layout makes every bind call fail.
   */
  public final TextView tooltipLarge;

  public final LinearLayout tooltipLargeHolder;

  public final TextView userBirthDate;

  public final LinearLayout userDetails;

  public final LinearLayout userDetailsHolder;

  public final TextView userName;

  /**
   * Private: instances come only from bind, which ensures every argument is non-null and of the
   * declared type.
   */
  private FragmentSpreadBinding(ConstraintLayout rootView,
      Button SpreadFragmentDoneButton, FrameLayout SpreadFragmentFieldLayout,
      FrameLayout SpreadFragmentHintLayout,
      Button SpreadFragmentMoreAppsButton, Button SpreadFragmentNewButton,
      Button SpreadFragmentNotesButton, Button SpreadFragmentPremiumButton,
      Button SpreadFragmentSaveButton, TextView SpreadFragmentTooltipTextView,
      View backgroundPattern, ImageView editUserDetails,
      TextView partnerBirthDate, TextView partnerName,
      TextView tooltipLarge, LinearLayout tooltipLargeHolder,
      TextView userBirthDate, LinearLayout userDetails,
      LinearLayout userDetailsHolder, TextView userName) {
    this.rootView = rootView;
    this.SpreadFragmentDoneButton = SpreadFragmentDoneButton;
    this.SpreadFragmentFieldLayout = SpreadFragmentFieldLayout;
    this.SpreadFragmentHintLayout = SpreadFragmentHintLayout;
    this.SpreadFragmentMoreAppsButton = SpreadFragmentMoreAppsButton;
    this.SpreadFragmentNewButton = SpreadFragmentNewButton;
    this.SpreadFragmentNotesButton = SpreadFragmentNotesButton;
    this.SpreadFragmentPremiumButton = SpreadFragmentPremiumButton;
    this.SpreadFragmentSaveButton = SpreadFragmentSaveButton;
    this.SpreadFragmentTooltipTextView = SpreadFragmentTooltipTextView;
    this.backgroundPattern = backgroundPattern;
    this.editUserDetails = editUserDetails;
    this.partnerBirthDate = partnerBirthDate;
    this.partnerName = partnerName;
    this.tooltipLarge = tooltipLarge;
    this.tooltipLargeHolder = tooltipLargeHolder;
    this.userBirthDate = userBirthDate;
    this.userDetails = userDetails;
    this.userDetailsHolder = userDetailsHolder;
    this.userName = userName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSpreadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_spread against parent without attaching, then attaches by hand when asked.
   * Passing attachToParent true with a null parent ends in a NullPointerException at addView.
   */
  public static FragmentSpreadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSpreadBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still set to the id that failed. For example, if SpreadFragment_NotesButton is absent, the
    // first five lookups succeed, the sixth breaks, and the message names that id.
    missingId: {
      id = R.id.SpreadFragment_DoneButton;
      // Each cast throws ClassCastException if the found view has another class, for example a
      // TextView that is not a Button under SpreadFragment_DoneButton. A null result passes the
      // cast and leads to the break instead.
      Button SpreadFragmentDoneButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (SpreadFragmentDoneButton == null) {
        break missingId;
      }

      id = R.id.SpreadFragment_FieldLayout;
      FrameLayout SpreadFragmentFieldLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (SpreadFragmentFieldLayout == null) {
        break missingId;
      }

      id = R.id.SpreadFragment_HintLayout;
      FrameLayout SpreadFragmentHintLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (SpreadFragmentHintLayout == null) {
        break missingId;
      }

      id = R.id.SpreadFragment_MoreAppsButton;
      Button SpreadFragmentMoreAppsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (SpreadFragmentMoreAppsButton == null) {
        break missingId;
      }

      id = R.id.SpreadFragment_NewButton;
      Button SpreadFragmentNewButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (SpreadFragmentNewButton == null) {
        break missingId;
      }

      id = R.id.SpreadFragment_NotesButton;
      Button SpreadFragmentNotesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (SpreadFragmentNotesButton == null) {
        break missingId;
      }

      id = R.id.SpreadFragment_PremiumButton;
      Button SpreadFragmentPremiumButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (SpreadFragmentPremiumButton == null) {
        break missingId;
      }

      id = R.id.SpreadFragment_SaveButton;
      Button SpreadFragmentSaveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (SpreadFragmentSaveButton == null) {
        break missingId;
      }

      id = R.id.SpreadFragment_TooltipTextView;
      TextView SpreadFragmentTooltipTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (SpreadFragmentTooltipTextView == null) {
        break missingId;
      }

      // From here on the ids are lower-case. The lookup order follows the field order, so the
      // reported id is the earliest missing one in that list.
      id = R.id.backgroundPattern;
      View backgroundPattern = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPattern == null) {
        break missingId;
      }

      id = R.id.editUserDetails;
      ImageView editUserDetails = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editUserDetails == null) {
        break missingId;
      }

      id = R.id.partnerBirthDate;
      TextView partnerBirthDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerBirthDate == null) {
        break missingId;
      }

      id = R.id.partnerName;
      TextView partnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.tooltipLarge;
      TextView tooltipLarge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tooltipLarge == null) {
        break missingId;
      }

      id = R.id.tooltipLargeHolder;
      LinearLayout tooltipLargeHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tooltipLargeHolder == null) {
        break missingId;
      }

      id = R.id.userBirthDate;
      TextView userBirthDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userBirthDate == null) {
        break missingId;
      }

      id = R.id.userDetails;
      LinearLayout userDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userDetails == null) {
        break missingId;
      }

      id = R.id.userDetailsHolder;
      LinearLayout userDetailsHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userDetailsHolder == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; several parameters
      // share a type, so the compiler does not catch a swap.
      return new FragmentSpreadBinding((ConstraintLayout) rootView, SpreadFragmentDoneButton,
          SpreadFragmentFieldLayout, SpreadFragmentHintLayout, SpreadFragmentMoreAppsButton,
          SpreadFragmentNewButton, SpreadFragmentNotesButton, SpreadFragmentPremiumButton,
          SpreadFragmentSaveButton, SpreadFragmentTooltipTextView, backgroundPattern,
          editUserDetails, partnerBirthDate, partnerName, tooltipLarge, tooltipLargeHolder,
          userBirthDate, userDetails, userDetailsHolder, userName);
    }
    // Reached only after a break, so id is always one of the nineteen ids tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
