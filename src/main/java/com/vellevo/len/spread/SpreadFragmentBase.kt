/*
 * Runs a card-spread screen. Once the field layout is measured and the view model's data arrives,
 * it builds one CardView per card model and one HintView per required position. It then restores
 * any saved selection and places everything from fractional positions scaled to the field. Taps
 * and drags on cards go through onCardViewTapped into cardTapped, which shuffles the deck, moves a
 * card into the next free position, or opens the detailed card screen. spreadViewModel holds the
 * shared state: selected and deck card numbers, shuffled, locked and detailedCardOpen. lockSpread
 * and unlockSpread bracket each deck animation, so taps are ignored until the last card's end
 * callback fires.
 */
package com.vellevo.len.spread

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.InputType
import android.util.Log
import android.util.Size
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vellevo.len.BaseFragment
import com.vellevo.len.MainActivity
import com.vellevo.len.R
import com.vellevo.len.common.CardSize
import com.vellevo.len.common.CardView
import com.vellevo.len.common.Common
import com.vellevo.len.common.HintView
import com.vellevo.len.common.LenConfig
import com.vellevo.len.common.resizeByWidth
import com.vellevo.len.common.weak
import com.vellevo.len.extensions.ViewGroupKt
import com.vellevo.len.extensions.hide
import com.vellevo.len.extensions.hideAndDisable
import com.vellevo.len.extensions.hideAnimated
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.extensions.showAndEnable
import com.vellevo.len.extensions.showAnimated
import com.vellevo.len.models.CardHintPosition
import com.vellevo.len.models.CardModel
import com.vellevo.len.models.CardPosition
import com.vellevo.len.models.HintModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Open so a subclass can supply its own layout, tag and view model, and hook
 * onAllRequiredCardsMovedToSelectedPositions, which is empty here.
 */
open class SpreadFragmentBase(layoutId: Int = R.layout.fragment_spread):
    BaseFragment(layoutId), CardViewEventsHandler {

    private var mView: View? = null

    /**
     * -1 means unset, in which case setupView copies the value from the navigation args; a
     * subclass that assigns tag first keeps its own value. Every logged event carries it as
     * spreadID.
     */
    open var tag = -1
    val args: SpreadFragmentArgs by navArgs()

    /**
     * The factory reads tag and args.savedSpreadID when the model is first created, so tag must be
     * settled before first access. In setupView that first access is inside the doOnLayout
     * callback, after tag is assigned.
     */
    open val spreadViewModel: SpreadViewModelBase by viewModels {
        SpreadViewModelFactoryBase(
            lenApplication.repository,
            lenApplication.journalRepository,
            tag,
            args.savedSpreadID
        )
    }

    /**
     * Every CardView on the field, in cardModels order. Whether a card is in the deck or selected
     * is decided by the view model's number lists, not by this list's order.
     */
    var cardViews = mutableListOf<CardView>()
    /**
     * One HintView per required card, so index i here is selection position i.
     */
    var hintViews = mutableListOf<HintView>()

    init {
        interstitialsEnabled = true
        multipleInterstitials = true
    }

    var tooltipLargeHolder: View? = null
    var hintLayout: FrameLayout? = null
    var fieldLayout: FrameLayout? = null
    var tooltipTextView: TextView? = null

    private var notesButton: Button? = null
    var newSpreadButton: Button? = null
    var saveSpreadButton: Button? = null
    var moreAppsButton: Button? = null
    var premiumButton: Button? = null

    // Setup --------------------------------------------------------------------------------------

    override fun setupView(view: View) {

        // Get spread ID

        super.setupView(view)

        // Paired with startPostponedEnterTransition in setupSpread, so the enter transition waits
        // until cards and hints are placed.
        postponeEnterTransition()

        mView = view

        if (tag == -1) {
            tag = args.tag
        }

        // Controls setups

        moreAppsButton?.setOnClickListener { showMoreApps() }
        premiumButton?.setOnClickListener { showUpgradeFragment() }

        if (mainViewModel.isPRO()) {

            moreAppsButton?.visibility = View.VISIBLE
            premiumButton?.visibility = View.GONE

        } else {

            // Non-PRO users: of the eleven values 0..10, the six from 0 to 5 show the more-apps
            // button and the other five show the premium button.
            val option = (0..10).random()

            if (option <= 5) {
                premiumButton?.visibility = View.GONE
                moreAppsButton?.visibility = View.VISIBLE
            } else {
                premiumButton?.visibility = View.VISIBLE
                moreAppsButton?.visibility = View.GONE
            }

        }

        view.findViewById<Button>(R.id.SpreadFragment_DoneButton)?.visibility = View.GONE

        newSpreadButton?.setOnClickListener { onNewSpreadButtonTapped() }
        // New and save buttons start hidden; onModelLoaded and onAllRequiredCardsSelected show
        // them when the state allows it.
        newSpreadButton?.hideAndDisable()
        tooltipLargeHolder?.alpha = 0F

        saveSpreadButton?.setOnClickListener { saveSpread() }
        saveSpreadButton?.hideAndDisable()

        notesButton?.setOnClickListener { notesButtonTapped() }
        notesButton?.hideAndDisable()

        // Setup cards and wait for an event to animate them and show them

        fieldLayout?.let { field ->

            ViewGroupKt.disableClipOnAllParents(field)

            // Card geometry comes from fieldLayout's measured size, which is zero before layout,
            // so observation only starts once the field is laid out. Each emission of the data
            // model reruns onModelLoaded on the main dispatcher, which rebuilds cards and hints.
            field.doOnLayout {
                spreadViewModel.spreadDataModelLive.observe(viewLifecycleOwner) {
                    GlobalScope.launch(Dispatchers.Main) {
                        onModelLoaded()
                    }
                }
            }
        }

        // Set tooltip

        tooltipTextView = view.findViewById(R.id.SpreadFragment_TooltipTextView)
        tooltipTextView?.text = getString(R.string.SPREAD_VC_DECKTIP_LABEL)

        logEvent("SpreadShow")
    }

    private fun animatePremiumButton() {

        // Pulses only when the premium button is visible, that is, for non-PRO users who drew it
        // in setupView.
        if (premiumButton?.visibility == View.VISIBLE) {
            val animation: Animation =
                AnimationUtils.loadAnimation(mContext, R.anim.pulse)
            premiumButton?.startAnimation(animation)
        }


    }

    // Events -------------------------------------------------------------------------------------

    override fun onCardViewTapped(cardView: CardView) {

        // locked is raised by lockSpread during deck animations and while the detail screen opens;
        // taps in that time are dropped.
        if (spreadViewModel.locked) {
            return
        }

        cardTapped(cardView)
    }

    override fun onCardViewDragged(cardView: CardView) {

        if (spreadViewModel.locked) {
            return
        }

        // If deck is still hidden, mark it as shuffled so the card gets selected

        if (!spreadViewModel.allCardsSelected() && !spreadViewModel.shuffled) {
            // Marking the deck shuffled makes cardTapped select the dragged card instead of
            // starting a shuffle.
            spreadViewModel.shuffled = true
        }

        onCardViewTapped(cardView)
    }

    override fun onCardViewMoving(cardView: CardView) {
        // Selected cards sit at translationZ index + 100 (see setupSpread), so count + 100 lifts
        // the moving card above every one of them.
        cardView.translationZ = spreadViewModel.cardsSelected.size + 100f
    }

    // Activity Events ----------------------------------------------------------------------------

    open fun onDetailedCardClosed() {

        // Cleared here because setupSpread calls this method again whenever the flag is still set.
        spreadViewModel.detailedCardOpen = false

        animatePremiumButton()

        unlockSpread()
        askForRating()
    }

    open fun lockCards() {

        // Only the first selected card stays open; every later one is locked, and cardTapped sends
        // a tap on a locked card to the upgrade screen.
        val selectedCardViews = cardViewsSelected()

        selectedCardViews.forEachIndexed { index, cardView ->
            if (index > 0) {
                cardView.lock()
            }
        }

    }

    open fun unlockCards() {

        // Unlocks every locked card, selected or not.
        cardViews.forEach { cardView ->
            if (cardView.isLocked) {
                cardView.lock(false)
            }
        }

    }

    open fun lockSpread() {

        // The flag stops card taps and drags and the new-spread and more-apps handlers; turning
        // off isClickable stops the card views themselves.
        spreadViewModel.locked = true

        cardViews.forEach { cardView ->
            cardView.isClickable = false
        }
    }

    open fun unlockSpread() {

        spreadViewModel.locked = false

        cardViews.forEach { cardView ->
            cardView.isClickable = true
        }
    }

    /**
     * Card and hint views are removed through fieldLayout and hintLayout, so they must be cleared
     * before releaseViews nulls those references.
     */
    override fun onDestroyView() {
        clearCardViews()
        clearHintViews()
        releaseViews()
        super.onDestroyView()
    }

    override fun onDetach() {
        logEvent("SpreadExit")
        super.onDetach()
    }

    // Utilities ----------------------------------------------------------------------------------

    private fun showMoreApps() {

        if (spreadViewModel.locked) {
            return
        }

        logEvent("SpreadMoreAppsButtonTapped")

        // Only MainActivity offers showMoreApps; under any other host the tap is logged and
        // nothing else happens.
        val activity = activity

        if (activity is MainActivity) {
            activity.showMoreApps()
        }
    }

    open fun showUpgradeFragment() {
        findNavController().navigateSafe(R.id.action_spreadFragment_to_upgradeFragment)
    }

    // Overrides ----------------------------------------------------------------------------------

    override fun logEvent(name: String) {
        // Routes to the two-argument form so spreadID is attached here too.
        logEvent(name, null)
    }

    fun logEvent(name: String, list: List<Pair<String, Any>>? = null) {

        // spreadID comes first, then any extra pairs in their given order; a null list adds
        // nothing. Example: logEvent("SpreadCardSelected", listOf("cardNum" to 12)) with tag 3
        // sends spreadID=3 and cardNum=12.
        val params = mutableListOf<Pair<String, Any>>(
            "spreadID" to tag
        )

        list?.let { params.addAll(it) }

        Common.instance?.logEvent(name, params)
    }

    override fun showInterstitial(): Boolean {
        val shown = super.showInterstitial()

        if (shown) {
            logEvent("SpreadInterstitialAdShow")
        }

        return shown
    }

    override fun findViews(view: View) {
        tooltipLargeHolder = view.findViewById(R.id.tooltipLargeHolder)
        hintLayout = view.findViewById(R.id.SpreadFragment_HintLayout)
        fieldLayout = view.findViewById(R.id.SpreadFragment_FieldLayout)
        notesButton = view.findViewById(R.id.SpreadFragment_NotesButton)
        newSpreadButton = view.findViewById(R.id.SpreadFragment_NewButton)
        saveSpreadButton = view.findViewById(R.id.SpreadFragment_SaveButton)
        moreAppsButton = view.findViewById(R.id.SpreadFragment_MoreAppsButton)
        premiumButton = view.findViewById(R.id.SpreadFragment_PremiumButton)
    }

    override fun releaseViews() {
        tooltipLargeHolder = null
        hintLayout = null
        fieldLayout = null
        notesButton = null
        newSpreadButton = null
        saveSpreadButton = null
        moreAppsButton = null
        premiumButton = null
    }

    // Card views ---------------------------------------------------------------------------------

    open fun deckPos(showing: Boolean = false): PointF {

        // Deck spot: horizontally centred, with the card's bottom on the field's bottom. Example:
        // a 1000x1600 field and a 200x293 card give (400, 1307). With showing true, as hideDeck
        // passes it, y becomes 2400, which is 1.5 field heights and below the field.
        val maxItemWidth = fieldLayout?.measuredWidth ?: 0
        val maxItemHeight = fieldLayout?.measuredHeight ?: 0
        val cardSize = cardSize()

        val x = ((maxItemWidth * 0.5) - (cardSize.width / 2)).toFloat()
        var y = (maxItemHeight - cardSize.height).toFloat()

        if (showing) {
            y = (maxItemHeight * 1.5).toFloat()
        }

        return PointF(x, y)
    }

    fun cardPos(index: Int): CardPosition {

        // Positions come from the spread model; an index past the list yields a zeroed
        // CardPosition rather than an exception.
        val cardPositions = spreadViewModel.spreadModel.cards_positions

        return if (index < cardPositions.size) {
            cardPositions[index]
        } else {
            CardPosition(0F, 0F, 0F)
        }
    }

    private fun moveCardViewToSelectedPosition(cardView: CardView,
                                               selectionIndex: Int,
                                               animating: Boolean = true,
                                               offset: Long = 0,
                                               endAction: (() -> Unit)? = null) {

        // Converts the fractional spread position into field pixels before the card animates there
        // with that position's rotation.
        val cardPosition = cardPos(selectionIndex)
        cardView.animateToSelectedPos(cardPositionXY(cardPosition),
            cardPosition.rotation,
            animating,
            offset, endAction)
    }

    /**
     * Lays the in-deck cards back on the deck spot. The same PointF receives a fresh -8..8 jitter
     * per card, so the offsets add up from card to card. Only the last card's move callback
     * unlocks the spread and runs endAction.
     */
    fun showDeck(endAction: (() -> Unit)? = null) {

        val randOffsetRange = -8..8
        val deckPos = deckPos()
        val cardsToMove = cardViewsInDeck()
        val cardsCount = cardsToMove.size

        lockSpread()

        cardsToMove.forEachIndexed { index, cardView ->

            deckPos.x += randOffsetRange.random()
            deckPos.y += randOffsetRange.random()

            if (index == cardsCount - 1) {
                cardView.moveTo(deckPos, true) {
                    unlockSpread()
                    if (endAction != null) {
                        endAction()
                    }
                }
            } else {
                cardView.moveTo(deckPos)
            }

        }
    }

    /**
     * Sends every in-deck card to deckPos(true), below the field, with no jitter; the last card's
     * callback unlocks the spread and runs endAction.
     */
    private fun hideDeck(animated: Boolean = true, endAction: (() -> Unit)? = null) {

        lockSpread()

        val deckPos = deckPos(true)
        val cardsToMove = cardViewsInDeck()
        val cardsCount = cardsToMove.size

        cardsToMove.forEachIndexed { index, cardView ->

            if (index == cardsCount - 1) {
                cardView.moveTo(deckPos, animated) {
                    unlockSpread()
                    endAction?.invoke()
                }
            } else {
                cardView.moveTo(deckPos, animated)
            }
        }
    }

    /**
     * The result follows the order of spreadViewModel.cardsInDeck. A number with no matching view
     * is skipped, and each number scans all card views.
     */
    private fun cardViewsInDeck(): List<CardView> {

        val cardsInDeck = mutableListOf<CardView>()

        spreadViewModel.cardsInDeck.forEach { num ->

            cardViews.forEach { cardView ->
                if (cardView.num == num) {
                    cardsInDeck.add(cardView)
                }
            }
        }

        return cardsInDeck
    }

    /**
     * Same lookup for the selected numbers, so index 0 is the first card chosen and matches
     * position 0 of the spread.
     */
    fun cardViewsSelected(): List<CardView> {

        val cardsSelected = mutableListOf<CardView>()

        spreadViewModel.cardsSelected.forEach { num ->

            cardViews.forEach { cardView ->
                if (cardView.num == num) {
                    cardsSelected.add(cardView)
                }
            }
        }

        return cardsSelected
    }

    open fun selectCardView(cardView: CardView,
                            offset: Long = 0,
                            endAction: (() -> Unit)? = null) {

        // Once number_of_cards selections are held, further picks are ignored.
        if (spreadViewModel.cardsSelected.size >= spreadViewModel.spreadModel.number_of_cards) {
            return
        }

        logEvent("SpreadCardSelected", listOf("cardNum" to cardView.num))

        // The index read before selectCard is where this card goes; the index read after is the
        // next empty position, whose hint is lit when the move ends.
        val selectionIndex = spreadViewModel.nextSelectIndex()

        spreadViewModel.selectCard(cardView.num)

        val nextIndex = spreadViewModel.nextSelectIndex()

        moveCardViewToSelectedPosition(cardView, selectionIndex,
            true, offset) {

            highlightHintView(nextIndex)
            setSelectMoreCardsTooltip()

            // Fires from the move's end action, after the card has landed, whereas
            // onAllRequiredCardsSelected below fires at once while the card is still moving.
            if (nextIndex == spreadViewModel.spreadModel.number_of_cards) {
                onAllRequiredCardsMovedToSelectedPositions()
            }

            endAction?.invoke()
        }

        if (spreadViewModel.allCardsSelected()) {
            onAllRequiredCardsSelected()
        }
    }

    /**
     * Reverses selection: each selected card is unlocked, handed back through returnCard, and
     * animated to the deck spot with accumulating -8..8 jitter.
     */
    fun returnSelectedCardsToDeck(endAction: (() -> Unit)? = null) {

        val deckPos = deckPos()
        val randomOffsetValues = -8..8

        val cardsToMove = cardViewsSelected()
        val cardsCount = cardsToMove.size

        // With no selected cards, endAction runs at once and the spread is never locked.
        if (cardsCount == 0 && endAction != null) {
            endAction()
            return
        }

        lockSpread()

        cardsToMove.forEachIndexed { index, cardView ->

            cardView.lock(false)
            spreadViewModel.returnCard(cardView.num)

            deckPos.x += randomOffsetValues.random()
            deckPos.y += randomOffsetValues.random()

            if (index == cardsCount - 1) {
                cardView.animateToDeckPos(deckPos, true) {
                    unlockSpread()
                    endAction?.invoke()
                }
            } else {
                cardView.animateToDeckPos(deckPos)
            }
        }

    }

    /**
     * Drops each card's events handler before removing the view, so removed cards no longer call
     * back into this fragment.
     */
    private fun clearCardViews() {
        Log.i("SPREAD-VM", "clearCardViews")
        cardViews.forEach { cardView ->
            cardView.clearAnimation()
            cardView.eventsHandler = null
            fieldLayout?.removeView(cardView)
        }

        cardViews.clear()
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun createCardViews() {

        // Rebuilding starts from an empty field, so repeated model emissions replace cards rather
        // than stacking duplicates.
        clearCardViews()

        val cardSize = cardSize()
        val deckPos = deckPos()
        // The field's offset within its parent; each CardView receives it together with its size
        // and the deck spot it starts at.
        val originPos = PointF(fieldLayout?.left?.toFloat() ?: 0f, fieldLayout?.top?.toFloat() ?: 0f)

        spreadViewModel.cardModels.forEach { card ->

            val cardView = CardView(mContext, card.num,
                cardSize, deckPos, originPos)

            cardView.eventsHandler = this

            cardViews.add(cardView)
            fieldLayout?.addView(cardView)
        }
    }

    /**
     * Restores the current state without animation. Selected cards jump to their positions and
     * their hints light up, and the deck's stacking is redone if it was already shuffled.
     */
    open fun setupSpread() {

        // Unlock

        spreadViewModel.locked = false

        // Move selected and highlight

        val selectedCardsView = cardViewsSelected()

        selectedCardsView.forEachIndexed { index, cardView ->

            cardView.visibility = View.VISIBLE
            // Raises selected cards; deck cards get Z from the deck size down to 1 in
            // silentShuffleDeck.
            cardView.translationZ = index + 100f

            moveCardViewToSelectedPosition(cardView, index, false)
            highlightHintView(index, false)
        }

        if (spreadViewModel.shuffled) {
            silentShuffleDeck()
        }

        // A full spread goes straight to its finished state with the deck hidden instantly;
        // otherwise the hint for the next free position is lit.
        if (spreadViewModel.allCardsSelected()) {
            onAllRequiredCardsSelected(false)
        } else {
            highlightHintView(spreadViewModel.nextSelectIndex())
        }

        startPostponedEnterTransition()

        // Returning from the detailed card screen with the flag still set runs the close handling:
        // unlock, premium pulse and rating request.
        if (spreadViewModel.detailedCardOpen) {
            onDetailedCardClosed()
        }
    }

    /**
     * Hides the deck and switches the tooltip. Shows the save button unless the spread came from
     * the journal. Locks every card after the first when the spread isn't free and the user isn't
     * PRO.
     */
    open fun onAllRequiredCardsSelected(animated: Boolean = true) {

        logEvent("SpreadAllCardsSelected")

        hideDeck(animated)
        setTooltip(activity?.getString(R.string.SPREAD_VC_SPREADTIP_LABEL))

        if (spreadViewModel.loadedFromJournal == false) {
            saveSpreadButton?.showAnimated()
        }

        if (spreadViewModel.spreadModel.is_free || mainViewModel.isPRO()) {
            unlockCards()
        } else {
            lockCards()
        }

    }

    /**
     * Empty hook. selectCardView calls it when the last required card's move animation ends.
     */
    open fun onAllRequiredCardsMovedToSelectedPositions(animated: Boolean = true) {

    }

    /**
     * Reorders only the stacking: a shuffled copy of the deck gets Z from its size down to 1. With
     * 3 cards the values are 3, 2, 1, and the first shuffled card sits on top. No card moves.
     */
    private fun silentShuffleDeck() {

        val cardsToMove = cardViewsInDeck().toMutableList()

        cardsToMove.shuffle()

        cardsToMove.forEachIndexed { index, cardView ->
            cardView.translationZ = (cardsToMove.size.toFloat() - index)
        }
    }

    /**
     * Animated shuffle: deck cards alternate between two launch points and fly back to the deck
     * spot, staggered by 75 per index. The final card's callback unlocks the spread, lights the
     * next hint, shows the swipe tooltip, then runs endAction.
     */
    fun shuffleDeck(endAction: (() -> Unit)? = null) {

        spreadViewModel.shuffled = true

        val maxItemWidth = fieldLayout?.measuredWidth ?: 0
        val maxItemHeight = fieldLayout?.measuredHeight ?: 0

        // The launch points sit 12 px in from the left and right edges, two card heights above the
        // field's bottom.
        val deckShuffleStartLeft = PointF(12f,
            (maxItemHeight - (cardSize().height * 2)).toFloat())
        val deckShuffleStartRight = PointF((maxItemWidth - cardSize().width).toFloat() - 12f,
            deckShuffleStartLeft.y)

        val cardsToMove = cardViewsInDeck().toMutableList()
        cardsToMove.shuffle()

        val cardsCount = cardsToMove.size
        // A shared timing value passed to every animateShuffle call; with 78 cards it is 78 * 75 /
        // 8 = 731 after integer division.
        val offset = cardsCount * 75L / 8
        val randOffsetRange = -8..8

        logEvent("SpreadCardsShuffle")

        hideTooltip()

        lockSpread()

        cardsToMove.forEachIndexed { index, cardView ->

            cardView.translationZ = cardsCount.toFloat() - index
            // A fresh deck spot per card, so unlike showDeck the landing jitter does not
            // accumulate.
            val pos = deckPos()

            val shuffleStart = if (index % 2 == 0) {
                deckShuffleStartLeft
            } else {
                deckShuffleStartRight
            }

            // Every card on the same side shares its launch point, so its x jitter and the 10 px
            // drop add up across those cards.
            shuffleStart.x += randOffsetRange.random()
            shuffleStart.y += 10f

            pos.x += randOffsetRange.random()
            pos.y += randOffsetRange.random()

            val startOffset = 75L * index

            if (index == cardsCount - 1) {
                cardView.animateShuffle(shuffleStart, pos,
                    startOffset, offset) {

                    unlockSpread()
                    highlightHintView(spreadViewModel.nextSelectIndex())

                    val tooltip = activity?.getString(R.string.SPREAD_VC_DECKTIP_SWIPE_TO_SELECT_CARD) ?: ""
                    setTooltip(tooltip)

                    endAction?.invoke()
                }
            } else {
                cardView.animateShuffle(shuffleStart, pos,
                    startOffset, offset)
            }


        }
    }

    /**
     * left and top are fractions of the field, and the card is centred on that point. Example:
     * left 0.5 and top 0.25 on a 1000x1600 field with a 200x293 card give (400, 254).
     */
    fun cardPositionXY(cardPosition: CardPosition): PointF {

        val totalWidth = fieldLayout?.measuredWidth ?: 0
        val totalHeight = fieldLayout?.measuredHeight ?: 0

        val cardSize = cardSize()
        val widthOrigin = (cardPosition.left * totalWidth) - (cardSize.width / 2)
        val heightOrigin = (cardPosition.top * totalHeight) - (cardSize.height / 2)

        return PointF(widthOrigin, heightOrigin)
    }

    fun cardSize(): CardSize {

        val totalWidth = fieldLayout?.measuredWidth ?: 0
        // Card width is cards_size times the field width; height follows from width by a fixed
        // ratio of about 1.47. Both values truncate. Example: field width 1000 and cards_size 0.2
        // give 200 by 293. An unmeasured field gives 0 by 0.
        val cardSizeWidth = (totalWidth * spreadViewModel.spreadModel.cards_size).toInt()
        val cardSizeHeight = (cardSizeWidth / 0.6818182f).toInt()

        return CardSize(cardSizeWidth, cardSizeHeight)
    }

    private fun cardTapped(cardView: CardView) {

        logEvent("SpreadCardTapped", listOf("cardNum" to cardView.num))

        // If deck is still hidden, shuffle instead of tap on cards

        if (!spreadViewModel.allCardsSelected() && !spreadViewModel.shuffled) {
            shuffleDeck()
            return
        }

        // Select card or open detailed
        // but dragging cards ends up in cardTapped

        val selectedIndex = spreadViewModel.cardSelectedIndex(cardView.num)

        // When the spread is full, tapping a selected card opens it. Before that, tapping an
        // unselected card selects it, and tapping an already selected card does nothing.
        if (spreadViewModel.allCardsSelected() && selectedIndex != -1) {

            hideTooltip()

            if (!cardView.isDetailedDisplayed) {

                if (cardView.isLocked) {
                    showUpgradeFragment()
                } else {
                    // Stays locked until onDetailedCardClosed unlocks it after the detail screen
                    // closes.
                    lockSpread()

                    // Preload image on Glide
                    Glide.with(this).load(CardModel.image(mContext, cardView.num))
                        .preload()

                    // The interstitial is requested before navigation; whether it shows does not
                    // stop the detail screen from opening.
                    showInterstitial()
                    showDetailedFragment(cardView, selectedIndex)
                }
            }

        } else if (!spreadViewModel.isCardSelected(cardView.num)) {
            selectCardView(cardView)
        }
    }

    open fun askForRating() {

        // No review prompt while an interstitial is on screen or when no MainActivity is attached.
        if (mainViewModel.interstitialOnScreen) {
            return
        }

        mainActivity?.let { activity ->

            val manager = ReviewManagerFactory.create(mContext)
            manager.requestReviewFlow().addOnCompleteListener { task ->

                if (task.isSuccessful) {

                    // We got the ReviewInfo object
                    val reviewInfo = task.result

                    manager.launchReviewFlow(activity, reviewInfo)
                } else {
                    // There was some problem, continue regardless of the result.
                }
            }

        }

    }

    fun clearHintViews() {

        hintViews.forEach { hintView ->
            hintLayout?.removeView(hintView)
        }

        hintViews.clear()
    }

    fun createHintViews() {

        clearHintViews()
        val cardSize = cardSize()

        // Custom keys record the expected and the actual hint counts for crash reports.
        FirebaseCrashlytics.getInstance().setCustomKey("number_of_cards", spreadViewModel.spreadModel.number_of_cards)

        for (index in 0 until spreadViewModel.spreadModel.number_of_cards) {

            val position = cardPos(index)
            // There may be fewer hint models than positions; the missing ones reach HintView as
            // null.
            val hint = spreadViewModel.hintModels.getOrNull(index)

            val hintView = HintView(hint, mContext, cardSize,
                cardPositionXY(position), position.rotation)

            hintViews.add(hintView)
            hintLayout?.addView(hintView)
        }

        FirebaseCrashlytics.getInstance().setCustomKey("hintViews.count", hintViews.count())
    }

    private fun setSelectMoreCardsTooltip() {

        // Example: a 3-card spread with one card chosen leaves 2 and uses the "more cards" string
        // formatted with 2. A value of 1 uses its own string. Zero or less leaves the tooltip
        // unchanged.
        val cardsLeft = spreadViewModel.spreadModel.number_of_cards - spreadViewModel.cardsSelected.size
        var tooltip: String? = null

        if (cardsLeft == 1) {
            tooltip = activity?.getString(R.string.SPREAD_VC_DECKTIP_SELECT_1_MORE_CARD)
        } else if (cardsLeft > 1) {
            tooltip = activity?.getString(R.string.SPREAD_VC_DECKTIP_SELECT_X_MORE_CARDS, cardsLeft)
        } else {
            return
        }

        setTooltip(tooltip)
    }

    open fun setTooltip(text: String?) {

        // Fades out over 250, swaps the text when the fade ends, then fades back in, so the text
        // never changes while visible. A null text leaves the label empty.
        tooltipTextView?.let { textView ->

            textView
                .animate()
                .setDuration(250)
                .alpha(0f).withEndAction {
                    textView.text = text
                    textView.animate().setDuration(250).alpha(1f)
                }
        }
    }

    /**
     * Only fades the label; its text stays, and setTooltip fades it back in.
     */
    open fun hideTooltip() {

        tooltipTextView
            ?.animate()
            ?.setDuration(250)
            ?.alpha(0f)
    }

    private fun onNewSpreadButtonTapped() {

        if (spreadViewModel.locked) {
            return
        }

        logEvent("SpreadNewButtonTapped")

        // Empty title; the new spread starts only from the confirm button's action.
        Common.instance?.confirmDialog(mContext, "",
            getString(R.string.SPREAD_VC_CONFIRMBOX_YOU_WILL_LOSE_CURRENT_SPREAD),
            getString(R.string.CANCEL), null,
            getString(R.string.SPREAD_VC_CONFIRMBOX_OK_I_WANT_A_NEW_SPREAD)) {

            newSpread()
        }
    }

    /**
     * Runs after the interstitial: hide the save button, fade the hints, raise the deck, return
     * selected cards, shuffle, then show the hints again. Each step starts in the previous step's
     * end action. It reaches the fragment through weakSpreadFragment.get() and is skipped when
     * that yields null.
     */
    open fun newSpread() {

        val weakSpreadFragment = weak(this)

        showInterstitial {

            weakSpreadFragment.get()?.saveSpreadButton?.hideAnimated()
            weakSpreadFragment.get()?.clearHints()

            weakSpreadFragment.get()?.showDeck {

                weakSpreadFragment.get()?.returnSelectedCardsToDeck() {

                    weakSpreadFragment.get()?.shuffleDeck() {

                        weakSpreadFragment.get()?.hintLayout?.showAnimated()
                    }
                }
            }
        }
    }

    internal fun clearHints() {

        // Hints are unhighlighted only after the layout has faded out, so the change is not seen.
        hintLayout?.hideAnimated {
            hintViews.forEach { hintView ->
                hintView.unHighlight()
            }
        }

    }



    /**
     * An out-of-range index is ignored, as happens with number_of_cards once all cards are chosen.
     * text_ref is read as a 1-based position, so a text_ref of 2 shows the text of hintViews[1].
     */
    private fun highlightHintView(index: Int, animated: Boolean = true) {

        if (index < hintViews.count()) {

            hintViews[index].highlight(animated)

            val hintModel: HintModel? = hintViews[index].model
            val cardPosition: CardHintPosition? = hintModel?.hintPosition

            cardPosition?.text_ref?.let { ref ->
                val refIndex = ref.toInt() - 1

                if (refIndex >= 0 && refIndex < hintViews.count()) {
                    hintViews[refIndex].showText()
                }
            }

        }
    }

    /**
     * PRO users save at once. Others wait for the saved-spread count, with the button unclickable
     * meanwhile so a second tap can't start another count. At or above savedSpreadsLimit, a dialog
     * offers the upgrade screen instead of saving.
     */
    private fun saveSpread() {

        if (mainViewModel.isPRO()) {

            realSaveSpread()

        } else {
            saveSpreadButton?.isClickable = false

            spreadViewModel.findCurrentNumberOfSavedSpreads() { savedSpreads ->

                saveSpreadButton?.isClickable = true

                val lenConfig = LenConfig.instance
                
                if (savedSpreads >= lenConfig.savedSpreadsLimit) {

                    logEvent("SpreadSaveLimit")

                    Common.instance?.confirmDialog(mContext,
                        mContext.getString(R.string.SPREAD_VC_JOURNAL_LIMITED_TITLE),
                        mContext.getString(R.string.SPREAD_VC_JOURNAL_LIMITED_MESSAGE),
                        null,
                        null,
                        mContext.getString(R.string.SPREAD_VC_JOURNAL_LIMITED_LEARN_MORE_ABOUT_PREMIUM)) {

                        logEvent("SpreadSaveLimitMoreAboutPremiumButtonTapped")

                        showUpgradeFragment()

                    }

                } else {
                    realSaveSpread()
                }

            }
        }
    }

    private fun realSaveSpread() {

        logEvent("SpreadSaveButtonTapped")

        // A single-line text field for notes, shown as the dialog's content.
        val editText = EditText(mContext)
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.hint = mContext.getString(R.string.SAVE_SPREAD_NOTES_HINT)

        Common.instance?.alertDialog(mContext, getString(R.string.SPREAD_VC_BUTTON_SAVENOTES),
            editText, getString(R.string.SAVE_SPREAD_LABEL)) {

            // The typed notes go to saveToJournal. The screenshot is taken in its callback, from
            // the field as it looks then, and attached to the saved model.
            spreadViewModel.saveToJournal(mContext, editText.text.toString()) { savedModel ->

                logEvent("SpreadSaveOK")

                Common.instance?.alertDialog(mContext,
                    mContext.getString(R.string.SPREAD_SAVED),
                    "",
                    mContext.getString(R.string.OK))

                val bitmap: Bitmap? = fieldScreenshot(cardViewsSelected())
                bitmap?.let { savedModel.setImage(it, mContext) }
            }
        }
    }

    fun fieldScreenshot(cardViews: List<CardView>): Bitmap? {

        // No cards means no image.
        if (cardViews.count() == 0) {
            return null
        }

        val pair = findSelectedCardsRect(cardViews)
        val origin = pair.first
        val cropSize = pair.second

        fieldLayout?.let { field ->

            val width = field.measuredWidth
            val height = field.measuredHeight

            // An unmeasured field, or a crop with no area, yields null.
            if (width > 0 && height > 0 && cropSize.width > 0 && cropSize.height > 0) {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                field.draw(canvas)

                // Crops the full-field snapshot to the union of the selected cards' rotated
                // bounds, then scales to 256 wide. Bitmap.createBitmap throws if the crop runs
                // past the source, so findSelectedCardsRect keeps it inside width by height.
                val finalBitmap = Bitmap.createBitmap(bitmap, origin.x, origin.y, cropSize.width, cropSize.height)
                return finalBitmap.resizeByWidth(256)
            }

        }

        return null
    }

    private fun findSelectedCardsRect(cardViews: List<CardView>): Pair<Point, Size> {

        val maxItemWidth = fieldLayout?.measuredWidth ?: 0
        val maxItemHeight = fieldLayout?.measuredHeight ?: 0

        // Seeded inverted, top-left at the far corner and bottom-right at the origin, so the first
        // card's bounds replace both.
        val topLeft = PointF(maxItemWidth.toFloat(), maxItemHeight.toFloat())
        val bottomRight = PointF(0f, 0f)

        cardViews.forEach { cardView ->

            val drawingRect = Rect()
            val currentMatrix = cardView.matrix
            cardView.getDrawingRect(drawingRect)

            // Mapping through the view's matrix applies its translation, rotation and scale, so a
            // tilted card contributes the axis-aligned box around its rotated extent.
            val rotatedRect = RectF(drawingRect)
            currentMatrix.mapRect(rotatedRect)

            if (rotatedRect.left < topLeft.x) {
                topLeft.x = rotatedRect.left
            }

            if (rotatedRect.top < topLeft.y) {
                topLeft.y = rotatedRect.top
            }

            if (rotatedRect.right > bottomRight.x) {
                bottomRight.x = rotatedRect.right
            }

            if (rotatedRect.bottom > bottomRight.y) {
                bottomRight.y = rotatedRect.bottom
            }
        }

        // A card that runs past the field's edge is cut at the edge.
        topLeft.set(topLeft.x.coerceAtLeast(0f), topLeft.y.coerceAtLeast(0f))
        bottomRight.set(bottomRight.x.coerceAtMost(maxItemWidth.toFloat()), bottomRight.y.coerceAtMost(maxItemHeight.toFloat()))

        // Example: bounds from (100, 200) to (700, 900) give origin (100, 200) and size 600x700.
        return Pair(
            Point(topLeft.x.toInt(), topLeft.y.toInt()),
            Size((bottomRight.x - topLeft.x).toInt(), (bottomRight.y - topLeft.y).toInt()))

    }

    private fun notesButtonTapped() {

        val title = getString(R.string.SPREADVIEWCONTROLLER_JOURNAL_NOTES_TITLE)
        // With no saved model or no notes, the dialog shows an empty message.
        val notes = spreadViewModel.dataModel.savedSpreadModel?.notes ?: ""

        Common.instance?.alertDialog(mContext, title, notes, getString(R.string.OK))
    }

    open fun checkForSelectedCards() {

        // An existing selection takes precedence; journal data is applied only when nothing is
        // selected.
        if (spreadViewModel.cardsSelected.count() > 0) {
            return
        }

        if (spreadViewModel.loadedFromJournal == true) {
            spreadViewModel.dataModel.savedSpreadModel?.selectedCardNums?.let { cardNums ->
                newSpreadButton?.hideAndDisable()
                saveSpreadButton?.hideAndDisable()
                // A restored journal spread hides the new and save buttons; setupSpread then moves
                // these cards into place.
                spreadViewModel.selectCards(cardNums)
            }
        }

    }

    open fun onModelLoaded() {
        // Order matters. Card views must exist before the deck is shuffled and before setupSpread
        // matches selected numbers to views. Hint views must exist before setupSpread lights them.
        // checkForSelectedCards must restore the selection before setupSpread places it.
        createCardViews()
        silentShuffleDeck()
        createHintViews()
        checkForSelectedCards()

        setupSpread()

        notesButton?.visibility = View.GONE

        // Journal and onboarding spreads get no new-spread button. The notes button appears only
        // for a journal spread with non-empty notes.
        if (spreadViewModel.loadedFromJournal || args.fromOnboarding) {

            newSpreadButton?.visibility = View.GONE
            newSpreadButton?.hide()

            val model = spreadViewModel.dataModel.savedSpreadModel

            if (spreadViewModel.loadedFromJournal && model?.notes.isNullOrEmpty() == false) {
                notesButton?.showAndEnable()
            }

        } else {
            newSpreadButton?.showAndEnable()
        }
    }

    open fun showDetailedFragment(cardView: CardView, selectedIndex: Int) {
        // setupSpread reads this flag on return to run onDetailedCardClosed.
        spreadViewModel.detailedCardOpen = true
        // Passes the card number, its selection index and the view model's tag; the card view is
        // the shared element, matched by its transitionName.
        val action = SpreadFragmentDirections.actionSpreadFragmentToDetailedCardFragment(cardView.num, selectedIndex, spreadViewModel.tag)
        val extras = FragmentNavigatorExtras(cardView to cardView.transitionName)
        findNavController().navigateSafe(action, extras)
    }

    companion object {
        private const val SAVED_SPREAD_ID = "SAVED_SPREAD_ID"
    }

}
