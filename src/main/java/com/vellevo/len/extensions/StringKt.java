package com.vellevo.len.extensions;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.Pair;

public final class StringKt {

    // Splits after the first '.' found past the middle of the string
    public static final Pair<String, String> splitInHalf(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The search starts at half the length. For a string of 10 characters that is index 5.
        int length = str.length() / 2;
        int indexOfChar = StringsKt.indexOf(str, '.', length, false);
        // The dot stays at the end of the first part and the second part is trimmed. With no
        // qualifying dot, the whole string is returned with a null second part.
        if (indexOfChar > 0 && indexOfChar > length) {
            String substring = str.substring(0, indexOfChar + 1);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String\u2026ing(startIndex, endIndex)");
            String substring2 = str.substring(indexOfChar + 1);
            Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.String).substring(startIndex)");
            return new Pair<>(substring, StringsKt.trim(substring2).toString());
        }
        return new Pair<>(str, null);
    }

    public static final Date toDate(String str, String pattern) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            // Any failure, whether unparsable text or a bad pattern, gives null rather than an
            // exception.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (Exception unused) {
            return null;
        }
    }

}
