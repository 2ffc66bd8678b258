/*
 * Builds the model for the detailed personal card screen by joining user details with a
 * zodiac-based description. The init block picks where the details come from: a saved journal
 * spread when savedSpreadID is positive, otherwise the live user details. Each details update is
 * stored in one shared mutable model and starts a coroutine that looks up zodiac signs and the
 * text chosen by personalCardType. The coroutine writes that text to cardDescription, which the
 * mediator also observes. The mediator publishes the shared model only once both details and
 * description are non-null, so getDetailedPersonalCardModel depends on that first emission having
 * happened.
 */
package com.vellevo.len.detailedCard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.database.JournalRepository
import com.vellevo.len.database.LoveRepository
import com.vellevo.len.database.UserDetailsRepository
import com.vellevo.len.extensions.custom
import com.vellevo.len.models.RelationshipStatus
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.models.UserDetails
import com.vellevo.len.models.UserSex
import kotlinx.coroutines.launch

class DetailedPersonalCardViewModel(
    private val repository: LoveRepository,
    userDetailsRepository: UserDetailsRepository,
    journalRepository: JournalRepository,
    val num: Int,
    val personalCardType: PersonalCardType,
    val savedSpreadID: Long
) :
    ViewModel() {

    /**
     * This is drawn once per ViewModel, as 1 or 2, so repeated reloads ask for the same ideal
     * partner variant.
     */
    private val idealPartnerNum = (1..2).random()

    /**
     * This holds the result of the lookup coroutine and feeds it back into the mediator.
     */
    private val cardDescription = MutableLiveData<String?>()
    var loadedFromJournal = false

    /**
     * Every emission republishes this same instance, so observers receive one reference whose
     * fields have changed.
     */
    private var _detailedPersonalCardModel = DetailedPersonalCardModel()
    var detailedPersonalCardLiveModel = MediatorLiveData<DetailedPersonalCardModel>()

    init {
        // An id of 0 or below means no saved spread; for example, 0L falls through to the live
        // user details branch.
        if (savedSpreadID > 0L) {
            loadedFromJournal = true
            detailedPersonalCardLiveModel.addSource(
                journalRepository.loadSavedSpreadModelLive(savedSpreadID)
            ) { onSavedSpreadChanged(it) }
        } else {
            detailedPersonalCardLiveModel.addSource(
                userDetailsRepository.userDetailsLive
            ) { onUserDetailsChanged(it) }
        }
        detailedPersonalCardLiveModel.addSource(cardDescription) { onCardDescriptionChanged(it) }
    }

    private fun onSavedSpreadChanged(model: SavedSpreadModel) {
        userDetailsLoaded(model.userDetails)
        checkLiveData()
    }

    private fun onUserDetailsChanged(details: UserDetails?) {
        userDetailsLoaded(details)
        checkLiveData()
    }

    private fun onCardDescriptionChanged(s: String?) {
        _detailedPersonalCardModel.cardDescription = s
        checkLiveData()
    }

    private fun checkLiveData() {
        // For example, when details arrive first with the description still null, nothing is
        // emitted; the description's arrival then publishes. A null description leaves the
        // previous value in place.
        if (_detailedPersonalCardModel.userDetails != null &&
            _detailedPersonalCardModel.cardDescription != null
        ) {
            detailedPersonalCardLiveModel.value = _detailedPersonalCardModel
        }
    }

    private fun loadDescription() {
        _detailedPersonalCardModel.userDetails?.let { userDetails ->
            val userBirthDate = userDetails.birthDate.custom(1, 2000)
            val partnerBirthDate = userDetails.partnerBirthDate.custom(1, 2000)
            val zeroBasedUserSex = userDetails.sex.ordinal
            // Any sex other than MALE maps to the MALE ordinal.
            val oppositeZeroBasedSex =
                if (userDetails.sex == UserSex.MALE) UserSex.FEMALE.ordinal else UserSex.MALE.ordinal

            // Each details update launches a new coroutine, and earlier ones keep running.
            // Whichever finishes last sets cardDescription.
            viewModelScope.launch {
                val userZodiac = repository.findZodiac(userBirthDate)
                val partnerZodiac = repository.findZodiac(partnerBirthDate)

                val desc = when (personalCardType) {
                    PersonalCardType.RELATIONSHIP -> relationshipDescription(userZodiac, partnerZodiac)
                    PersonalCardType.PERSONAL -> personalCardDescription(userZodiac, zeroBasedUserSex)
                    PersonalCardType.PARTNER -> partnerCardDescription(
                        // without a partner the ideal one is matched to the user's own sign (matches.personal)
                        if (userDetails.relationshipStatus == RelationshipStatus.DONTHAVE_PARTNER) userZodiac else partnerZodiac,
                        oppositeZeroBasedSex, userDetails.relationshipStatus)
                }

                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                cardDescription.value = desc
            }
        }
    }

    private suspend fun partnerCardDescription(partnerZodiac: Int, partnerSex: Int, status: RelationshipStatus): String? {
        return when (status) {
            RelationshipStatus.DONTHAVE_PARTNER -> {
                // If no ideal sign is found, the whole function returns null, so the card stays
                // unpublished.
                val idealZodiac = repository.findIdealZodiac(idealPartnerNum, partnerZodiac)
                repository.idealDescription(idealZodiac ?: return null, partnerSex)
            }
            RelationshipStatus.HAVE_PARTNER, RelationshipStatus.DREAM_ABOUT_SOMEONE -> {
                repository.partnerDescription(partnerZodiac, partnerSex)
            }
            else -> null
        }
    }

    private suspend fun personalCardDescription(zodiac: Int, sex: Int): String? {
        return repository.personalDescription(zodiac, sex)
    }

    private suspend fun relationshipDescription(userZodiac: Int, partnerZodiac: Int): String? {
        return repository.relationshipDescription(userZodiac, partnerZodiac)
    }

    /**
     * Null details also clear the stored details, which blocks checkLiveData; loadDescription then
     * does nothing because of its null check.
     */
    private fun userDetailsLoaded(userDetails: UserDetails?) {
        _detailedPersonalCardModel.userDetails = userDetails
        userDetails?.let {
            _detailedPersonalCardModel.userDetails = userDetails
        }
        loadDescription()
    }

    fun getDetailedPersonalCardModel(): DetailedPersonalCardModel {
        // This throws a NullPointerException if it is called before the mediator has emitted a
        // complete model.
        return detailedPersonalCardLiveModel.value!!
    }

}
