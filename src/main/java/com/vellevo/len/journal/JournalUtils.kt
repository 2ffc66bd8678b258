/*
 * Imports saved spreads into the journal and moves entries out of a legacy SQLite database named
 * "journal" into the current model. loadOldJournal reads the legacy rows through
 * OldJournalDBHelper and filters each one with checkOldJournalEntry. It converts the rows that
 * pass into ImportedSavedSpread objects and writes their photos and spread images to files named
 * after the legacy id. importSavedSpread stores one such object through the base class, then moves
 * its photos to names keyed by the new database id. The inherited oldJournalImportError flag is
 * raised whenever a row is rejected or the database cannot be read, and uploadOldJournal sends the
 * raw database file to a configured URL.
 */
package com.vellevo.len.journal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.res.ResourcesCompat
import com.vellevo.len.R
import com.vellevo.len.common.Common
import com.vellevo.len.common.FileUtils
import com.vellevo.len.common.ImageUtils
import com.vellevo.len.common.ImportedSavedSpread
import com.vellevo.len.common.JournalUtilsBase
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.common.fitRatio
import com.vellevo.len.database.JournalRepository
import com.vellevo.len.extensions.StringKt
import com.vellevo.len.models.CardModel
import com.vellevo.len.models.RelationshipStatus
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.models.SpreadModel
import com.vellevo.len.models.UserDetails
import com.vellevo.len.models.UserSex
import com.vellevo.len.photoSelect.PhotoSelectViewModel
import com.vellevo.len.spread.SpreadViewModel
import java.io.File
import java.net.URI

class JournalUtils(context: Context) : JournalUtilsBase(context) {
    /**
     * Always reports false, whatever record, spreads or cards are passed in.
     */
    override fun checkJournalRecord(
        journalRecord: JournalRecord,
        allSpreads: List<SpreadModel>,
        allCards: List<CardModel>
    ): Boolean = false

    override suspend fun importSavedSpread(
        journalRepository: JournalRepository,
        importedSavedSpread: ImportedSavedSpread
    ): Long {
        // The base class stores the spread and returns its new row id, which the photo names below
        // depend on, so this call must come first.
        val newId = super.importSavedSpread(journalRepository, importedSavedSpread)

        val savedSpread = importedSavedSpread.savedSpreadModel
        val userDetails = savedSpread.userDetails

        val personalUri = SpreadViewModel.savedPhotoName(PhotoSelectViewModel.SAVED_PERSONAL_IMAGE_FILENAME, newId)
        val partnerUri = SpreadViewModel.savedPhotoName(PhotoSelectViewModel.SAVED_PARTNER_IMAGE_FILENAME, newId)
        // The current URIs are captured before the lines below overwrite them, so the files they
        // point to can be removed once the copies are saved.
        val oldPhotosToDelete = listOf(userDetails?.personalPhotoUri, userDetails?.partnerPhotoUri)

        userDetails?.personalPhotoUri = userDetails?.copyPhoto(context, PersonalCardType.PERSONAL, personalUri)
        userDetails?.partnerPhotoUri = userDetails?.copyPhoto(context, PersonalCardType.PARTNER, partnerUri)

        // Persists the photo URIs changed above; if copying or this update throws, the deletion
        // below is never reached and the old files stay in place.
        journalRepository.updateSavedSpread(savedSpread)

        // Delete old photos only if everything has been executed with no errors
        oldPhotosToDelete.forEach { if (it != null) FileUtils.deleteFile(URI(it)) }
        return newId
    }


//  IMPORT FROM DB


    override fun hasOldJournal(): Boolean =
        context.getDatabasePath("journal").exists()

    /**
     * Removes the legacy database file whose presence hasOldJournal checks.
     */
    override fun deleteOldJournal() {
        val dbFile: File = context.getDatabasePath("journal")
        FileUtils.deleteFile(dbFile.toURI())
    }

    override fun loadOldJournal(allSpreads: List<SpreadModel>, allCards: List<CardModel>): MutableList<ImportedSavedSpread> {
        val oldJournalDBHelper = OldJournalDBHelper(context)

        // Any failure while reading the old database yields an empty list and raises the error
        // flag, so the old journal is offered for upload rather than deleted.
        val oldJournal: List<OldJournalEntry>? = try { oldJournalDBHelper.load() } catch (e: Exception) { oldJournalImportError = true; null }

        val imported: MutableList<ImportedSavedSpread> = mutableListOf()
        // A null list only comes from the caught failure above, so this empty result always goes
        // together with a raised error flag.
        if ( oldJournal == null ) return imported

        // Rows are handled independently: a rejected row raises the error flag but does not stop
        // later rows from being imported.
        oldJournal.forEach { entry ->
            if (checkOldJournalEntry(entry, allSpreads, allCards))
            {
                // checkOldJournalEntry has already rejected rows with no tag or with an unparsable
                // cards string, so this lookup finds a tag and the parse below cannot throw.
                val tag = OldSpreadIDs.spreadIDMap[entry.spreadID] ?: 0
                val selectedCards: List<Int> = cardsToSelectedCardNums(entry.cards)
                val userBirth = StringKt.toDate(entry.userdate, "yyyy-MM-dd")
                val partnerBirth = StringKt.toDate(entry.partnerdate, "yyyy-MM-dd")
                val sex = findSex(entry.usersex)
                val partnerRelationship = findRelationshipStatus(entry.partnertype)
                val personalImage = saveOldPersonalImage(context, entry.id, PersonalCardType.PERSONAL, entry.personalPhoto)
                val partnerImage = saveOldPersonalImage(context, entry.id, PersonalCardType.PARTNER, entry.partnerPhoto)
                // User details are kept only when both birth dates parse with the yyyy-MM-dd
                // pattern; otherwise the spread is imported without them.
                val userDetails =
                    if (userBirth != null && partnerBirth != null)
                        UserDetails(
                            0,
                            entry.username,
                            userBirth,
                            sex,
                            partnerRelationship,
                            entry.partnername,
                            partnerBirth,
                            personalImage,
                            partnerImage)
                    else null

                // Details whose partner type mapped to NOT_SELECTED are dropped here, so a row
                // with partnertype 5 still imports but carries no user details.
                val finalUserDetails = if (userDetails != null)
                    if (checkUserdetails(userDetails))
                        userDetails
                    else
                        null
                else
                    null

                val savedSpread = SavedSpreadModel(
                    null,
                    tag,
                    entry.comment,
                    entry.saveTime,
                    selectedCards,
                    finalUserDetails
                )

                // The spread image is stored under the legacy entry id, so id 42 gives
                // OldSavedSpread_42.png.
                val spreadImage = saveOldSpreadImage(context, entry.id, entry.spreadBitmap)

                val importedSavedSpread = ImportedSavedSpread(
                    savedSpread,
                    spreadImage)

                imported.add(importedSavedSpread)
            } else {
                oldJournalImportError = true
            }
        }
        return imported
    }

    /**
     * Checks a legacy row in a fixed order, logging an event and an error message for the first
     * check that fails and returning false. Example: cards "3,7,12" with a spreadID whose tag
     * matches a SpreadModel having number_of_cards 3 passes the count check, and then each of 3, 7
     * and 12 must match some CardModel.num.
     */
    private fun checkOldJournalEntry(
        entry: OldJournalEntry,
        allSpreads: List<SpreadModel>,
        allCards: List<CardModel>
        ) : Boolean {

        // Spread cards are available
        if (entry.cards.isEmpty()) {
            Common.instance?.logEvent("JournalImportError")
            Common.instance?.logError("JournalImportError: Missing [cards]")
            return false
        }

        val tag = OldSpreadIDs.spreadIDMap[entry.spreadID]
        if (tag == null) {
            Common.instance?.logEvent("JournalImportError")
            Common.instance?.logError("JournalImportError: Unable to find tag for spreadID [${entry.spreadID}]")
            return false
        }

        // findLast picks the last SpreadModel with this tag when several share it.
        val spread = allSpreads.findLast { it.tag == tag }
        if (spread == null) {
            Common.instance?.logEvent("JournalImportError")
            Common.instance?.logError("JournalImportError: Unable to find SpreadModel for tag[$tag]")
            return false
        }

        // The return inside the catch leaves checkOldJournalEntry itself, not just the try
        // expression.
        val selectedCards: List<Int> = try { cardsToSelectedCardNums(entry.cards) } catch (e: NumberFormatException) {
            Common.instance?.logEvent("JournalImportError")
            Common.instance?.logError("JournalImportError: Invalid [cards] [${entry.cards}]")
            return false
        }

        if (spread.number_of_cards != selectedCards.count()) {
            Common.instance?.logEvent("JournalImportError")
            Common.instance?.logError("JournalImportError: SpreadModel.number_of_cards[${spread.number_of_cards}] != OldJournalEntry.order.count[${selectedCards.count()}]")
            return false
        }

        if (selectedCards.isEmpty()) {
            Common.instance?.logEvent("JournalImportError")
            Common.instance?.logError("JournalImportError: No cards found in OldJournalEntry")
            return false
        }

        // The return inside forEach is a non-local return from checkOldJournalEntry, so the first
        // unknown card number ends the check.
        selectedCards.forEach { cardNum ->
            val card = allCards.find { it.num == cardNum }
            if (card == null) {
                Common.instance?.logEvent("JournalImportError")
                Common.instance?.logError("JournalImportError: Unable to find cardNum[$cardNum] in allCards")
                return false
            }
        }
        return true
    }

    /**
     * Parses a comma-separated list such as "3,7,12" into [3, 7, 12]. A blank or non-numeric
     * element throws NumberFormatException, which checkOldJournalEntry turns into a rejection.
     */
    private fun cardsToSelectedCardNums( cards: String) : List<Int> {
        val list = mutableListOf<Int>()
        cards.split(",").forEach {
            // toInt does not trim whitespace, so "3, 7" fails on " 7" and the whole row is
            // rejected.
            list.add(it.toInt())
        }
        return list
    }

    /**
     * Only a NOT_SELECTED status fails; every other relationship status passes.
     */
    private fun checkUserdetails(userDetails: UserDetails): Boolean {
        if (userDetails.relationshipStatus == RelationshipStatus.NOT_SELECTED)
            return false
        return true
    }

//  SAVE IMAGES HELPERS

    private fun oldPersonalImageName(id: Long, type: PersonalCardType) =
        if (type==PersonalCardType.PERSONAL) OLD_PERSONAL_IMAGE.replace("##ID##", "$id")
        else OLD_PARTNER_IMAGE.replace("##ID##", "$id")

    private fun oldSpreadImageName(id: Long) =
        OLD_SPREAD_IMAGE.replace("##ID##", "$id")

    /**
     * Returns null for a missing or empty blob or when decoding fails. Otherwise it crops the
     * bitmap to the PersonalPictureRatio resource and saves it as JPEG at quality 75 under a name
     * such as OldPersonal_42.jpg or OldPartner_42.jpg, returning the saved result as a string.
     */
    private fun saveOldPersonalImage(context: Context, id: Long, type: PersonalCardType, blob: ByteArray?): String? {
        val filename = oldPersonalImageName(id, type)
        if (blob == null || blob.isEmpty()) return null
        val decodedBlob = BitmapFactory.decodeByteArray(blob, 0, blob.size - 1)
        return if (decodedBlob != null) {
            val bitmap = decodedBlob.fitRatio(ResourcesCompat.getFloat(context.resources, R.dimen.PersonalPictureRatio))
            ImageUtils.saveBitmapToFile(
                context,
                bitmap,
                filename,
                Bitmap.CompressFormat.JPEG,
                75,
            ).toString()
        } else
            null
    }

    /**
     * Unlike the personal image, this returns the bare file name rather than the value from
     * saveBitmapToFile, and it keeps the bitmap unscaled with the helper's default save settings.
     */
    private fun saveOldSpreadImage(context: Context, id: Long, blob: ByteArray?): String? {
        val filename = oldSpreadImageName(id)
        if (blob == null || blob.isEmpty()) return null
        val decodedBlob = BitmapFactory.decodeByteArray(blob, 0, blob.size - 1)
        return if (decodedBlob != null) {
            ImageUtils.saveBitmapToFile(
                context,
                decodedBlob,
                filename
            )
            filename
        } else
            null
    }

//  UPLOAD IMPORT DATABASE

    override fun uploadOldJournal(callback: (() -> Unit)?) {
        // Uploads the same database file that loadOldJournal reads, under a name that joins the
        // package name and the fixed string v with a hyphen, and passes the callback to uploadFile
        // unchanged.
        val dbFile: File = context.getDatabasePath("journal")
        val p = context.packageName
        val v = "21090101"
        val url = context.getString(R.string.OldJournalImportError_Upload_URL)
        FileUtils.uploadFile(dbFile, "$p-$v", url, callback)
    }

    companion object {
        /**
         * Only 1 maps to FEMALE; every other value, including 0 and unknown codes, maps to MALE.
         */
        fun findSex(usersex: Int) = if (usersex == 1) UserSex.FEMALE else UserSex.MALE

        /**
         * Codes 0 to 2 each map to a status; any other code gives NOT_SELECTED, which
         * checkUserdetails rejects.
         */
        fun findRelationshipStatus(partnertype: Int) = when(partnertype) {
            0 -> RelationshipStatus.HAVE_PARTNER
            1 -> RelationshipStatus.DONTHAVE_PARTNER
            2 -> RelationshipStatus.DREAM_ABOUT_SOMEONE
            else -> RelationshipStatus.NOT_SELECTED
        }

        /**
         * The name helpers above replace the ##ID## placeholder with the legacy entry id.
         */
        const val OLD_SPREAD_IMAGE = "OldSavedSpread_##ID##.png"
        const val OLD_PERSONAL_IMAGE = "OldPersonal_##ID##.jpg"
        const val OLD_PARTNER_IMAGE = "OldPartner_##ID##.jpg"
    }
}
