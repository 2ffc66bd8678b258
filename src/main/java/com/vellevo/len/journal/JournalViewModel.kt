/*
 * Holds the journal screen's state. On creation it loads all spreads once in the background, and
 * it exposes the repository's live list of saved spreads. Deletes and legacy-journal maintenance
 * are passed on to the repositories and JournalUtils. Import runs in viewModelScope and then
 * publishes the JournalUtils error flag.
 */
package com.vellevo.len.journal

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vellevo.len.database.JournalRepository
import com.vellevo.len.database.SpreadsRepository
import com.vellevo.len.database.loadAllSpreads
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.models.SpreadModel
import kotlinx.coroutines.launch

class JournalViewModel(
    val spreadsRepository: SpreadsRepository,
    val journalRepository: JournalRepository) : ViewModel() {

    var spreadModels =  MutableLiveData<List<SpreadModel>>()
    /**
     * Stays null until an import has finished, then holds the error flag that import left.
     */
    val journalImportError = MutableLiveData<Boolean?>(null)

    val journalItems: LiveData<List<SavedSpreadModel>>
        get() = journalRepository.savedSpreadsLive

    init {
        viewModelScope.launch {
            spreadModels.postValue(spreadsRepository.loadAllSpreads())
        }
    }

    fun deleteSavedSpread(savedSpread: SavedSpreadModel){
        viewModelScope.launch {
            journalRepository.deleteSpread(savedSpread)
        }
    }

    fun deleteOldJournal(context: Context){
        JournalUtils(context).deleteOldJournal()
    }

    fun uploadAndDeleteOldJournal(context: Context){
        // Deletion is passed as the upload callback rather than run straight away.
        JournalUtils(context).uploadOldJournal {
            JournalUtils(context).deleteOldJournal()
        }
    }

    fun importFromOldJournal(context: Context){
        val journalUtils = JournalUtils(context)
        viewModelScope.launch {
            journalUtils.importOldJournal(spreadsRepository, journalRepository)
            // This is read only after importOldJournal returns, so it reflects that run. Assigning
            // value works because viewModelScope uses the main dispatcher.
            journalImportError.value = journalUtils.oldJournalImportError
        }
    }

}
