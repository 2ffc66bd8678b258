/*
 * Shows the detailed view of one personal card, using navigation arguments and a view model whose
 * factory takes three repositories, the card number, the card type and a saved spread ID.
 * setupView hides or wires the photo button, then observes the view model's live model, and every
 * emission reruns modelLoaded. modelLoaded picks headline, name and label strings by card type,
 * user sex and PRO status. It then either draws the user's photo onto the card image or mirrors
 * that image, and passes the strings to contentLoaded. Non-PRO users get a teaser label and no
 * read-more banner for partner and relationship cards.
 */
package com.vellevo.len.detailedCard

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.vellevo.len.R
import com.vellevo.len.common.ImageUtils
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.models.UserSex

class DetailedPersonalCardFragment : BaseDetailedCardFragment(R.layout.fragment_detailed_personal_card) {

    private val args: DetailedPersonalCardFragmentArgs by navArgs()

    private var selectPhotoButton: Button? = null

    /**
     * Built lazily on first access, so args and cardNum are only read then; by that point the
     * fragment's navigation arguments must be present.
     */
    private val detailedPersonalCardViewModel: DetailedPersonalCardViewModel by viewModels {
        DetailedPersonalCardViewModelFactory(
            lenApplication.getLoveRepository(),
            lenApplication.getUserDetailsRepository(),
            lenApplication.getJournalRepository(),
            cardNum,
            args.personalCardType,
            args.savedSpreadID
        )
    }

    private fun photoSelectButtonTapped() {
        val direction = DetailedPersonalCardFragmentDirections.actionDetailedPersonalCardFragmentToPhotoSelectFragment(args.personalCardType)
        findNavController().navigateSafe(direction)
    }

    override fun showUpgradeFragment() {
        findNavController().navigateSafe(R.id.action_detailedPersonalCardFragment_to_upgradeFragment)
    }

    //region Private util functions
    private fun addPersonalBitmap(bitmap: Bitmap, overlay: Bitmap): Bitmap {
        var left: Float
        var top: Float
        var right: Float
        var bottom: Float

        // A cardNum of 102 takes the Male rectangle resources and every other value takes the
        // Female ones; the four floats are used as given as the overlay's destination bounds.
        when(cardNum) {
            102 -> {
                left = ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureMaleLeft)
                top = ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureMaleTop)
                right = ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureMaleRight)
                bottom = ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureMaleBottom)
            }
            else -> {
                left = ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureFemaleLeft)
                top = ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureFemaleTop)
                right = ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureFemaleRight)
                bottom = ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureFemaleBottom)
            }
        }

        val dstBounds = RectF(left, top, right, bottom)
        return ImageUtils.combine(bitmap, overlay, dstBounds)
    }

    private fun fixCardImage() {
        val userDetails = detailedPersonalCardViewModel.detailedPersonalCardLiveModel.value?.userDetails
        // Taking the absolute value makes the flip idempotent: a scaleX of 1 becomes -1 for a male
        // user on a personal or partner card, and a second call keeps -1, while any other case
        // restores 1. A null userDetails never matches MALE, so it yields the unflipped image.
        cardImageView?.let {
            it.scaleX = if (userDetails?.sex == UserSex.MALE && args.personalCardType == PersonalCardType.PERSONAL
                || userDetails?.sex == UserSex.MALE && args.personalCardType == PersonalCardType.PARTNER)
                Math.abs(it.scaleX) * -1
            else Math.abs(it.scaleX)
        }
    }

    private fun modelLoaded() {

        val userDetails = detailedPersonalCardViewModel.detailedPersonalCardLiveModel.value?.userDetails
        val description = detailedPersonalCardViewModel.detailedPersonalCardLiveModel.value?.cardDescription ?: ""

        // A null or empty description leaves the screen untouched, so nothing is rendered until
        // the model carries one.
        if (description.isNotEmpty()) {

            val personalCardType = detailedPersonalCardViewModel.personalCardType

            // Card Type Headline
            var cardTypeDescription: String = ""

            // Card Name Textview
            var cardName: String = ""

            // Any other type leaves both strings empty, and they are still passed on to
            // contentLoaded.
            when (personalCardType) {
                PersonalCardType.PERSONAL -> {
                    cardTypeDescription = getString(R.string.LOVESPREADVC_PERSONAL_CARD)
                    cardName = getString(R.string.DETAILED_TEXTVIEW_HINT_PERSONALCARD)
                }
                PersonalCardType.PARTNER -> {
                    cardTypeDescription = getString(R.string.LOVESPREADVC_PARTNER_PERSONAL_CARD)
                    // A male user gets the _F variant of the hint, and female, unknown or null sex
                    // get the plain one; the relationship branch follows the same rule.
                    cardName = if (userDetails?.sex == UserSex.MALE) {
                        getString(R.string.DETAILED_TEXTVIEW_HINT_PARTNERCARD_F)
                    } else {
                        getString(R.string.DETAILED_TEXTVIEW_HINT_PARTNERCARD)
                    }
                }
                PersonalCardType.RELATIONSHIP -> {
                    cardTypeDescription = getString(R.string.LOVESPREADVC_RELATIONSHIP_ANALYSIS)
                    cardName = if (userDetails?.sex == UserSex.MALE) {
                        getString(R.string.DETAILED_TEXTVIEW_RELATIONSHIPCARD_F)
                    } else {
                        getString(R.string.DETAILED_TEXTVIEW_RELATIONSHIPCARD)
                    }
                }
                else -> { }
            }

            // Without a photo the card is mirrored instead; with one the photo is composited and
            // fixCardImage is not called, so scaleX stays as it is.
            val personalBitmap = userDetails?.photoBitmap(mContext, detailedPersonalCardViewModel.personalCardType)

            if (personalBitmap != null) {
                setPersonalImage(personalBitmap)
            } else {
                fixCardImage()
            }

            // Label; falls back to the card description when no PRO label applies
            var mLabel: String = description
            // PRO users always keep the description. For non-PRO users a partner card's label
            // depends on sex, and a null or other sex keeps the description.
            if (!mainViewModel.isPRO()) {
                when (detailedPersonalCardViewModel.personalCardType) {
                    PersonalCardType.PERSONAL -> { }
                    PersonalCardType.PARTNER -> {
                        val sex = detailedPersonalCardViewModel.getDetailedPersonalCardModel().userDetails?.sex
                        when (sex) {
                            UserSex.FEMALE -> mLabel = getString(R.string.DETAILED_LABEL_PARTNER_INPRO)
                            UserSex.MALE -> mLabel = getString(R.string.DETAILED_LABEL_PARTNER_INPRO_F)
                            else -> { }
                        }
                    }
                    PersonalCardType.RELATIONSHIP -> {
                        mLabel = getString(R.string.DETAILED_LABEL_RELATIONSHIP_INPRO)
                    }
                    else -> {}
                }
            }

            // The second argument is always null here.
            contentLoaded(cardTypeDescription, null, cardName, mLabel)
        }
    }

    /**
     * If the image view or its drawable is null, nothing changes; otherwise the composite is built
     * from whatever the view shows at that moment.
     */
    private fun setPersonalImage(bitmap: Bitmap) {
        cardImageView?.drawable?.let {
            val cardBitmap = it.toBitmap()
            val mBitmap = addPersonalBitmap(cardBitmap, bitmap)
            cardImageView?.setImageBitmap(mBitmap)
        }
    }
    //endregion

    //region View overrides
    override val cardNum: Int
        get() = args.cardNum

    override fun findViews(view: View) {
        super.findViews(view)

        selectPhotoButton = view.findViewById(R.id.DetailedPersonalCard_SelectPhoto_Button)
    }

    /**
     * Drops the button reference so it is not kept after the views are released.
     */
    override fun releaseViews() {
        super.releaseViews()

        selectPhotoButton = null
    }

    /**
     * Matches the label rule in modelLoaded: non-PRO users see no banner on partner or
     * relationship cards, and every other case falls through to the base behaviour.
     */
    override fun showReadMoreBanner() {
        if (!mainViewModel.isPRO() &&
            listOf(PersonalCardType.PARTNER, PersonalCardType.RELATIONSHIP).contains(detailedPersonalCardViewModel.personalCardType)
        ) return

        super.showReadMoreBanner()
    }

    override fun setupView(view: View) {
        super.setupView(view)

        // Cards opened from the journal and relationship cards hide the photo button, so
        // photoSelectButtonTapped can only run for other cards not loaded from the journal.
        if (detailedPersonalCardViewModel.loadedFromJournal ||
            detailedPersonalCardViewModel.personalCardType == PersonalCardType.RELATIONSHIP) {
            selectPhotoButton?.visibility = View.GONE
        } else {
            selectPhotoButton?.setOnClickListener { photoSelectButtonTapped() }
        }

        // The observer is tied to the view's lifecycle, so it goes when the views are released.
        detailedPersonalCardViewModel.detailedPersonalCardLiveModel.observe(viewLifecycleOwner, Observer { modelLoaded() })
    }
    //endregion
}
