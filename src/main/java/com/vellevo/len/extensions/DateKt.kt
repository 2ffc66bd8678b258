/*
 * Formats Dates as text using either the default locale or a given one, in four ways: by an
 * explicit pattern, as yyyy-MM-dd, or in medium date or date-time style. It also parses yyyy-MM-dd
 * text back into a Date, and returns a new Date with one Calendar field set.
 */
@file:JvmName("DateKt")

package com.vellevo.len.extensions

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.formatPattern(pattern: String): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

fun Date.defaultFormat(locale: Locale = Locale.getDefault()): String {
    return SimpleDateFormat("yyyy-MM-dd", locale).format(this)
}

fun Date.mediumDefaultFormat(): String {
    return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(this)
}

fun Date.mediumDateTimeDefaultFormat(): String {
    return DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.MEDIUM,
        Locale.getDefault()
    ).format(this)
}

fun dateFromString(dateStr: String): Date {
    // A string that does not match makes parse throw ParseException; the epoch fallback covers
    // only a null result.
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr) ?: Date(0)
}

fun Date.custom(field: Int, value: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(field, value)

    return calendar.time
}
