/*
 * Stores the user's details through UserDetailsDao and migrates details kept in the old default
 * shared preferences into that store. hasOld tells whether a migration is due. importOld reads
 * names, dates, sex and relationship status from preferences, re-encodes any old photo files in
 * place, builds a UserDetails and saves it only if it passes its own check. removeOld clears those
 * preference keys, and userDetailsLive serves the stored details to observers.
 */
package com.vellevo.len.database

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import com.vellevo.len.R
import com.vellevo.len.common.Common
import com.vellevo.len.common.LenConfig
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.common.fitRatio
import com.vellevo.len.extensions.StringKt
import com.vellevo.len.journal.JournalUtils
import com.vellevo.len.models.UserDetails
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date

class UserDetailsRepository(private val userDetailsDao: UserDetailsDao) {

    /**
     * Decodes the file, passes the bitmap through fitRatio with the PersonalPictureRatio
     * dimension, and overwrites the same file with a JPEG at quality 75.
     */
    private fun fixPersonalPhoto(context: Context, image: File) {
        val bytes = image.readBytes()
        // A file that does not decode as an image is left as it is.
        var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
        bitmap = bitmap.fitRatio(ResourcesCompat.getFloat(context.resources, R.dimen.PersonalPictureRatio))
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)
        image.writeBytes(outputStream.toByteArray())
    }

    /**
     * Both legacy photo files in filesDir are rewritten in place; a file that does not exist is
     * skipped.
     */
    private fun importOldPhotos(context: Context) {
        val personalImage = File(context.filesDir, "personal_image.jpg")
        val partnerImage = File(context.filesDir, "partner_image.jpg")

        if (personalImage.exists()) {
            fixPersonalPhoto(context, personalImage)
        }

        if (partnerImage.exists()) {
            fixPersonalPhoto(context, partnerImage)
        }
    }

    /**
     * Returns a file URI string for the legacy photo of the given card type, or null when that
     * file is absent; any type other than PERSONAL maps to the partner file.
     */
    private fun photoURIString(context: Context, cardType: PersonalCardType): String? {
        var filename = if (cardType == PersonalCardType.PERSONAL) "personal_image.jpg" else "partner_image.jpg"
        val image = File(context.filesDir, filename)
        if (image.exists()) {
            return image.toURI().toString()
        }
        return null
    }

    /**
     * Old data counts as present only when a non-empty userName is stored in the preferences file
     * named after the package.
     */
    fun hasOld(context: Context): Boolean {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                context.packageName + "_preferences",
                Context.MODE_PRIVATE
        )
        val userName = sharedPreferences.getString("userName", "")
        return !userName.isNullOrEmpty()
    }

    suspend fun importOld(context: Context) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                context.packageName + "_preferences",
                Context.MODE_PRIVATE
        )
        val userName = sharedPreferences.getString("userName", "")
        val userDateString = sharedPreferences.getString("userDate", "")
        // The date text is parsed with the yyyy-MM-dd pattern; a null result stops the import at
        // the required-field check below.
        val userDate: Date? = userDateString?.let { StringKt.toDate(it, "yyyy-MM-dd") }

        val partnerName = sharedPreferences.getString("partnerName", "")
        val partnerDateString = sharedPreferences.getString("partnerDate", "")
        val partnerDate: Date? = partnerDateString?.let { StringKt.toDate(it, "yyyy-MM-dd") }

        // Stored integers are mapped to enums by JournalUtils, with 1 and 3 used when the keys are
        // absent.
        val userSex = JournalUtils.findSex(sharedPreferences.getInt("userSex", 1))
        val userPartner = JournalUtils.findRelationshipStatus(sharedPreferences.getInt("userPartner", 3))

        // Photos are fixed and their URIs read before the required-field check, so the files are
        // rewritten even when the import is then abandoned.
        importOldPhotos(context)

        val personalImageURI = photoURIString(context, PersonalCardType.PERSONAL)
        val partnerImageURI = photoURIString(context, PersonalCardType.PARTNER)

        // don't import if missing important details
        if (userName == null || userDate == null || partnerName == null || partnerDate == null) return

        val model = UserDetails(0,
                                userName,
                                userDate,
                                userSex,
                                userPartner,
                                partnerName,
                                partnerDate,
                                personalImageURI,
                                partnerImageURI)

        // check values before inserting in DB
        if (!model.check()) {
            // A failed check is logged and reported as an event and nothing is saved; the
            // preference keys stay, so hasOld still returns true.
            Common.instance?.logError("Unable to import old UserDetails [{$model}]")
            Common.instance?.logEvent("UserDetailsOldImportError")
            return
        }

        // Only after a successful save is onboarding marked complete and the model's log
        // parameters registered as log super properties.
        save(model)
        LenConfig.instance.onboardingCompleted = true
        Common.instance?.logEvent("UserDetailsOldImported")
        Common.instance?.setLogSuperProperties(model.logParams())
    }

    /**
     * Clears the six legacy keys with apply, which commits in the background; the photo files are
     * left untouched, and afterwards hasOld returns false.
     */
    fun removeOld(context: Context) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                context.packageName + "_preferences",
                Context.MODE_PRIVATE
        )
        sharedPreferences.edit()
                .remove("userName")
                .remove("userDate")
                .remove("partnerName")
                .remove("partnerDate")
                .remove("userSex")
                .remove("userPartner")
                .apply()
    }

    /**
     * Each read calls the DAO's load again; the LiveData's value is nullable.
     */
    val userDetailsLive: LiveData<UserDetails?>
        get() = userDetailsDao.load()

    suspend fun save(userDetails: UserDetails) {
        userDetailsDao.save(userDetails)
    }

}
