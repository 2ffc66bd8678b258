package com.vellevo.len.extensions;

import android.util.Range;

import kotlin.jvm.internal.Intrinsics;

public final class RangeKt {

    // Number of values in the inclusive range
    public static final int length(Range<Integer> range) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        // Both bounds are counted. For example, lower 3 and upper 7 gives 5.
        return range.getUpper().intValue() + 1 - range.getLower().intValue();
    }

}
