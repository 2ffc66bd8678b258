/*
 * Wraps JournalDao for saved spreads, with reads given either as LiveData for observers or as
 * suspend calls, and writes done through suspend calls.
 */
package com.vellevo.len.database

import android.content.Context
import androidx.lifecycle.LiveData
import com.vellevo.len.models.SavedSpreadModel

open class JournalRepositoryBase(private val journalDao: JournalDao,
                                 private val context: Context) {

    /**
     * Deletes the spread's image before its row; the method is open so a subclass can remove
     * further files.
     */
    open suspend fun deleteSpread(model: SavedSpreadModel) {
        model.deleteImage(context)
        journalDao.delete(model)
    }

    /**
     * Writes the id returned by the DAO back onto the model, so the caller's object carries it.
     */
    suspend fun saveSpread(model: SavedSpreadModel): Long {
        val id = journalDao.save(model)
        model.id = id
        return id
    }

    suspend fun loadSavedSpreadModel(id: Long): SavedSpreadModel {
        return journalDao.load(id)
    }

    fun loadSavedSpreadModelLive(id: Long): LiveData<SavedSpreadModel> {
        return journalDao.loadLive(id)
    }

    /**
     * Each read of this property calls loadAll again rather than keeping one LiveData.
     */
    val savedSpreadsLive: LiveData<List<SavedSpreadModel>>
        get() {
            return journalDao.loadAll()
        }

    suspend fun updateSavedSpread(model: SavedSpreadModel) {
        journalDao.update(model)
    }

    suspend fun numberOfSavedSpreads(): Int {
        return journalDao.count()
    }
}
