package com.vellevo.len.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max

/**
 * Photo view of the photo select screen: the picture fills the view, and once the view is enabled
 * it is zoomed with two fingers and moved with one. The mask, if set, is drawn over it.
 */
class ZoomImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private var maskBitmap: Bitmap? = null
    /**
     * DST_IN keeps what is already drawn only where the mask is opaque.
     */
    private val maskPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
    private val lastTouch = PointF()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // A copy is assigned because setImageMatrix ignores a matrix equal to the current one,
            // so editing the returned matrix in place wouldn't redraw. Scaling about the focus
            // keeps the point between the fingers still.
            imageMatrix = Matrix(imageMatrix).apply { postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY) }
            return true
        }
    })

    init {
        // MATRIX lets imageMatrix place the picture; any other scale type would override it.
        scaleType = ScaleType.MATRIX
        // Touches pass through until the view is enabled.
        isEnabled = false
    }

    fun setMaskBitmap(mask: Bitmap?) {
        maskBitmap = mask
        invalidate()
    }

    /**
     * The part of the picture the view shows, zoomed and moved as it is, at the view's size;
     * the mask is left out when hideMask is true.
     */
    fun customDrawToBitmap(hideMask: Boolean): Bitmap {
        // At least 1×1, since a bitmap can't be created with zero size before layout.
        val bitmap = Bitmap.createBitmap(max(width, 1), max(height, 1), Bitmap.Config.ARGB_8888)
        drawable?.let {
            val canvas = Canvas(bitmap)
            // The same matrix as on screen, so the bitmap matches what the view shows.
            canvas.concat(imageMatrix)
            it.draw(canvas)
        }
        val mask = maskBitmap
        if (hideMask || mask == null) return bitmap
        // Falls back to the unmasked bitmap when applyMask gives null.
        return ImageUtils.applyMask(bitmap, mask) ?: bitmap
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // A new picture resets zoom and position.
        fitImage()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // So does a new size.
        fitImage()
    }

    /**
     * Scales the picture to cover the view and centres it.
     */
    private fun fitImage() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        // Cover, not fit: a 100×200 view and a 400×400 picture give max(0.25, 0.5) = 0.5, so the
        // picture is 200×200 and hangs 50 px over each side.
        val scale = max(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((width - d.intrinsicWidth * scale) / 2, (height - d.intrinsicHeight * scale) / 2)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch reach the views below.
        if (!isEnabled) return false
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            // Each drag starts from where its first finger came down.
            MotionEvent.ACTION_DOWN -> lastTouch.set(event.x, event.y)
            MotionEvent.ACTION_POINTER_UP -> {
                // The finger left on the screen carries on the move from where it is.
                val index = if (event.actionIndex == 0) 1 else 0
                lastTouch.set(event.getX(index), event.getY(index))
            }
            // No panning while a pinch is under way or more than one finger is down.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                imageMatrix = Matrix(imageMatrix).apply { postTranslate(event.x - lastTouch.x, event.y - lastTouch.y) }
                lastTouch.set(event.x, event.y)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val mask = maskBitmap ?: return super.onDraw(canvas)
        // The layer confines DST_IN to the picture; without it the mask would also cut away
        // whatever is drawn under the view.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)
        canvas.drawBitmap(mask, null, Rect(0, 0, width, height), maskPaint)
        canvas.restoreToCount(layer)
    }
}
