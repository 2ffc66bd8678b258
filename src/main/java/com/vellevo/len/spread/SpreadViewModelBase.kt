/*
 * Gathers a spread's definition, hints, full card list and, when opened from the journal, its
 * saved record into one SpreadDataModelBase through a MediatorLiveData. Each source callback
 * stores its part and calls checkLiveData, which publishes the model only when check() passes.
 * Alongside this it keeps two lists of card numbers, the deck and the selection, moved between by
 * selectCard and returnCard. The non-null getters at the end assume the model has been published;
 * calling them earlier throws.
 */
package com.vellevo.len.spread

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vellevo.len.database.JournalRepository
import com.vellevo.len.database.SpreadsRepository
import com.vellevo.len.models.CardModel
import com.vellevo.len.models.HintModel
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.models.SpreadModel
import kotlinx.coroutines.launch

open class SpreadViewModelBase constructor(
    private val repository: SpreadsRepository,
    val journalRepository: JournalRepository,
    val tag: Int,
    private val savedSpreadID: Long = 0L
) : ViewModel() {
    var cardsInDeck = mutableListOf<Int>()
    var cardsSelected = mutableListOf<Int>()
    /**
     * Setting true increments the count even when the flag is already true.
     */
    var detailedCardOpen = false
        set(value) {
            // counts how often a detailed card has been opened
            if (value) {
                detailedCardOpenCount++
            }
            field = value
        }
    var detailedCardOpenCount = 0
    var locked = false
    var shuffled = false

    /**
     * Every publish posts the same _spreadDataModel instance, so observers see one object mutated
     * in place.
     */
    var spreadDataModelLive = MediatorLiveData<SpreadDataModelBase>()
    private var _spreadDataModel = SpreadDataModelBase()

    val selectedCardModel = MutableLiveData<CardModel>()

    var loadedFromJournal = false

    fun isCardSelected(num: Int): Boolean {
        return cardsSelected.contains(num)
    }

    private fun onSpreadModelLoaded(spreadModel: SpreadModel?) {
        // gets the spread model
        _spreadDataModel.spreadModel = spreadModel
        checkLiveData()
    }

    private fun onHintModelsLoaded(hintModels: List<HintModel>?) {
        // get all the hints for the spread
        _spreadDataModel.hintModels = hintModels
        checkLiveData()
    }

    /**
     * The card list must be stored before check runs, and the deck is filled from it in list
     * order.
     */
    private fun onCardModelsLoaded(cardModels: List<CardModel>) {
        _spreadDataModel.cardModels = cardModels
        onCardsLoaded(cardModels)
        checkLiveData()
    }

    private fun onCardsLoaded(cardModels: List<CardModel>) {
        for (card in cardModels) {
            // Numbers are appended without clearing, so each emission of the card source adds them
            // again.
            cardsInDeck.add(card.num)
        }
    }

    private fun onSavedSpreadModelLoaded(savedSpreadModel: SavedSpreadModel) {
        savedSpreadModelLoaded(savedSpreadModel)
    }

    init {
        // MediatorLiveData forwards these sources only while spreadDataModelLive has an active
        // observer.
        spreadDataModelLive.addSource(repository.loadSpreadByTagLive(tag), ::onSpreadModelLoaded)
        spreadDataModelLive.addSource(repository.loadHintsLive(tag), ::onHintModelsLoaded)
        spreadDataModelLive.addSource(repository.loadCardsLive(), ::onCardModelsLoaded)

        if (savedSpreadID > 0L) {
            loadedFromJournal = true
            spreadDataModelLive.addSource(
                journalRepository.loadSavedSpreadModelLive(savedSpreadID),
                ::onSavedSpreadModelLoaded
            )
        } else {
            loadedFromJournal = false
            // skipSaved is set before checkLiveData, as no saved-spread source is added on this
            // path.
            _spreadDataModel.skipSaved = true
            checkLiveData()
        }
    }

    private fun checkLiveData() {
        if (_spreadDataModel.check()) {
            spreadDataModelLive.value = _spreadDataModel
        }
    }

    /**
     * Open so SpreadViewModel can also swap in the saved user details; overrides should call this.
     */
    open fun savedSpreadModelLoaded(savedSpreadModel: SavedSpreadModel) {
        _spreadDataModel.savedSpreadModel = savedSpreadModel
        checkLiveData()
    }

    fun selectCard(num: Int) {
        // If num is not in the deck, remove does nothing but num is still appended to the
        // selection.
        cardsInDeck.remove(num)
        cardsSelected.add(num)
    }

    fun findCardModel(number: Int): CardModel? {
        return dataModel.cardModels?.find { it.num == number }
    }

    fun cardSelectedIndex(num: Int): Int {
        // Returns -1 for a card that is not selected.
        return cardsSelected.indexOf(num)
    }

    /**
     * The selection is zero-based, so its size is the position the next card takes.
     */
    fun nextSelectIndex(): Int {
        return cardsSelected.size
    }

    fun allCardsSelected(): Boolean {
        // Uses >= so a selection larger than the spread size still counts as complete.
        return cardsSelected.size >= spreadModel.number_of_cards
    }

    open fun saveToJournal(
        context: Context,
        notes: String,
        endAction: ((SavedSpreadModel) -> Unit)? = null
    ) {
        val data = SavedSpreadModel(
            null,
            spreadModel.tag,
            notes,
            System.currentTimeMillis() / 1000,
            cardsSelected
        )
        viewModelScope.launch {
            // The returned ID is not used here; only the subclass needs it for photo names.
            journalRepository.saveSpread(data)
            endAction?.let { it(data) }
        }
    }

    val cardModels: List<CardModel> get() {
        return dataModel.cardModels!!
    }

    val spreadModel: SpreadModel get() {
        return dataModel.spreadModel!!
    }

    val hintModels: List<HintModel> get() {
        return dataModel.hintModels!!
    }

    val savedSpreadModel: SavedSpreadModel? get() {
        // Unlike the getters around it, this returns null rather than throwing before publish or
        // for new spreads.
        return spreadDataModelLive.value?.savedSpreadModel
    }

    fun findCurrentNumberOfSavedSpreads(endAction: ((Int) -> Unit)? = null) {
        viewModelScope.launch {
            var num = journalRepository.numberOfSavedSpreads()
            endAction?.let { it(num) }
        }
    }

    fun returnCard(card: Int) {
        cardsSelected.remove(card)
        // A returned card goes to the end of the deck, not back to its old position.
        cardsInDeck.add(card)
    }

    fun selectCards(selectedCardNums: List<Int>) {
        selectedCardNums.forEach { num ->
            this.selectCard(num)
        }
    }

    val dataModel: SpreadDataModelBase get() {
        // Throws until checkLiveData has published a value at least once.
        return spreadDataModelLive.value!!
    }
}
