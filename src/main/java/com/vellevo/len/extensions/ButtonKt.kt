/*
 * Fades a Button in or out, or sets its alpha at once, and keeps clickability in step with the
 * alpha so that a faded-out button cannot be tapped.
 */
package com.vellevo.len.extensions

import android.view.View
import android.widget.Button

fun Button.showAnimated(onEnd: (() -> Unit)? = null) {
    animate()
        .alpha(1f)
        .withEndAction {
            // Clicks come back only after the fade-in has finished.
            isClickable = true
            onEnd?.invoke()
        }
}

fun Button.hideAnimated(onEnd: (() -> Unit)? = null) {
    isClickable = false
    animate()
        .alpha(0f)
        .withEndAction(onEnd)
}

fun Button.hide() {
    isClickable = false
    alpha = 0f
}

fun Button.show() {
    visibility = View.VISIBLE
    isClickable = true
    alpha = 1f
}

fun Button.hideAndDisable() {
    hide()
    isClickable = false
}

fun Button.showAndEnable() {
    show()
    isClickable = true
}
