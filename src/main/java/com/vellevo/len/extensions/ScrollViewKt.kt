package com.vellevo.len.extensions

import android.graphics.Rect
import android.view.View
import android.widget.ScrollView

/**
 * True only when the whole view lies strictly inside the visible area; partly shown views count as
 * hidden.
 */
fun ScrollView.isViewVisible(view: View): Boolean {
    val scrollBounds = Rect()
    getDrawingRect(scrollBounds)

    // Sum the y offsets of the view and its parents up to the enclosing ScrollView
    var top = 0f
    var child = view
    while (child !is ScrollView) {
        top += child.y
        child = child.parent as View
    }

    val bottom = top + view.height

    return scrollBounds.top < top && scrollBounds.bottom > bottom
}
