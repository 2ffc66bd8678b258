/*
 * Declares storage access for saved spreads (SavedSpreadModel): suspending count, save, update,
 * delete and one-by-id load, plus LiveData reads of one entry or all entries. Suspending results
 * come back through the Continuation argument.
 */
package com.vellevo.len.database;

import androidx.lifecycle.LiveData;

import com.vellevo.len.models.SavedSpreadModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface JournalDao {
    Object count(Continuation<? super Integer> continuation);

    Object delete(SavedSpreadModel savedSpreadModel, Continuation<? super Unit> continuation);

    LiveData<List<SavedSpreadModel>> loadAll();

    /**
     * Suspending one-off read by id; loadLive returns the same entry as LiveData.
     */
    Object load(long id, Continuation<? super SavedSpreadModel> continuation);

    LiveData<SavedSpreadModel> loadLive(long id);

    Object update(SavedSpreadModel savedSpreadModel, Continuation<? super Unit> continuation);

    Object save(SavedSpreadModel savedSpreadModel, Continuation<? super Long> continuation);
}
