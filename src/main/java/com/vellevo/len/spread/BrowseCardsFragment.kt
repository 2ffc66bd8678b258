/*
 * Lets the user browse the deck in consecutive segments of up to eight cards, picked through a
 * segmented radio group. Once the model loads, the ranges are computed into the view model and
 * then one radio button is built per range, restoring the saved choice. Picking a range logs the
 * change and returns any selected cards to the deck. It then deals that range's cards with
 * staggered animation while the spread is locked. The deck sits at the bottom right of the field.
 */
package com.vellevo.len.spread

import android.graphics.PointF
import android.util.Range
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.vellevo.len.R
import com.vellevo.len.common.LenRadioButton
import com.vellevo.len.extensions.RadioGroupKt
import com.vellevo.len.extensions.RangeKt
import com.vellevo.len.extensions.navigateSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BrowseCardsFragment : SpreadFragmentBase(R.layout.fragment_spread_browse_cards) {
    lateinit var cardsRangeRadioGroup: RadioGroup

    override val spreadViewModel: BrowseCardsViewModel by viewModels {
        BrowseCardsViewModelFactory(
                lenApplication.repository,
                lenApplication.journalRepository
        )
    }

    override fun setupView(view: View) {
        super.setupView(view)
        cardsRangeRadioGroup = view.findViewById(R.id.SpreadFragment_CardsRangeRadioGroup)
        cardsRangeRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            showInterstitial()
            cardsRangeChanged(checkedId)
        }
    }

    override fun lockCards() {
        val hasSelectedRange = cardsRangeRadioGroup.checkedRadioButtonId != 0
        if (!hasSelectedRange) {
            return
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                super.lockCards()
            }
        }
    }

    override fun showUpgradeFragment() {
        findNavController().navigateSafe(R.id.action_browseCardsFragment_to_upgradeFragment)
    }

    override fun unlockSpread() {
        super.unlockSpread()
        RadioGroupKt.enableClick(cardsRangeRadioGroup)
    }

    override fun lockSpread() {
        super.lockSpread()
        RadioGroupKt.disableClick(cardsRangeRadioGroup)
    }

    override fun checkForSelectedCards() {
        //Explicitly don't call super's implementation
    }

    private fun addRadioButtons() {
        spreadViewModel.cardRanges.forEachIndexed { index, _ ->
            val buttonType = when (index) {
                0 -> LenRadioButton.RadioButtonType.LEFT
                // The first matching branch wins, so with a single range the only button is LEFT.
                spreadViewModel.cardRanges.size - 1 -> LenRadioButton.RadioButtonType.RIGHT
                else -> LenRadioButton.RadioButtonType.CENTER
            }
            val radioButton = LenRadioButton.createRadioButton(mContext, buttonType, index)
            radioButton?.run {
                val range = spreadViewModel.cardRanges[index]
                text = String.format(getString(R.string.SPREAD_BROWSECARDS_RANGE), range.lower, range.upper)
                // Using the index as the view id lets the checked-change listener pass checkedId
                // straight to cardsRangeChanged as a range index.
                id = index
                val isSavedSelection = index == spreadViewModel.radioGroupCheckedId
                // A radioGroupCheckedId of -1 means no saved choice, so the first segment starts
                // checked.
                val isInitialSelection = index == 0 && spreadViewModel.radioGroupCheckedId == -1
                if (isSavedSelection || isInitialSelection) {
                    isChecked = true
                }
            }
            cardsRangeRadioGroup.addView(radioButton)
        }
    }

    /**
     * Splits the deck of card models into consecutive ranges of up to 8 cards, one range per
     * radio button segment.
     */
    private fun setSegmentsAndRanges() {
        val numCards = spreadViewModel.cardModels.size
        // For example, 20 cards give ceil(2.5) = 3 segments: 1–8, 9–16 and 17–20.
        val numSegments = Math.ceil(numCards.toDouble() / 8).toInt()
        // Ranges are only built when the list is empty, so calling this again adds no duplicates,
        // and zero cards yield no ranges.
        if (spreadViewModel.cardRanges.size == 0 && numSegments > 0) {
            for (i in 0 until numSegments) {
                val lowerRange = i * 8 + 1
                var upperRange = (i + 1) * 8
                // This trims the last segment to the deck size: for i = 2 with 20 cards, 24
                // becomes 24 − 4 = 20.
                if ((i + 1) * 8 > numCards) {
                    upperRange -= (i + 1) * 8 - numCards
                }
                spreadViewModel.cardRanges.add(Range(lowerRange, upperRange))
            }
        }
    }

    private fun showCardsForRange(range: Range<Int>) {
        spreadViewModel.spreadModel.number_of_cards = RangeKt.length(range)
        // The ranges are 1-based and inclusive, while subList's end is exclusive, so 9–16 selects
        // views 8..15. Their offsets are 0, 100, …, 700, and only the last view's endAction
        // unlocks the spread.
        val showCards = {
            lockSpread()
            val selectedViews = cardViews.subList(range.lower - 1, range.upper)
            selectedViews.forEachIndexed { index, view ->
                if (index == selectedViews.lastIndex) {
                    selectCardView(
                        view,
                        offset = index * 100L,
                        endAction = {
                            unlockSpread()
                        })
                } else {
                    selectCardView(view, offset = index * 100L)
                }
            }
        }
        if (spreadViewModel.cardsSelected.size == 0) {
            showCards()
        } else {
            // The nested callbacks enforce the order: show the deck, then return the earlier
            // cards, and only then deal the new range.
            showDeck {
                returnSelectedCardsToDeck {
                    showCards()
                }
            }
        }
    }

    /*Show the cards of the newly checked range, returning any previously selected cards to the deck first*/
    private fun cardsRangeChanged(rangeIndex: Int) {
        logEvent("BrowseCardsSegmentChange", listOf("segment" to rangeIndex))
        // Ids outside the built ranges are ignored, and re-checking the current range does
        // nothing.
        if (rangeIndex < 0 || rangeIndex >= spreadViewModel.cardRanges.size) return
        if (spreadViewModel.radioGroupCheckedId == rangeIndex) return
        spreadViewModel.radioGroupCheckedId = rangeIndex
        showCardsForRange(spreadViewModel.cardRanges[rangeIndex])
    }

    override fun onModelLoaded() {
        super.onModelLoaded()
        // The ranges must exist before the buttons are added, because addRadioButtons iterates
        // cardRanges.
        setSegmentsAndRanges()
        addRadioButtons()
    }

    override fun deckPos(initialDeckPlacement: Boolean): PointF {
        val fieldWidth = fieldLayout!!.measuredWidth
        val fieldHeight = fieldLayout!!.measuredHeight
        val defaultMargin = 16f
        // The deck is inset by the margin from the right edge: a width of 400 and a card width of
        // 100 give x = 284.
        val deckX = (fieldWidth - cardSize().width - defaultMargin)
        val deckY = if (initialDeckPlacement) {
            (fieldHeight * 1.5).toFloat()
        } else {
            (fieldHeight - cardSize().height - defaultMargin)
        }
        return PointF(deckX, deckY)
    }
}
