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
            }

            // removeOld runs straight after launch, without waiting for importOld to finish.
            it.removeOld(context)
        }
    }
}
