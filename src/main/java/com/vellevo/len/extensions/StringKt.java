/*
 * Holds two string helpers: one splits text in two at a period lying past its midpoint, and the
 * other parses text into a Date using a pattern the caller supplies.
 */
package com.vellevo.len.extensions;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.Pair;

public final class StringKt {

    // Splits after the first '.' found past the middle of the string
    public static final Pair<String, String> splitInHalf(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Example: "Ab. Cd. Ef." has length 11, so middle is 5 and the '.' is found at 6, giving
        // "Ab. Cd." and "Ef.". A period exactly at middle, or no period at all (-1), returns the
        // whole text with null.
        int middle = text.length() / 2;
        int dotIndex = StringsKt.indexOf(text, '.', middle, false);
        if (dotIndex > 0 && dotIndex > middle) {
            String firstPart = text.substring(0, dotIndex + 1);
            Intrinsics.checkNotNullExpressionValue(firstPart, "(this as java.lang.String\u2026ing(startIndex, endIndex)");
            String secondPart = text.substring(dotIndex + 1);
            Intrinsics.checkNotNullExpressionValue(secondPart, "(this as java.lang.String).substring(startIndex)");
            return new Pair<>(firstPart, StringsKt.trim(secondPart).toString());
        }
        return new Pair<>(text, null);
    }

    public static final Date toDate(String text, String pattern) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        try {
            // Any exception, whether from a bad pattern or from unparsable text, yields null.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (Exception unused) {
            return null;
        }
    }

}
