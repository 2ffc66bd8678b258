/*
 * Extends the base spread screen with three personal cards and a header showing the user's and
 * partner's details. createCardViews builds the cards, onModelLoaded starts observing user
 * details, and each emission goes to userDetailsChanged, which fills the header and calls
 * updatePersonalCardViews to refresh the cards. The view model's flags personalCardsDisplayed,
 * userDetailsSet and detailedCardOpen carry state between these steps. Tapping a personal card
 * opens its detailed screen when the details pass check(); otherwise, unless the spread came from
 * the journal, a privacy dialog can lead to the user details screen.
 */
package com.vellevo.len.spread

import android.annotation.SuppressLint
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.vellevo.len.R
import com.vellevo.len.common.CardView
import com.vellevo.len.common.Common
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.common.PersonalCardView
import com.vellevo.len.extensions.mediumDefaultFormat
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.models.CardPosition
import com.vellevo.len.models.RelationshipStatus
import com.vellevo.len.models.UserDetails
import com.vellevo.len.models.UserSex

open class SpreadFragment(layoutId: Int = R.layout.fragment_spread) :
    SpreadFragmentBase(layoutId) {

    /**
     * Filled in the order PERSONAL, RELATIONSHIP, PARTNER, and the list index picks the layout
     * slot in personalCardPos, so reordering the adds moves the cards.
     */
    private var personalCardViews = mutableListOf<PersonalCardView>()
    private var userDetailsLayout: LinearLayout? = null
    private var nameTextView: TextView? = null
    private var birthdateTextView: TextView? = null
    private var editUserDetailsImageView: ImageView? = null
    private var partnerNameTextView: TextView? = null
    private var partnerBirthdateTextView: TextView? = null

    override val spreadViewModel:
            SpreadViewModel by viewModels {
        // The factory also gets the fragment tag and the saved spread ID from the navigation
        // arguments.
        SpreadViewModelFactory(
            lenApplication.repository,
            lenApplication.journalRepository,
            lenApplication.userDetailsRepository,
            tag,
            args.savedSpreadID
        )
    }

    /**
     * Clears the handler before removing each view, so a detached card can no longer call back
     * into this fragment. It runs before cards are rebuilt and in onDestroyView.
     */
    private fun clearPersonalCardViews() {
        personalCardViews.forEach { cardView ->
            cardView.eventsHandler = null
            fieldLayout?.removeView(cardView)
        }
        personalCardViews.clear()
    }

    private fun createPersonalCardViews() {
        clearPersonalCardViews()
        val cardSize = cardSize()
        // The x value is always at or below minus the card width: with a field left of 40 and a
        // card width of 200 it is -240.
        val offScreenPoint = PointF(0f - (fieldLayout?.left ?: 0) - cardSize.width, 0f)
        val onScreenPoint =
            PointF(fieldLayout?.left?.toFloat() ?: 0f, fieldLayout?.top?.toFloat() ?: 0f)
        // The numbers 101, 103 and 102 go to the constructor as they are. For PERSONAL and
        // PARTNER, updatePersonalCardViews later swaps 101 and 102 based on the user's sex.
        personalCardViews.add(PersonalCardView(
            PersonalCardType.PERSONAL, mContext, 101, cardSize, offScreenPoint, onScreenPoint
        ))
        personalCardViews.add(PersonalCardView(
            PersonalCardType.RELATIONSHIP, mContext, 103, cardSize, offScreenPoint, onScreenPoint
        ))
        personalCardViews.add(PersonalCardView(
            PersonalCardType.PARTNER, mContext, 102, cardSize, offScreenPoint, onScreenPoint
        ))
        personalCardViews.forEach { cardView ->
            cardView.eventsHandler = this
            fieldLayout?.addView(cardView)
        }
    }

    private fun moveHintViewsToOriginalPosition(animated: Boolean = true) {
        hintViews.forEachIndexed() { index, hintView ->
            hintView.moveTo(cardPositionXY(cardPos(index)), animated)
        }
    }

    /**
     * This clears personalCardsDisplayed even when only one card is being hidden.
     */
    private fun movePersonalCardViewToHiddenPosition(
        cardView: PersonalCardView,
        animated: Boolean = true,
        onFinish: (() -> Unit)? = null
    ) {
        spreadViewModel.personalCardsDisplayed = false
        val cardSize = cardSize()
        // The hidden x is two card widths left of zero, for example -400 for a width of 200.
        cardView.animateToDeckPos(
            PointF(-2f * cardSize.width, 0f),
            animated,
            onFinish
        )
    }

    private fun movePersonalCardViewToSelectedPosition(
        cardView: PersonalCardView,
        cardIndex: Int,
        animated: Boolean = true,
        startDelay: Long = 0,
        onFinish: (() -> Unit)? = null
    ) {
        cardView.animateToSelectedPos(
            cardPositionXY(personalCardPos(cardIndex)),
            0f,
            animated,
            startDelay,
            onFinish
        )
    }

    private fun movePersonalCardViewsToHiddenPosition(
        animated: Boolean = true,
        onFinish: (() -> Unit)? = null
    ) {
        spreadViewModel.personalCardsDisplayed = false
        // Only the last card gets onFinish, so the callback is handed to one card per call rather
        // than one per card. If the list is empty, it is never called.
        personalCardViews.forEachIndexed { index, cardView ->
            movePersonalCardViewToHiddenPosition(
                cardView,
                animated,
                if (index == personalCardViews.size - 1) onFinish else null
            )
        }
    }

    private fun movePersonalCardViewsToSelectedPosition(
        animated: Boolean = true,
    ) {
        spreadViewModel.personalCardsDisplayed = true
        // Sets the flag before moving the cards. The relationship card stays where it is when the
        // user has no partner, and its index still counts for the partner's slot.
        personalCardViews.forEachIndexed { index, cardView ->
            if (cardView.type == PersonalCardType.RELATIONSHIP) {
                if (spreadViewModel.userDetails?.relationshipStatus !=
                    RelationshipStatus.DONTHAVE_PARTNER
                )
                    movePersonalCardViewToSelectedPosition(cardView, index, animated)
            } else movePersonalCardViewToSelectedPosition(cardView, index, animated)
        }
    }

    /**
     * Cards and hint views shift by the same offset so the hints stay aligned with their cards.
     */
    private fun moveSelectedCardsDown(dy: Float, animated: Boolean = true) {
        val offset = PointF(0f, dy)
        cardViewsSelected().forEach { cardView ->
            cardView.moveBy(offset, animated)
        }
        hintViews.forEach { hintView ->
            hintView.moveBy(offset, animated)
        }
    }

    /**
     * If the model lists fewer positions than there are cards, the extra cards fall back to
     * CardPosition(0f, 0f, 0f). For example, with two positions the partner card at index 2 gets
     * that zero position.
     */
    private fun personalCardPos(pos: Int): CardPosition {
        return if (pos < spreadViewModel.spreadModel.personal_cards_positions.size)
            spreadViewModel.spreadModel.personal_cards_positions[pos]
        else CardPosition(0f, 0f, 0f)
    }

    private fun personalCardView(cardType: PersonalCardType): PersonalCardView? =
        personalCardViews.firstOrNull { cardView ->
            cardView.type == cardType
        }

    /**
     * Null details make check() yield null, so they take the else branch. A journal spread with
     * incomplete details does nothing on tap.
     */
    private fun personalCardViewTapped(cardView: PersonalCardView) {
        if (spreadViewModel.userDetails?.check() == true)
            showDetailedPersonalFragment(cardView)
        else if (!spreadViewModel.loadedFromJournal) {
            logEvent("SpreadUserDetailsMissingShowDialog")
            Common.instance?.confirmDialog(
                mContext,
                getString(R.string.USERDETAILS_PRIVACY_TITLE),
                getString(
                    R.string.USERDETAILS_PRIVACY_BODY,
                ),
                getString(R.string.USERDETAILS_PRIVACY_CANCEL),
                onCancel = {
                    logEvent("SpreadUserDetailsMissingCancel")
                }, getString(R.string.USERDETAILS_PRIVACY_OK),
                onOk = {
                    logEvent("SpreadUserDetailsMissingOK")
                    userDetailsTapped()
                }
            )
        }
    }

    /**
     * The card's handler is cleared so it ignores taps during the shared element transition, which
     * pairs the card with its transitionName. The interstitial is shown before navigating.
     */
    private fun showDetailedPersonalFragment(cardView: PersonalCardView) {
        spreadViewModel.detailedCardOpen = true
        val action =
            SpreadFragmentDirections.actionSpreadFragmentToDetailedPersonalCardFragment(
                cardView.type,
                cardView.num,
                spreadViewModel.tag,
                args.savedSpreadID
            )
        cardView.eventsHandler = null
        val extras = FragmentNavigatorExtras(
            cardView to cardView.transitionName
        )
        showInterstitial()
        findNavController().navigateSafe(action, extras)
    }

    private fun updatePersonalCardViews(userDetails: UserDetails?, animated: Boolean = true) {
        val personalCardView = personalCardView(PersonalCardType.PERSONAL)
        val partnerCardView = personalCardView(PersonalCardType.PARTNER)
        // Cards are looked up once outside realUpdate, so the deferred call from the hide
        // animation updates the same instances.
        fun realUpdate(userDetails: UserDetails?) {
            val relationshipCardView = personalCardView(PersonalCardType.RELATIONSHIP)
            // Male users get 102 on the personal card and 101 on the partner card. Any other sex,
            // or null details, gives the reverse.
            if (userDetails?.sex == UserSex.MALE) {
                personalCardView?.num = 102
                partnerCardView?.num = 101
            } else {
                personalCardView?.num = 101
                partnerCardView?.num = 102
            }
            val personalBitmap = userDetails?.photoBitmap(
                mContext,
                PersonalCardType.PERSONAL
            )
            val partnerBitmap = userDetails?.photoBitmap(
                mContext,
                PersonalCardType.PARTNER
            )
            personalCardView?.personalBitmap = personalBitmap
            partnerCardView?.personalBitmap = partnerBitmap
            // For male users, a card without a photo bitmap gets horizontalFlip() with no
            // argument, and a card with one gets horizontalFlip(false). Otherwise both cards get
            // false.
            if (userDetails?.sex == UserSex.MALE) {
                if (personalBitmap == null) personalCardView?.horizontalFlip()
                else personalCardView?.horizontalFlip(false)
                if (partnerBitmap == null) partnerCardView?.horizontalFlip()
                else partnerCardView?.horizontalFlip(false)
            } else {
                personalCardView?.horizontalFlip(false)
                partnerCardView?.horizontalFlip(false)
            }
            // Null details leave the relationship card visible, because only DONTHAVE_PARTNER
            // hides it.
            if ((userDetails?.relationshipStatus) == RelationshipStatus.DONTHAVE_PARTNER)
                relationshipCardView?.visibility = View.GONE
            else
                relationshipCardView?.visibility = View.VISIBLE
        }

        // When animating cards that are on screen, all cards are hidden first, and the update plus
        // the return to selected positions runs in the last card's finish callback. Otherwise the
        // update happens at once, and face images are reloaded for cards already showing a face.
        if (animated && spreadViewModel.personalCardsDisplayed)
            movePersonalCardViewsToHiddenPosition(
                animated
            ) {
                realUpdate(userDetails)
                movePersonalCardViewsToSelectedPosition(animated)
            }
        else {
            realUpdate(userDetails)
            if (personalCardView?.isFaceDisplayed == true) personalCardView.loadFaceImage()
            if (partnerCardView?.isFaceDisplayed == true) partnerCardView.loadFaceImage()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun userDetailsChanged(userDetails: UserDetails?) {
        // onModelLoaded resets userDetailsSet, so the first emission after loading fills the cards
        // without animation and later changes animate. A null emission still sets the flag but
        // changes nothing else.
        val animated = spreadViewModel.userDetailsSet
        spreadViewModel.userDetailsSet = true
        userDetails?.let { details ->
            userDetailsLayout?.isEnabled = true
            editUserDetailsImageView?.visibility = View.VISIBLE
            // The header is read-only, with the edit icon hidden, for spreads loaded from the
            // journal or opened from onboarding.
            if (spreadViewModel.loadedFromJournal || args.fromOnboarding) {
                userDetailsLayout?.isEnabled = false
                editUserDetailsImageView?.visibility = View.GONE
            } else {
                userDetailsLayout?.isEnabled = true
                editUserDetailsImageView?.visibility = View.VISIBLE
            }
            userDetailsLayout?.visibility = View.VISIBLE
            // Names are padded with one space on each side.
            nameTextView?.text = " ${details.name} "
            birthdateTextView?.text = details.birthDate.mediumDefaultFormat()
            // Without a partner, the partner name shows " ? " and the partner birth date is
            // hidden.
            if (details.relationshipStatus == RelationshipStatus.DONTHAVE_PARTNER) {
                partnerNameTextView?.text = " ? "
                partnerBirthdateTextView?.visibility = View.GONE
            } else {
                partnerNameTextView?.text = " ${details.partnerName} "
                partnerBirthdateTextView?.text = details.partnerBirthDate.mediumDefaultFormat()
                partnerBirthdateTextView?.visibility = View.VISIBLE
            }
            updatePersonalCardViews(details, animated)
        }
    }

    private fun userDetailsTapped() {
        logEvent("SpreadUserDetailsTapped")
        findNavController().navigateSafe(R.id.action_spreadFragment_to_userDetailsFragment)
    }

    override fun createCardViews() {
        super.createCardViews()
        createPersonalCardViews()
    }

    override fun findViews(view: View) {
        super.findViews(view)
        userDetailsLayout = view.findViewById(R.id.userDetailsHolder)
        nameTextView = view.findViewById(R.id.userName)
        birthdateTextView = view.findViewById(R.id.userBirthDate)
        partnerNameTextView = view.findViewById(R.id.partnerName)
        partnerBirthdateTextView = view.findViewById(R.id.partnerBirthDate)
        editUserDetailsImageView = view.findViewById(R.id.editUserDetails)
    }

    /**
     * Personal cards and hint views return to their starting places alongside the base reset.
     */
    override fun newSpread() {
        super.newSpread()
        movePersonalCardViewsToHiddenPosition()
        moveHintViewsToOriginalPosition()
    }

    override fun onAllRequiredCardsMovedToSelectedPositions(animated: Boolean) {
        super.onAllRequiredCardsMovedToSelectedPositions(animated)
        // The offset is a fraction of the field's measured height, for example 0.1 × 1200 = 120 px
        // down. It applies only when every card is selected and the fraction is positive. A
        // missing field gives a height of 0, so nothing moves.
        if (spreadViewModel.allCardsSelected() && spreadViewModel.spreadModel.selected_cards_offset > 0f) {
            moveSelectedCardsDown(
                spreadViewModel.spreadModel.selected_cards_offset * (fieldLayout?.measuredHeight
                    ?: 0),
                animated
            )
        }
        // Personal cards are brought in after the spread cards, whether or not the shift above
        // ran.
        movePersonalCardViewsToSelectedPosition(animated)
    }

    override fun onCardViewTapped(cardView: CardView) {
        // Personal cards are routed here and all other cards go to the base handling.
        if (cardView is PersonalCardView) personalCardViewTapped(cardView)
        else super.onCardViewTapped(cardView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown so the personal cards are detached from the field and their
        // handlers dropped.
        clearPersonalCardViews()
    }

    override fun onModelLoaded() {
        super.onModelLoaded()
        // Applied here as well as in userDetailsChanged, so the header is locked before the first
        // details arrive.
        if (spreadViewModel.loadedFromJournal || args.fromOnboarding) {
            userDetailsLayout?.isEnabled = false
            editUserDetailsImageView?.visibility = View.GONE
        }
        spreadViewModel.userDetailsSet = false
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        spreadViewModel.userDetailsLive.observe(viewLifecycleOwner, this::userDetailsChanged)
    }

    override fun releaseViews() {
        // Drops the view references so they don't outlive the fragment's view.
        super.releaseViews()
        userDetailsLayout = null
        nameTextView = null
        birthdateTextView = null
        partnerNameTextView = null
        partnerBirthdateTextView = null
        editUserDetailsImageView = null
    }

    override fun setupSpread() {
        super.setupSpread()
        // When a restored spread already has every card selected, the final layout is applied
        // without animation.
        if (spreadViewModel.allCardsSelected()) onAllRequiredCardsMovedToSelectedPositions(false)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        // The header stays hidden until userDetailsChanged receives details. Both the header and
        // the edit icon open the user details screen.
        userDetailsLayout?.visibility = View.GONE
        userDetailsLayout?.setOnClickListener { userDetailsTapped() }
        editUserDetailsImageView?.visibility = View.GONE
        editUserDetailsImageView?.setOnClickListener { userDetailsTapped() }
    }
}
