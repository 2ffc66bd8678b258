/*
 * A form screen for the user's and the partner's details: sex, name, birth date, relationship
 * status and photos. Details delivered by the view model's LiveData are copied into
 * loadedUserDetails, and that copy is then edited in place. Radio-group listeners and the date
 * pickers write to it as the user acts, while the two name fields are copied into it only when
 * Done is tapped. Every edit re-runs the completeness checks that enable the Done button. Done
 * saves and logs only when the copy differs from the view model's details, then closes the screen.
 */
package com.vellevo.len.userDetails

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.vellevo.len.BaseFragment
import com.vellevo.len.R
import com.vellevo.len.common.Common
import com.vellevo.len.common.ImageUtils
import com.vellevo.len.common.LenRadioButton
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.common.weak
import com.vellevo.len.databinding.FragmentUserDetailsBinding
import com.vellevo.len.extensions.mediumDefaultFormat
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.models.RelationshipStatus
import com.vellevo.len.models.UserDetails
import com.vellevo.len.models.UserSex
import java.util.Calendar
import java.util.GregorianCalendar

open class UserDetailsFragment : BaseFragment(R.layout.fragment_user_details) {

    companion object {
        /**
         * Generated once per process and shared by every instance, so the checked-ID callbacks can
         * be matched against them without layout-defined IDs.
         */
        private val FEMALE_RADIO_ID = View.generateViewId()
        private val MALE_RADIO_ID = View.generateViewId()
        private val HAVEPARTNER_RADIO_ID = View.generateViewId()
        private val DONTHAVEPARTNER_RADIO_ID = View.generateViewId()
        private val DREAM_RADIO_ID = View.generateViewId()
    }

    val binding: FragmentUserDetailsBinding
        get() = _binding as FragmentUserDetailsBinding
    private val userDetailsViewModel : UserDetailsViewModel by viewModels {UserDetailsViewModelFactory(lenApplication.userDetailsRepository)}
    /**
     * Working copy of the form state; it starts empty and is replaced in userDetailsLoaded. The
     * name fields are written into it only by doneButtonTapped.
     */
    var loadedUserDetails = UserDetails()
    /**
     * Remembered so a radio tap or a date-picker tap can drop focus from whichever name field was
     * being edited.
     */
    private var currentFocusEditText : EditText? = null

    init {
        hideBottomBanner = true
    }

    /**
     * The partner logo always shows the opposite sex. In the male branch, when personalImage
     * returns null the old bitmap stays and the view is mirrored with scaleX -1. The female branch
     * resets scaleX to 1 either way.
     */
    private fun updateUserSex() {
        if (loadedUserDetails.sex == UserSex.FEMALE) {
            personalImage(UserSex.FEMALE, PersonalCardType.PERSONAL)?.apply {
                binding.userLogo.setImageBitmap(this)
            }
            binding.userLogo.scaleX = 1f
            personalImage(UserSex.MALE, PersonalCardType.PARTNER)?.apply {
                binding.partnerLogo.setImageBitmap(this)
            }
            binding.partnerLogo.scaleX = 1f
        } else if (loadedUserDetails.sex == UserSex.MALE) {
            personalImage(UserSex.MALE, PersonalCardType.PERSONAL)?.apply {
                binding.userLogo.setImageBitmap(this)
                binding.userLogo.scaleX = 1f
            } ?: run { binding.userLogo.scaleX = -1f }
            personalImage(UserSex.FEMALE, PersonalCardType.PARTNER)?.apply {
                binding.partnerLogo.setImageBitmap(this)
                binding.partnerLogo.scaleX = 1f
            } ?: run { binding.partnerLogo.scaleX = -1f }
        }
    }

    private fun setupEditText(text: EditText) {
        // Losing focus is the point where a typed name counts for the Done check. That happens by
        // tapping Done on the keyboard, or through clearCurrentFocus.
        text.setOnFocusChangeListener {view, hasFocus ->
            if (hasFocus) {
                currentFocusEditText = view as? EditText
            }
            if (!hasFocus) {
                hideKeyboard()
                updateDoneButton()
            }
        }
        text.setOnEditorActionListener{ _, actionID, _ ->
            if (actionID == EditorInfo.IME_ACTION_DONE) {
                // Clearing focus fires the focus listener above with hasFocus false. Returning
                // false leaves the default IME handling in place.
                text.clearFocus()
            }
            false
        }
    }

    private fun findRelationshipStatus(id: Int): RelationshipStatus {
        return when {
            id == HAVEPARTNER_RADIO_ID -> RelationshipStatus.HAVE_PARTNER
            id == DONTHAVEPARTNER_RADIO_ID -> RelationshipStatus.DONTHAVE_PARTNER
            id == DREAM_RADIO_ID -> RelationshipStatus.DREAM_ABOUT_SOMEONE
            else -> RelationshipStatus.NOT_SELECTED
        }
    }

    private fun logEvent(name: String, params: List<Pair<String, Any>> = emptyList()) {
        Common.instance?.logEvent(name, params)
    }

    private fun setupSexSelectRadioButtons() {
        val femaleRadio = LenRadioButton.createRadioButton(mContext, LenRadioButton.RadioButtonType.LEFT, FEMALE_RADIO_ID)
        val maleRadio = LenRadioButton.createRadioButton(mContext, LenRadioButton.RadioButtonType.RIGHT, MALE_RADIO_ID)
        femaleRadio?.text = getString(R.string.USERDETAILS_FEMALE)
        maleRadio?.text = getString(R.string.USERDETAILS_MALE)
        binding.sexSelectRadioGroup.addView(femaleRadio)
        binding.sexSelectRadioGroup.addView(maleRadio)
    }

    private fun setupRelationshipStatusRadioButtons() {
        val havePartnerRadio = LenRadioButton.createRadioButton(mContext, LenRadioButton.RadioButtonType.TOP, HAVEPARTNER_RADIO_ID)
        val dontHavePartnerRadio = LenRadioButton.createRadioButton(mContext, LenRadioButton.RadioButtonType.CENTER, DONTHAVEPARTNER_RADIO_ID)
        val dreamRadio = LenRadioButton.createRadioButton(mContext, LenRadioButton.RadioButtonType.BOTTOM, DREAM_RADIO_ID)
        havePartnerRadio?.text = getString(R.string.USERDETAILS_I_HAVE_PARTNER)
        dontHavePartnerRadio?.text = getString(R.string.USERDETAILS_I_DONT_HAVE_PARTNER)
        dreamRadio?.text = getString(R.string.USERDETAILS_I_ABOUT_SOMEONE)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        havePartnerRadio?.layoutParams = params
        dontHavePartnerRadio?.layoutParams = params
        dreamRadio?.layoutParams = params
        binding.relationshipSelectRadioGroup.addView(havePartnerRadio)
        binding.relationshipSelectRadioGroup.addView(dontHavePartnerRadio)
        binding.relationshipSelectRadioGroup.addView(dreamRadio)
    }

    private fun personalDetailsFormCompleted() : Boolean {
        // The birth date is judged by the field's text, which is filled only by userDetailsLoaded
        // or by the picker.
        if (binding.nameEditText.text.isNotEmpty() && binding.birthdateEditText.text.isNotEmpty() && loadedUserDetails.relationshipStatus != RelationshipStatus.NOT_SELECTED) {
            return true
        }
        return false
    }

    private fun partnerDetailsFormCompleted() : Boolean {
        // Without a partner the partner fields are ignored. HAVE_PARTNER and DREAM_ABOUT_SOMEONE
        // both need a partner name and birth date. For example, name "A", a birth date set,
        // DREAM_ABOUT_SOMEONE and an empty partner name makes this false, so Done stays disabled.
        if (loadedUserDetails.relationshipStatus == RelationshipStatus.DONTHAVE_PARTNER) {
            return true
        }
        if (binding.partnerNameEditText.text.isNotEmpty() && binding.partnerBirthdateEditText.text.isNotEmpty()) {
            return true
        }
        return false
    }

    private fun allDetailsFormCompleted() : Boolean {
        return personalDetailsFormCompleted() && partnerDetailsFormCompleted()
    }

    fun updateDoneButton() {
        // Any call swaps the privacy notice for the Done button. An incomplete form leaves the
        // button visible but disabled at half opacity.
        binding.privacyTextView.visibility = View.GONE
        binding.doneButton.visibility = View.VISIBLE
        if (allDetailsFormCompleted()) {
            binding.doneButton.isEnabled = true
            binding.doneButton.alpha = 1f
        } else {
            binding.doneButton.isEnabled = false
            binding.doneButton.alpha = 0.5f
        }
    }

    private fun updateRelationshipStatus() {
        if (loadedUserDetails.relationshipStatus == RelationshipStatus.DONTHAVE_PARTNER) {
            binding.partnerDetails.visibility = View.GONE
            binding.yourPartnerTextView.visibility = View.GONE
            binding.dontHavePartnerTextView.visibility = View.VISIBLE
        } else {
            binding.partnerDetails.visibility = View.VISIBLE
            binding.yourPartnerTextView.visibility = View.VISIBLE
            binding.dontHavePartnerTextView.visibility = View.GONE
        }
    }

    private fun personalImage(sex: UserSex, type: PersonalCardType): Bitmap? {
        val resourceID = if (sex == UserSex.FEMALE) R.drawable.logo_female else R.drawable.logo_male
        // Returns the plain sex logo when there is no photo for the card type, and null only if
        // the drawable cannot be loaded.
        val logoBitmap = ContextCompat.getDrawable(mContext, resourceID)?.toBitmap()
        logoBitmap?.let { logoBitmap ->
            loadedUserDetails.photoBitmap(mContext, type)?.let { photo ->
                val offset = 0.03f
                // An inset rectangle from 0.03 to 0.97 on both axes, handed to ImageUtils.combine
                // with the logo and the photo.
                val photoRect = RectF(offset, offset, 1 - offset, 1 - offset)
                return ImageUtils.combine(logoBitmap, photo, photoRect)
            }
        }
        return logoBitmap
    }

    private fun clearCurrentFocus() {
        currentFocusEditText?.clearFocus()
        this.hideKeyboard()
        currentFocusEditText = null
    }

    /**
     * A null value means there are no saved details, so the form starts with female selected, the
     * partner section hidden, and the privacy notice in place of Done.
     */
    private fun userDetailsLoaded(details: UserDetails?) {
        if (details == null) {
            // RadioGroup.check notifies the listener installed in setupView, so this also runs
            // userSexChanged and sets loadedUserDetails.sex.
            binding.sexSelectRadioGroup.check(FEMALE_RADIO_ID)
            binding.dontHavePartnerTextView.visibility = View.GONE
            binding.yourPartnerTextView.visibility = View.GONE
            binding.partnerDetails.visibility = View.GONE
            binding.doneButton.visibility = View.GONE
            binding.privacyTextView.visibility = View.VISIBLE
        } else {
            // Edits go to a copy rather than to the delivered instance, so doneButtonTapped can
            // compare the two.
            loadedUserDetails = details.copy()
            // These programmatic checks run userSexChanged and relationshipStatusChanged through
            // the listeners, after loadedUserDetails has already been replaced.
            when (loadedUserDetails.sex) {
                UserSex.MALE -> binding.sexSelectRadioGroup.check(MALE_RADIO_ID)
                else -> binding.sexSelectRadioGroup.check(FEMALE_RADIO_ID)
            }
            binding.nameEditText.setText(loadedUserDetails.name)
            binding.birthdateEditText.setText(loadedUserDetails.birthDate.mediumDefaultFormat())
            when (loadedUserDetails.relationshipStatus) {
                RelationshipStatus.HAVE_PARTNER ->
                    binding.relationshipSelectRadioGroup.check(HAVEPARTNER_RADIO_ID)
                RelationshipStatus.DONTHAVE_PARTNER ->
                    binding.relationshipSelectRadioGroup.check(DONTHAVEPARTNER_RADIO_ID)
                RelationshipStatus.DREAM_ABOUT_SOMEONE ->
                    binding.relationshipSelectRadioGroup.check(DREAM_RADIO_ID)
                else -> {}
            }
            updateUserSex()
            updateRelationshipStatus()
            binding.partnerNameEditText.setText(loadedUserDetails.partnerName)
            binding.partnerBirthdateEditText.setText(loadedUserDetails.partnerBirthDate.mediumDefaultFormat())
            updateDoneButton()
        }
    }

    private fun userSexChanged(checkID: Int) {
        // Any ID other than the male one, including -1, counts as female.
        loadedUserDetails.sex = when (checkID) {
            MALE_RADIO_ID -> UserSex.MALE
            else -> UserSex.FEMALE
        }
        clearCurrentFocus()
        updateUserSex()
    }

    private fun relationshipStatusChanged(checkID: Int) {
        clearCurrentFocus()
        loadedUserDetails.relationshipStatus = findRelationshipStatus(checkID)
        updateRelationshipStatus()
        // A relationship choice is what first reveals Done when the form started in the no-details
        // state.
        binding.doneButton.visibility = View.VISIBLE
        updateDoneButton()
    }

    private fun partnerBirthdateEditTextTapped() {
        clearCurrentFocus()
        // The picker callback reaches the fragment only through weakThis.get(). Each step is
        // null-checked on its own, so a fragment that is gone skips the update.
        val weakThis = weak()
        val calendar = GregorianCalendar()
        calendar.time = loadedUserDetails.partnerBirthDate
        Common.datePickerDialog(
            mContext,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)) {chosenYear, chosenMonth, chosenDayOfMonth ->
            val selectedDate = GregorianCalendar(chosenYear, chosenMonth, chosenDayOfMonth).time
            weakThis.get()?.loadedUserDetails?.partnerBirthDate = selectedDate
            weakThis.get()?.binding?.partnerBirthdateEditText?.setText(selectedDate.mediumDefaultFormat())
            weakThis.get()?.updateDoneButton()
        }
    }

    private fun birthdateEditTextTapped() {
        clearCurrentFocus()
        val weakThis = weak()
        val calendar = GregorianCalendar()
        // The picker opens on the stored date rather than on the field's text.
        calendar.time = loadedUserDetails.birthDate
        Common.datePickerDialog(
            mContext,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)) {chosenYear, chosenMonth, chosenDayOfMonth ->
            val selectedDate = GregorianCalendar(chosenYear, chosenMonth, chosenDayOfMonth).time
            // The date is stored as soon as it is picked, unlike the names.
            weakThis.get()?.loadedUserDetails?.birthDate = selectedDate
            weakThis.get()?.binding?.birthdateEditText?.setText(selectedDate.mediumDefaultFormat())
            weakThis.get()?.updateDoneButton()
        }
    }

    open fun personalPhotoTapped(type: PersonalCardType) {
        // Only the card type is passed; updated photos show up through personalImage on the next
        // call to updateUserSex.
        val navDirection = UserDetailsFragmentDirections.actionUserDetailsFragmentToPhotoSelectFragment(type)
        findNavController().navigateSafe(navDirection)
    }

    open fun closeUserDetailsFragment() {
        logEvent("UserDetailsExit")
        closeFragment()
    }

    fun doneButtonTapped() {
        // Closing happens whatever the outcome. Saving needs a complete form and a copy that
        // differs from the view model's current details.
        if (allDetailsFormCompleted()) {
            // The name fields are copied in here before the comparison, so a changed name alone is
            // enough to trigger a save.
            loadedUserDetails.name = binding.nameEditText.text.toString()
            loadedUserDetails.partnerName = binding.partnerNameEditText.text.toString()
            if (userDetailsViewModel.getUserDetails() != loadedUserDetails) {
                logEvent("UserDetailsChanged")
                // The same parameters go both to the saved event and to the super properties.
                val logParams = loadedUserDetails.logParams()
                logEvent("UserDetailsSaved", logParams)
                mainViewModel.setLogSuperProperties(logParams)
                userDetailsViewModel.save(loadedUserDetails)
            }
        }
        closeUserDetailsFragment()
    }

    //BASE CLASS SETTINGS
    override fun setupBinding(view: View) {
        super.setupBinding(view)
        _binding = FragmentUserDetailsBinding.bind(view)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        // Radio buttons are added before their listeners are set, so adding them fires no change
        // callback.
        setupSexSelectRadioButtons()
        setupRelationshipStatusRadioButtons()
        setupEditText(binding.nameEditText)
        setupEditText(binding.partnerNameEditText)
        // The listeners are installed before the observer below, so the checks made in
        // userDetailsLoaded run through userSexChanged and relationshipStatusChanged.
        binding.sexSelectRadioGroup.setOnCheckedChangeListener { _, checkedId -> userSexChanged(checkedId) }
        binding.birthdateEditText.setOnClickListener { birthdateEditTextTapped() }
        binding.relationshipSelectRadioGroup.setOnCheckedChangeListener {  _, checkedId -> relationshipStatusChanged(checkedId)}
        binding.partnerBirthdateEditText.setOnClickListener { partnerBirthdateEditTextTapped() }
        binding.doneButton.setOnClickListener { doneButtonTapped() }
        binding.userLogo.setOnClickListener { personalPhotoTapped(PersonalCardType.PERSONAL)}
        binding.partnerLogo.setOnClickListener { personalPhotoTapped(PersonalCardType.PARTNER)}
        // Observing with the view as owner delivers the loaded details, or null when there are
        // none, once the view is set up.
        userDetailsViewModel.userDetailsLive.observe(viewLifecycleOwner) { details -> userDetailsLoaded(details) }
        // This first shows a disabled Done button. The null branch of userDetailsLoaded later
        // swaps it back for the privacy notice.
        updateDoneButton()
        logEvent("UserDetailsShow")
    }
}
