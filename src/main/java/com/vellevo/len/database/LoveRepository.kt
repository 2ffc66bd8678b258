/*
 * Forwards zodiac and description lookups to LoveDao; only findZodiac adds logic, turning a birth
 * date into the lookup key and falling back to sign 1 when no row matches.
 */
package com.vellevo.len.database

import com.vellevo.len.common.Common
import com.vellevo.len.extensions.defaultFormat
import java.util.Date
import java.util.Locale

class LoveRepository(private val loveDao: LoveDao) {

    /**
     * The key is built with defaultFormat in Locale.US so its text does not depend on the device
     * locale; a missing match is logged and answered with 1 instead of null.
     */
    suspend fun findZodiac(date: Date): Int {
        val birthDate = date.defaultFormat(Locale.US)
        val zodiac = loveDao.findZodiac(birthDate)
        if (zodiac == null) {
            Common.instance?.logError("Unable to find zodiac for birthdate=[$birthDate]")
            return 1
        }
        return zodiac
    }

    /**
     * Unlike findZodiac, this passes a null result straight through to the caller.
     */
    suspend fun findIdealZodiac(matchNum: Int, zodiac: Int): Int? {
        return loveDao.findIdealZodiac(matchNum, zodiac)
    }

    suspend fun idealDescription(zodiac: Int, sex: Int): String {
        return loveDao.idealDescription(zodiac,sex)
    }

    suspend fun partnerDescription(zodiac: Int, sex: Int): String {
        return loveDao.partnerDescription(zodiac,sex)
    }

    suspend fun personalDescription(zodiac: Int, sex: Int): String {
        return loveDao.personalDescription(zodiac, sex)
    }

    suspend fun relationshipDescription(personalZodiac: Int, partnerZodiac: Int): String {
        return loveDao.compatibleDescription(personalZodiac, partnerZodiac)
    }
}
