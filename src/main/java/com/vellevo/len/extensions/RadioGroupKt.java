/*
 * Switches click handling on or off for the direct children of a RadioGroup, for example to freeze
 * its options. Both methods walk indices 0 to getChildCount() - 1 and set clickable on each child;
 * views nested deeper inside those children are not changed.
 */
package com.vellevo.len.extensions;

import android.view.View;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;

public final class RadioGroupKt {

    public static final void disableClick(RadioGroup radioGroup) {
        Intrinsics.checkNotNullParameter(radioGroup, "<this>");
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            // A null child inside the counted range throws instead of being skipped.
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            child.setClickable(false);
        }
    }

    public static final void enableClick(RadioGroup radioGroup) {
        Intrinsics.checkNotNullParameter(radioGroup, "<this>");
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            child.setClickable(true);
        }
    }

}
