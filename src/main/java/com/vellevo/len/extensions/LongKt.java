/*
 * Converts Unix timestamps given in seconds into display text: either the full weekday name in the
 * device locale, or a date string made by DateKt.mediumDateTimeDefaultFormat.
 */
package com.vellevo.len.extensions;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LongKt {

    // The value is a Unix timestamp in seconds
    public static final String dayOfWeekName(long timestamp) {

        // Date takes milliseconds, so 86400 seconds becomes 86,400,000 ms, one day after the
        // epoch.
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        String weekday = simpleDateFormat.format(date);
        Intrinsics.checkNotNullExpressionValue(weekday, "format.format(date)");
        return weekday;

    }

    public static final String toDateString(long timestamp) {

        Date dateTime = new Date(timestamp * 1000);

        return DateKt.mediumDateTimeDefaultFormat(dateTime);
    }

}
