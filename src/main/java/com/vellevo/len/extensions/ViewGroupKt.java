/*
 * Turns off child clipping on a ViewGroup and then on each ancestor. It climbs recursively until
 * it meets a parent that is not a ViewGroup, so content can draw outside every enclosing bound.
 */
package com.vellevo.len.extensions;

import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.jvm.internal.Intrinsics;

public final class ViewGroupKt {

    public static final void disableClipOnAllParents(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        viewGroup.setClipChildren(false);
        ViewParent parent = viewGroup.getParent();
        if (parent instanceof ViewGroup) {
            disableClipOnAllParents((ViewGroup) parent);
        }
    }

}
