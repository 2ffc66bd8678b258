/*
 * UserDetails holds one user's profile: name, birth date, sex, relationship status, and a
 * partner's name, birth date and photo. It is serializable, and both dates go through
 * DateSerializer. Most behaviour picks between the personal and the partner photo URI according to
 * a PersonalCardType. check validates the form, the photo methods copy, clear or load the chosen
 * photo, and logParams flattens the data into key/value pairs.
 */
package com.vellevo.len.models

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.vellevo.len.R
import com.vellevo.len.common.FileUtils
import com.vellevo.len.common.ImageUtils
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.database.DateSerializer
import com.vellevo.len.extensions.dateFromString
import java.net.URI
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class UserDetails(
    val id: Int = 0,
    var name: String = "",
    @Serializable(with = DateSerializer::class) var birthDate: Date = dateFromString("1980-01-01"),
    var sex: UserSex = UserSex.FEMALE,
    var relationshipStatus: RelationshipStatus = RelationshipStatus.NOT_SELECTED,
    var partnerName: String = "",
    @Serializable(with = DateSerializer::class) var partnerBirthDate: Date = dateFromString("1980-01-01"),
    var personalPhotoUri: String? = null,
    var partnerPhotoUri: String? = null
) {

    /**
     * A profile is complete only when it has a name and a chosen status. Both HAVE_PARTNER and
     * DREAM_ABOUT_SOMEONE also need a partner name, while DONTHAVE_PARTNER passes with it empty.
     */
    fun check(): Boolean {
        if (name.isEmpty() || relationshipStatus == RelationshipStatus.NOT_SELECTED) return false
        if (relationshipStatus == RelationshipStatus.DREAM_ABOUT_SOMEONE && partnerName.isEmpty()) return false
        if (relationshipStatus == RelationshipStatus.HAVE_PARTNER && partnerName.isEmpty()) return false
        return true
    }

    /**
     * Any card type other than PERSONAL or PARTNER leaves both URIs unchanged.
     */
    fun removePhoto(personalCardType: PersonalCardType) {
        if (personalCardType == PersonalCardType.PERSONAL) {
            personalPhotoUri = null
        } else if (personalCardType == PersonalCardType.PARTNER) {
            partnerPhotoUri = null
        }
    }

    /**
     * Returns whatever FileUtils.copyFileUri gives for the chosen photo, or null when that URI is
     * null or empty. The string is parsed with java.net.URI, whose constructor throws
     * URISyntaxException on malformed input.
     */
    fun copyPhoto(context: Context, personalCardType: PersonalCardType, newName: String): String? {
        val uri = if (personalCardType == PersonalCardType.PERSONAL) personalPhotoUri else partnerPhotoUri
        if (!uri.isNullOrEmpty()) {
            return FileUtils.copyFileUri(context, URI(uri), newName)
        }
        return null
    }

    /**
     * Yields null when no URI is set, when the bitmap fails to load, or when the photomask
     * drawable is unavailable. Otherwise it returns the photo with that mask applied by
     * ImageUtils.applyMask.
     */
    fun photoBitmap(context: Context, personalCardType: PersonalCardType): Bitmap? {
        val uri = when (personalCardType) {
            PersonalCardType.PERSONAL -> personalPhotoUri
            PersonalCardType.PARTNER -> partnerPhotoUri
            else -> null
        }
        if (uri != null) {
            val photoBitmap = ImageUtils.loadBitmapFromUri(context, Uri.parse(uri))
            if (photoBitmap != null) {
                ContextCompat.getDrawable(context, R.drawable.photomask)?.let {
                    return ImageUtils.applyMask(photoBitmap, it.toBitmap())
                }
            }
        }
        return null
    }

    fun logParams(): List<Pair<String, Any>> {
        // Every sex other than MALE is reported as "F".
        val sex = if (this.sex == UserSex.MALE) "M" else "F"
        val relationshipStatus = when (this.relationshipStatus) {
            RelationshipStatus.HAVE_PARTNER -> "HavePartner"
            RelationshipStatus.DREAM_ABOUT_SOMEONE -> "DreamAboutSomeone"
            RelationshipStatus.DONTHAVE_PARTNER -> "DontHavePartner"
            else -> "NotSelected"
        }
        val personalPhoto = !this.personalPhotoUri.isNullOrEmpty()
        val partnerPhoto = !this.partnerPhotoUri.isNullOrEmpty()
        // Age counts whole 365-day years of elapsed milliseconds, truncated, so leap days are
        // ignored. For example, 3,650 elapsed days give 10, and 3,649 give 9.
        val age = (Date().time - birthDate.time) / (1000L * 60 * 60 * 24 * 365)
        return listOf(
            "sex" to sex,
            "relationshipStatus" to relationshipStatus,
            "age" to age.toInt(),
            "personalPhoto" to personalPhoto,
            "partnerPhoto" to partnerPhoto
        )
    }

    // Equality compares the user data only; the id is ignored.
    override fun equals(other: Any?): Boolean {
        if (other is UserDetails) {
            if (name == other.name && birthDate == other.birthDate &&
                personalPhotoUri == other.personalPhotoUri && partnerName == other.partnerName &&
                partnerBirthDate == other.partnerBirthDate &&
                partnerPhotoUri == other.partnerPhotoUri && sex == other.sex &&
                relationshipStatus == other.relationshipStatus
            ) {
                return true
            }
        }
        return false
    }

    // Hashes the same data that equals compares, so the id is left out here too.
    override fun hashCode(): Int =
        listOf(name, birthDate, personalPhotoUri, partnerName, partnerBirthDate, partnerPhotoUri, sex, relationshipStatus).hashCode()
}
