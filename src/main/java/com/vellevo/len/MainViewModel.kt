package com.vellevo.len

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.vellevo.len.database.UserDetailsRepository
import kotlinx.coroutines.launch

class MainViewModel : MainViewModelBase() {
    fun importOldUserDetails(context: Context, userDetailsRepository: UserDetailsRepository) {
        // Old user details are imported only when they exist.
        userDetailsRepository.takeIf { it.hasOld(context) }?.let {
            viewModelScope.launch {
                it.importOld(context)
                // The old details go only once the import has read and saved them.
                it.removeOld(context)
            }
        }
    }
}
