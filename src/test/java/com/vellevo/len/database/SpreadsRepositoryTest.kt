package com.vellevo.len.database

import android.os.Looper
import androidx.lifecycle.LiveData
import com.vellevo.len.AppHost
import com.vellevo.len.LenApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Observes Room's LiveData and waits for its first value: Room queries on its own executor and
 * posts to the main looper.
 */
fun <T> LiveData<T>.awaitValue(): T {
    // An observer keeps the LiveData active; without one Room never runs the query. This empty
    // observer is never removed.
    observeForever {}
    // There are up to 500 rounds with a 10 ms sleep each: roughly 5 s of real time.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        value?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no value from $this")
}

@RunWith(RobolectricTestRunner::class)
class SpreadsRepositoryTest {
    /** Room opens the Spreads.sqlite asset (identity, schema) and the DAO's queries read it. */
    @Test
    fun readsTheSpreadsAsset() {
        AppHost.startProviders()
        val repository = (RuntimeEnvironment.getApplication() as LenApplication).repository
        // The asset's cards are numbered 1 to 36, in that order.
        assertEquals((1..36).toList(), repository.loadCardsLive().awaitValue().map { it.num })

        // Tag 41 is spread id 4: the spread and its hints are looked up by tag, not by id.
        val spread = repository.loadSpreadByTagLive(41).awaitValue()
        assertEquals(41, spread.tag)
        assertEquals(4, spread.cards_positions.size)
        assertEquals(3, spread.personal_cards_positions.size)
        val hints = repository.loadHintsLive(41).awaitValue()
        assertEquals(listOf(1, 2, 3, 4), hints.map { it.card_num })
        assertEquals(spread.id, hints.first().spread_id)

        // A spread without hints has none, not one made of NULLs.
        SpreadsDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.execSQL(
            "INSERT INTO spread VALUES (99, 1, 'Bare', '', 99, 999, 1, 0.2, '[]', 1, '[]', 0)")
        // Tag 999 belongs only to the row just inserted, which has no hints.
        assertEquals(0, repository.loadHintsLive(999).awaitValue().size)

        val categories = repository.loadCategoryModelsLive().awaitValue()
        // Categories must arrive already sorted by pos.
        assertEquals(categories.sortedBy { it.pos }, categories)
        val spreads = repository.loadSpreadModelsLive().awaitValue()
        // Every spread belongs to a loaded category, so SpreadsListViewModel drops none.
        assertTrue(spreads.all { s -> categories.any { it.id == s.category_id } })
    }
}
