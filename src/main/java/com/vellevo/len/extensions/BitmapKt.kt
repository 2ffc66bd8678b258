package com.vellevo.len.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.content.ContextCompat

/**
 * The bitmap with rounded corners of the given radius and a border of the given width in the
 * colour resource.
 */
fun getRoundedCornerBitmap(bitmap: Bitmap, borderColor: Int, radius: Float, border: Float, context: Context): Bitmap {
    val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = ContextCompat.getColor(context, borderColor)
    // The first pass fills the whole rounded rect with the border colour.
    canvas.drawRoundRect(rect, radius, radius, paint)
    paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    // The rect shrinks by border on every side, leaving a ring of that width, e.g. 100×100 with
    // border 4 draws the image over 4..96. The shader maps pixels 1:1, so the edges are cropped
    // rather than scaled.
    rect.inset(border, border)
    canvas.drawRoundRect(rect, radius, radius, paint)
    return result
}
