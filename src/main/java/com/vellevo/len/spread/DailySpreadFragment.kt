/*
 * Adapts SpreadFragment to a daily spread that starts with one card and can grow to three, adding
 * two hint views after the first card's detail view is closed. checkForSelectedCards can replace
 * selectedDailyCard from the navigation arguments, and setupSpread later auto-selects that card
 * after a shuffle. onDetailedCardClosed triggers the expansion, and newSpread undoes it through
 * additionalCardsSet. Spreads loaded from the journal instead rebuild their hints with date names
 * taken from the saved timestamp, and they never expand.
 */
package com.vellevo.len.spread

import android.view.View
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.vellevo.len.R
import com.vellevo.len.common.CardView
import com.vellevo.len.common.Common
import com.vellevo.len.common.HintView
import com.vellevo.len.extensions.LongKt
import com.vellevo.len.extensions.formatPattern
import com.vellevo.len.extensions.hideAnimated
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.extensions.showAnimated
import java.util.Date

class DailySpreadFragment : SpreadFragment() {
    /**
     * Set while the spread is expanded to three cards. It blocks a second expansion and tells
     * newSpread to revert.
     */
    private var additionalCardsSet: Boolean = false
    /**
     * Number of the card to auto-select in setupSpread. It is replaced by the first entry of
     * args.selectedCardNums when that list is passed.
     */
    private var selectedDailyCard = 22

    /**
     * With no numbers passed, journal spreads get date-named hints before the default handling
     * runs. When numbers are passed, only the first is kept and the superclass check is skipped.
     */
    override fun checkForSelectedCards() {
        args.selectedCardNums.apply {
            if (this == null) {
                if (spreadViewModel.loadedFromJournal) setupJournalHintViews()
                super.checkForSelectedCards()
                return
            }
            selectedDailyCard = this.first()
        }
    }

    override fun showDetailedFragment(cardView: CardView, index: Int) {
        spreadViewModel.detailedCardOpen = true
        spreadViewModel.detailedCardOpenCount++
        spreadViewModel.hintModels.getOrNull(index)?.name.apply {
            val action = DailySpreadFragmentDirections.actionDailySpreadFragmentToDetailedCardFragment(
                cardView.num, index, spreadViewModel.tag, this)
            val extras = FragmentNavigatorExtras(cardView to cardView.transitionName)
            findNavController()
                    .navigateSafe(action, extras)
        }
    }

    override fun showUpgradeFragment() {
        findNavController()
                .navigateSafe(R.id.action_dailySpreadFragment_to_upgradeFragment)
    }

    /**
     * Adds one hint view for each card after the first, positioned and rotated like that card's
     * slot. Index 0 keeps its existing view.
     */
    private fun createAdditionalHintViews() {
        val size = cardSize()
        val cards = spreadViewModel.spreadModel.number_of_cards
        for (i in 1 until cards) {
            val cardPos = cardPos(i)
            // A missing model passes a null to HintView rather than skipping the slot.
            spreadViewModel.hintModels.getOrNull(i).apply {
                val newHintView = HintView(this, mContext, cardSize = size,
                        point = cardPositionXY(cardPos),
                        cardRotation = cardPos.rotation)
                hintViews.add(newHintView)
                hintLayout?.addView(newHintView)
            }
        }
    }

    private fun findCardViewByNum() : CardView? {
        cardViews.forEach {
            if (it.num == selectedDailyCard) return@findCardViewByNum it
        }
        return null
    }

    private fun hideAdditionalHintViews() {
        // Skips the first hint view, which belongs to the daily card itself.
        hintViews.subList(1, hintViews.size).forEach {
            it.hideAnimated {
                it.unHighlight()
            }
        }
    }

    private fun setTwoAdditionalCards() {
        logEvent("SpreadAdditionalCardsDisplayed")
        additionalCardsSet = true
        spreadViewModel.spreadModel.number_of_cards = 3
        spreadViewModel.hintModels.let {
            // Only the third hint is renamed, to the weekday of timestampSinceNow(172800L). The
            // second keeps its existing name.
            val timestamp = Common.timestampSinceNow(172800L)
            it[2].name = LongKt.dayOfWeekName(timestamp)
        }
        tooltipLargeHolder?.showAnimated()
        // Hint views are built only the first time. Later expansions reuse the views that
        // newSpread hid.
        if (hintViews.size == 1) createAdditionalHintViews()
        showAdditionalHintViews()
        showDeck()
    }

    private fun setupJournalHintViews() {
        spreadViewModel.savedSpreadModel?.apply {
            val number_of_cards = this.selectedCardNums.size
            clearHintViews()
            spreadViewModel.spreadModel.number_of_cards = number_of_cards
            // The timestamp is in seconds, since Date receives it times 1000. Each following hint
            // adds 86400 to it.
            var timestamp = this.timestamp
            spreadViewModel.hintModels.forEach {
                it.name = Date(timestamp * 1000).formatPattern("E, dd MMM")
                timestamp += 86400
            }
            createHintViews()
        }
    }

    private fun showAdditionalHintViews() {
        hintViews.subList(1, hintViews.size).forEach {
            it.showAnimated {
                it.highlight()
            }
        }
    }

    private fun unsetTwoAdditionalCards() {
        additionalCardsSet = false
        spreadViewModel.spreadModel.number_of_cards = 1
        tooltipLargeHolder?.hideAnimated()
    }

    /**
     * Forces an interstitial when exactly one card is chosen and no detail view has been opened
     * yet, then still returns the superclass decision.
     */
    override fun canDisplayInterstitial() : Boolean {
        if (spreadViewModel.cardsSelected.size == 1 &&
                spreadViewModel.detailedCardOpenCount < 1)
            mainViewModel.forceInterstitialDisplay()
        return super.canDisplayInterstitial()
    }

    override fun newSpread() {
        if (additionalCardsSet) unsetTwoAdditionalCards()
        hideAdditionalHintViews()
        super.newSpread()
    }

    override fun onAllRequiredCardsSelected(animated: Boolean) {
        super.onAllRequiredCardsSelected(animated)
        if (additionalCardsSet) logEvent("SpreadAdditionalCardsAllSelected")
    }

    override fun onDetailedCardClosed() {
        super.onDetailedCardClosed()
        // Expansion happens only when a detail view closes with a single card chosen, never for
        // journal spreads, and only once until newSpread resets the flag.
        if (cardViewsSelected().size == 1 && !additionalCardsSet &&
                !spreadViewModel.loadedFromJournal) {
            setTwoAdditionalCards()
        }
    }

    override fun selectCardView(cardView: CardView, delay: Long, callback: (() -> Unit)?) {
        val cardsSelected = cardViewsSelected()
        // With exactly one card already chosen this is the second pick, so the expansion tooltip
        // is hidden.
        if (cardsSelected.size == 1) tooltipLargeHolder?.hideAnimated()
        super.selectCardView(cardView, delay, callback)
    }

    override fun setupSpread() {
        super.setupSpread()
        // Looked up before the shuffle; the view found is kept and selected in the shuffle
        // callback, and nothing is selected if no view matches.
        val cardViewSelected = findCardViewByNum()
        if (args.autoSelect && spreadViewModel.cardsSelected.size == 0)
            shuffleDeck {
                if (cardViewSelected != null) selectCardView(cardViewSelected)
            }
    }

    override fun setupView(view: View) {
        super.setupView(view)
        if (args.fromNotification) logEvent("DailyNotificationOpen")
    }
}
