/*
 * Passes the repository's user details LiveData on to the screen, and forwards edits to the
 * repository's save inside viewModelScope.
 */
package com.vellevo.len.userDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vellevo.len.database.UserDetailsRepository
import com.vellevo.len.models.UserDetails
import kotlinx.coroutines.launch

class UserDetailsViewModel(
    private val userDetailsRepository: UserDetailsRepository
) : ViewModel() {

    val userDetailsLive: LiveData<UserDetails?> = userDetailsRepository.userDetailsLive

    /**
     * Returns only the value the LiveData holds right now, which is null if none has been set yet.
     */
    fun getUserDetails() = userDetailsLive.value

    fun save(userDetails: UserDetails) {
        viewModelScope.launch {
            userDetailsRepository.save(userDetails)
        }
    }
}
