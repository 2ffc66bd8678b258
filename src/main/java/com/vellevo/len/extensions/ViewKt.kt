/*
 * Fades any View in or out by alpha, animated or at once, without changing its visibility or
 * clickability.
 */
package com.vellevo.len.extensions

import android.view.View

fun View.showAnimated(onEnd: (() -> Unit)? = null) {
    animate()
        .alpha(1f)
        .withEndAction(onEnd)
}

fun View.hideAnimated(onEnd: (() -> Unit)? = null) {
    animate()
        .alpha(0f)
        .withEndAction(onEnd)
}

fun View.hide() {
    alpha = 0f
}

fun View.show() {
    alpha = 1f
}
