/*
 * Extends the base spread view model with the user's details, which are later shown on personal
 * cards and saved with the spread. A new spread follows the repository's live user details. A
 * spread opened from the journal gets a fixed LiveData holding its stored details once the saved
 * model arrives. Saving inserts the spread first to get its ID, then copies the photos under names
 * built from that ID, then updates the same record.
 */
package com.vellevo.len.spread

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.database.JournalRepository
import com.vellevo.len.database.SpreadsRepository
import com.vellevo.len.database.UserDetailsRepository
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.models.UserDetails
import com.vellevo.len.photoSelect.PhotoSelectViewModel
import kotlinx.coroutines.launch

class SpreadViewModel(
    repository: SpreadsRepository,
    journalRepository: JournalRepository,
    userDetailsRepository: UserDetailsRepository,
    tag: Int,
    savedSpreadID: Long
) : SpreadViewModelBase(repository, journalRepository, tag, savedSpreadID) {

    /**
     * Set in init only for new spreads; for journal spreads it stays unset until
     * savedSpreadModelLoaded runs, so reading it or userDetails earlier throws.
     */
    lateinit var userDetailsLive: LiveData<UserDetails?>
    var userDetailsSet = false
    var personalCardsDisplayed = false

    companion object {

        /**
         * Replaces every placeholder occurrence, e.g. id 42 turns "p_##SAVED_SPREAD_ID##.jpg" into
         * "p_42.jpg".
         */
        fun savedPhotoName(template: String, id: Long): String {
            return template.replace("##SAVED_SPREAD_ID##", id.toString())
        }
    }

    init {
        if (savedSpreadID <= 0L) userDetailsLive = userDetailsRepository.userDetailsLive
    }

    val userDetails: UserDetails? get() {
        return userDetailsLive.value
    }

    override fun savedSpreadModelLoaded(savedSpreadModel: SavedSpreadModel) {
        super.savedSpreadModelLoaded(savedSpreadModel)
        // Calls super first, so the base data model has been updated before the details LiveData
        // is replaced.
        userDetailsLive = MutableLiveData(savedSpreadModel.userDetails)
    }

    override fun saveToJournal(context: Context, notes: String, endAction: ((SavedSpreadModel) -> Unit)?) {
        val data = SavedSpreadModel(
            null,
            spreadModel.tag,
            notes,
            System.currentTimeMillis() / 1000,
            cardsSelected,
            userDetailsLive.value?.copy()
        )
        // The photo names need the ID that saveSpread returns, so the insert must come before the
        // copies and the update.
        viewModelScope.launch {
            val spreadID = journalRepository.saveSpread(data)
            val personalName = savedPhotoName(PhotoSelectViewModel.SAVED_PERSONAL_IMAGE_FILENAME, spreadID)
            val partnerName = savedPhotoName(PhotoSelectViewModel.SAVED_PARTNER_IMAGE_FILENAME, spreadID)
            // When userDetails is null, neither photo assignment runs and the record is updated
            // unchanged.
            data.userDetails?.personalPhotoUri =
                data.userDetails?.copyPhoto(context, PersonalCardType.PERSONAL, personalName)
            data.userDetails?.partnerPhotoUri =
                data.userDetails?.copyPhoto(context, PersonalCardType.PARTNER, partnerName)
            journalRepository.updateSavedSpread(data)
            // Runs only after the update, so the callback receives the record with photo URIs set.
            endAction?.let { it(data) }
        }
    }
}
