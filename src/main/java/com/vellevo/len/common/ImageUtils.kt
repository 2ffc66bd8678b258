package com.vellevo.len.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import java.io.File
import java.io.IOException

object ImageUtils {

    /**
     * A copy of base with overlay drawn into rect, whose edges are fractions of base's size.
     */
    fun combine(base: Bitmap, overlay: Bitmap, rect: RectF): Bitmap {
        // A mutable ARGB_8888 copy, so base is left as it was. For a 200×100 base, rect
        // (0.5,0,1,0.5) draws into (100,0)-(200,50).
        val result = base.copy(Bitmap.Config.ARGB_8888, true)
        val dst = RectF(rect.left * base.width, rect.top * base.height, rect.right * base.width, rect.bottom * base.height)
        Canvas(result).drawBitmap(overlay, null, dst, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    /**
     * Keeps the photo where the mask, stretched over it, is opaque.
     */
    fun applyMask(photo: Bitmap, mask: Bitmap): Bitmap? {
        // A bitmap can't be created with zero width or height, hence the null.
        if (photo.width == 0 || photo.height == 0) return null
        val result = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(photo, 0f, 0f, null)
        // DST_IN keeps the photo only as far as the mask is opaque; where the mask is transparent,
        // so is the result.
        val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
        canvas.drawBitmap(mask, null, Rect(0, 0, photo.width, photo.height), paint)
        return result
    }

    /**
     * Writes the bitmap to the app's files folder and returns the file's URI string.
     */
    fun saveBitmapToFile(
        context: Context,
        bitmap: Bitmap,
        filename: String,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
        quality: Int = 100
    ): String {
        // MODE_PRIVATE replaces any file of the same name; use closes the stream even when
        // compress throws. PNG ignores quality.
        context.openFileOutput(filename, Context.MODE_PRIVATE).use { bitmap.compress(format, quality, it) }
        return Uri.fromFile(context.getFileStreamPath(filename)).toString()
    }

    fun loadBitmapFromFile(context: Context, filename: String): Bitmap? {
        val file = File(context.filesDir, filename)
        // A missing file and one BitmapFactory can't decode both give null.
        return if (file.exists()) BitmapFactory.decodeFile(file.path) else null
    }

    fun loadBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        return try {
            // A null stream, an undecodable image and an IOException all give null.
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }

    /**
     * An empty file in the cache's images folder, which the FileProvider shares.
     */
    fun createTmp(context: Context): File? {
        return try {
            val folder = File(context.cacheDir, "images")
            // The result of mkdirs is ignored, since an existing folder returns false too; if the
            // folder can't be made, createTempFile throws and null is returned.
            folder.mkdirs()
            File.createTempFile("photo", ".jpg", folder)
        } catch (e: IOException) {
            null
        }
    }
}

/**
 * The centre of the bitmap cropped to width / height = ratio.
 */
fun Bitmap.fitRatio(ratio: Float): Bitmap {
    // A 400×200 bitmap at ratio 1 is too wide, so the middle 200×200 from x = 100 is kept.
    return if (width.toFloat() / height > ratio) {
        val newWidth = (height * ratio).toInt()
        Bitmap.createBitmap(this, (width - newWidth) / 2, 0, newWidth, height)
    } else {
        val newHeight = (width / ratio).toInt()
        Bitmap.createBitmap(this, 0, (height - newHeight) / 2, width, newHeight)
    }
}

/**
 * The height keeps the aspect ratio in integer maths, at least 1: 300×200 at width 100 gives
 * 100×66.
 */
fun Bitmap.resizeByWidth(newWidth: Int): Bitmap =
    Bitmap.createScaledBitmap(this, newWidth, Math.max(1, height * newWidth / width), true)
