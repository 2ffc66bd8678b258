/*
 * Checks that findZodiac handles a sign whose date range wraps past the end of the year: 25
 * December and 5 January must give the same sign, and 15 June a different one.
 */
package com.vellevo.len.database

import com.vellevo.len.AppHost
import com.vellevo.len.LenApplication
import com.vellevo.len.extensions.dateFromString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoveRepositoryTest {
    @Test
    fun zodiacRangesCrossTheYearEnd() = runBlocking {
        // Also clears database singletons that earlier tests left in static fields.
        AppHost.startProviders()
        val repository = (RuntimeEnvironment.getApplication() as LenApplication).loveRepository
        val lateDecember = repository.findZodiac(dateFromString("2000-12-25"))
        assertEquals(lateDecember, repository.findZodiac(dateFromString("2000-01-05")))
        assertNotEquals(lateDecember, repository.findZodiac(dateFromString("2000-06-15")))
    }
}
