/*
 * Backs a photo selection screen by exposing the repository's live user details and saving
 * UserDetails in a viewModelScope coroutine. It also writes or deletes a single JPEG photo for the
 * current personalCardType. Only PARTNER and PERSONAL map to a filename, so the photo calls do
 * nothing for any other type.
 */
package com.vellevo.len.photoSelect

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vellevo.len.common.FileUtils
import com.vellevo.len.common.ImageUtils
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.database.UserDetailsRepository
import com.vellevo.len.models.UserDetails
import kotlinx.coroutines.launch

class PhotoSelectViewModel(
        private val userDetailsRepository: UserDetailsRepository,
        val personalCardType: PersonalCardType
) : ViewModel() {
    val userDetailsLive = userDetailsRepository.userDetailsLive

    /**
     * Set to true only by deletePhoto in this class and never reset here.
     */
    var photoChanged = false

    companion object {
        const val PERSONAL_IMAGE_FILENAME = "personal_image.jpg"
        const val PARTNER_IMAGE_FILENAME = "partner_image.jpg"
        const val SAVED_ID_KEY = "##SAVED_SPREAD_ID##"
        /**
         * Inserts "_" plus SAVED_ID_KEY before the extension, so personal_image.jpg becomes
         * personal_image_##SAVED_SPREAD_ID##.jpg.
         */
        val SAVED_PERSONAL_IMAGE_FILENAME = PERSONAL_IMAGE_FILENAME.replace(".jpg", "_$SAVED_ID_KEY.jpg")
        val SAVED_PARTNER_IMAGE_FILENAME = PARTNER_IMAGE_FILENAME.replace(".jpg", "_$SAVED_ID_KEY.jpg")
    }

    fun save(userDetails: UserDetails) {
        viewModelScope.launch {
            userDetailsRepository.save(userDetails)
        }
    }

    /**
     * A null result makes savePhoto and deletePhoto skip all work, including invoking endAction.
     */
    private fun savedPhotoFilename(type: PersonalCardType) = when (type) {
        PersonalCardType.PARTNER -> PARTNER_IMAGE_FILENAME
        PersonalCardType.PERSONAL -> PERSONAL_IMAGE_FILENAME
        else -> null
    }

    fun savePhoto(context: Context, bitmap: Bitmap, endAction: ((String) -> Unit)? = null) {
        savedPhotoFilename(personalCardType)?.let { filename ->
            viewModelScope.launch {
                // Compresses at quality 75, and endAction receives the returned path only after
                // the write, inside the same coroutine.
                val savedPath = ImageUtils.saveBitmapToFile(context, bitmap, filename, Bitmap.CompressFormat.JPEG, 75)
                endAction?.invoke(savedPath)
            }
        }
    }

    fun deletePhoto(context: Context) {
        savedPhotoFilename(personalCardType)?.let { filename ->
            photoChanged = true
            FileUtils.deleteFile(context, filename)
        }
    }
}
