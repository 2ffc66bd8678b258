/*
 * Moves journal entries from an old serialized file in the app's private files directory into the
 * new database. importOldJournal first checks that the file exists and loads every card and spread
 * from the spreads repository. loadOldJournal then deserializes the records, checks each one with
 * checkJournalRecord and turns the ones that pass into ImportedSavedSpread wrappers.
 * importSavedSpread saves each wrapper and moves any attached image onto the saved model. Read and
 * validation failures set oldJournalImportError instead of throwing, so a caller can read the flag
 * once the import has run.
 */
package com.vellevo.len.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.vellevo.len.R
import com.vellevo.len.database.JournalRepository
import com.vellevo.len.database.SpreadsRepository
import com.vellevo.len.database.loadAllSpreads
import com.vellevo.len.database.loadCards
import com.vellevo.len.journal.JournalRecord
import com.vellevo.len.journal.OldJournalInputStream
import com.vellevo.len.journal.OldSpreadIDs
import com.vellevo.len.models.CardModel
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.models.SpreadModel
import java.io.File
import java.io.FileInputStream

open class JournalUtilsBase constructor(val context: Context) {

    /**
     * Set to true by loadOldJournal when the file cannot be read or a record fails
     * checkJournalRecord; nothing here sets it back to false.
     */
    var oldJournalImportError = false

    open suspend fun importOldJournal(spreadsRepository: SpreadsRepository, journalRepository: JournalRepository){
        if(hasOldJournal())
        {
            val allCards: List<CardModel> = spreadsRepository.loadCards()
            val allSpreads: List<SpreadModel> = spreadsRepository.loadAllSpreads()
            val imported = loadOldJournal(allSpreads, allCards)
            for(i in imported)
            {
                importSavedSpread(journalRepository, i)
            }
            // The logged count is the number of records that passed validation, not the number of
            // records in the file.
            Common.instance?.logEvent("JournalImport", listOf("count" to imported.size))
        }

    }

    /** Save in the new db. If an image is attached, attach it to the model and delete the old image file. Return the model id. */
    open suspend fun importSavedSpread(journalRepository: JournalRepository, imported: ImportedSavedSpread): Long{
        val model = imported.savedSpreadModel
        // The id from saveSpread is written back to the model before setImage runs, so the image
        // is attached to a model that already has its database id.
        val newID = journalRepository.saveSpread(model)
        model.id = newID
        val imageFileName = imported.imageFileName
        if(imageFileName != null) {
            val bitmap = loadOldBitmap(imageFileName)
            if(bitmap != null) model.setImage(bitmap, context)
            // The old image file is deleted even when decoding gave null, so an unreadable image
            // is dropped rather than kept for a later try.
            FileUtils.deleteFile(context, imageFileName)
        }
        return newID
    }

    open fun uploadOldJournal(callback: (() -> Unit)? = null) {
        val journalFile = File(context.filesDir, "journalfile")
        // The upload name is the package name plus a fixed suffix, so every upload from the same
        // package uses the same name.
        val uniqueFileName = context.packageName + "-" + "21090101"
        val uploadURL = context.getString(R.string.OldJournalImportError_Upload_URL)
        FileUtils.uploadFile(journalFile, uniqueFileName, uploadURL, callback)
    }

    /**  Check the availability of spreads, number of cards and card numbers against the presences in the db. */
    open fun checkJournalRecord(journalRecord: JournalRecord, allSpreads: List<SpreadModel>, allCards: List<CardModel>): Boolean{
        //MISSING CARDS?
        if (journalRecord.order == null) {
            // The checks run in the order shown and stop at the first failure; each failure logs
            // an event and a specific error message.
            Common.instance?.logEvent("JournalImportError")
            Common.instance?.logError("JournalImportError: Missing [cards]")
            return false
        }

        //SPREAD EXISTS?
        val spreadTag = OldSpreadIDs.spreadIDMap[journalRecord.spreadID]
        if (spreadTag == null) {
            Common.instance?.logEvent("JournalImportError")
            Common.instance?.logError("JournalImportError: Unable to find tag for spreadID [" + journalRecord.spreadID + "]")
            return false
        }

        //SPREAD MODEL EXISTS?
        val spreadModel = allSpreads.findLast { it.tag == spreadTag }
        // findLast means that when several spreads share a tag, the last one in allSpreads is
        // used.
        if (spreadModel == null) {
            Common.instance?.logEvent("JournalImportError")
            Common.instance?.logError("JournalImportError: Unable to find SpreadModel for tag[$spreadTag]")
            return false
        }

        //NUMBER OF CARDS?
        if (spreadModel.number_of_cards != journalRecord.order!!.size) {
            Common.instance?.logEvent("JournalImportError")
            Common.instance?.logError("JournalImportError: SpreadModel.number_of_cards[" + spreadModel.number_of_cards + "] != JournalRecord.order.count[" + journalRecord.order!!.size + "]")
            return false
        }

        //CARDS
        if (journalRecord.order!!.isEmpty()) {
            // This is reached only when the matched spread's number_of_cards is 0, because the
            // size check above already rejects an empty order in every other case.
            Common.instance?.logEvent("JournalImportError")
            Common.instance?.logError("JournalImportError: No cards found in JournalRecord")
            return false
        }

        // Every entry must match some card's num, and a null entry never matches; for example, an
        // order of [3, null] fails on the null entry.
        journalRecord.order?.forEach { cardNum ->
            if(allCards.find { cardNum != null && it.num ==  cardNum } == null) {
                Common.instance?.logEvent("JournalImportError")
                Common.instance?.logError("JournalImportError: Unable to find cardNum[" + cardNum + "] in allCards")
                return false
            }
        }
        return true
    }

    open fun deleteOldJournal() {
        FileUtils.deleteFile(
            context,
            "journalfile"
        )
    }

    open fun hasOldJournal(): Boolean{
        val journalFile = File(context.filesDir, "journalfile")
        return journalFile.exists()
    }

    open fun loadOldBitmap(fileName: String?): Bitmap?{
        if(fileName == null) return null

        val journalFile = File(context.filesDir, fileName)
        // BitmapFactory.decodeFile returns null if the file cannot be decoded, so a caller can get
        // null even when the file exists.
        if(journalFile.exists()) { return BitmapFactory.decodeFile(journalFile.absolutePath) }

        return null
    }

    open fun loadOldJournal(allSpreads: List<SpreadModel>, allCards: List<CardModel>): MutableList<ImportedSavedSpread>{
        //Load journal from File
        val journalFile = File(context.filesDir, "journalfile")
        val imported = mutableListOf<ImportedSavedSpread>()
        if(journalFile.exists()) {
            var records: ArrayList<*>? = null
            try{
                // Reads a single object from the file, and closes it.
                records = FileInputStream(journalFile).use { OldJournalInputStream(it).readObject() } as? ArrayList<*>
                // A top-level object that is not an ArrayList gives an empty result without
                // setting oldJournalImportError.
                if(records == null) return imported
            } catch (e: Exception) {
                Common.instance?.logError("Journal import error: " + e.message)
                oldJournalImportError = true
                return imported
            }

            //traslate to new model
            records?.forEach { record ->
                val journalRecord = record as? JournalRecord
                // Elements that are not JournalRecord are skipped silently and also leave the
                // error flag unchanged.
                if(journalRecord == null) return@forEach
                if(!checkJournalRecord(journalRecord, allSpreads, allCards)){
                    oldJournalImportError = true
                    return@forEach
                }

                val spreadTag = OldSpreadIDs.spreadIDMap[journalRecord.spreadID]

                // checkJournalRecord has already rejected a null tag, so this check adds a skip
                // for a tag of 0.
                if(spreadTag == null || spreadTag == 0) return@forEach
                if(journalRecord.order == null) return@forEach

                val cards = journalRecord.order!!.toList()

                //SAVED SPREAD
                val savedSpreadModel = SavedSpreadModel(
                    id = null,
                    spread_tag = spreadTag,
                    notes = journalRecord.comment?:"",
                    timestamp = (journalRecord.date?.time ?: System.currentTimeMillis()) / 1000,
                    selectedCardNums = cards)

                // The date is stored in whole seconds (90,500 ms becomes 90), and the current time
                // is used when the date is missing. A missing comment becomes empty notes, and the
                // record's fileName is passed on so importSavedSpread can move its image.
                imported.add(ImportedSavedSpread(savedSpreadModel, journalRecord.fileName))
            }
        }
        return imported
    }
}
