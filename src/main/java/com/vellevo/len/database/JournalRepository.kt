/*
 * Extends spread deletion so that, after the base step removes the spread's image and database
 * row, the personal and partner photo files named in the spread's user details are deleted as
 * well.
 */
package com.vellevo.len.database

import android.content.Context
import com.vellevo.len.common.FileUtils
import com.vellevo.len.models.SavedSpreadModel
import java.net.URI

class JournalRepository(private val journalDao: JournalDao,
                        private val context: Context) : JournalRepositoryBase(journalDao, context) {

    override suspend fun deleteSpread(model: SavedSpreadModel) {
        super.deleteSpread(model)
        val personalURI = model.userDetails?.personalPhotoUri
        val partnerURI = model.userDetails?.partnerPhotoUri
        // Null or empty URI strings are skipped; a non-empty one is parsed with java.net.URI,
        // which throws on malformed text.
        if (personalURI != null && !personalURI.isEmpty())
            FileUtils.deleteFile(URI(personalURI))
        if (partnerURI != null && !partnerURI.isEmpty())
            FileUtils.deleteFile(URI(partnerURI))
    }
}
