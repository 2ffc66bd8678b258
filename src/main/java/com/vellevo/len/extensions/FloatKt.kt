/*
 * Scales between dp and pixels by the system display density: at density 3, 2f.toPx() gives 6f.
 */
package com.vellevo.len.extensions

import android.content.res.Resources

fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density

val Float.toDp: Float
    get() = this / Resources.getSystem().displayMetrics.density
