/*
 * Derives a PNG screenshot file name from the id and uses it to save or delete that image; while
 * the id is null, both calls do nothing.
 */
package com.vellevo.len.models

import android.content.Context
import android.graphics.Bitmap
import com.vellevo.len.common.FileUtils
import com.vellevo.len.common.ImageUtils

abstract class SavedSpreadModelBase {
    abstract var id: Long?

    fun screenShotFileName(): String? {
        id ?: return null

        // For example, id 7 gives SavedSpread_7.png.
        return "SavedSpread_${id}.png"
    }

    fun setImage(image: Bitmap, context: Context) {
        val fileName = screenShotFileName() ?: return

        ImageUtils.saveBitmapToFile(context, image, fileName)
    }

    fun deleteImage(context: Context) {
        val fileName = screenShotFileName() ?: return

        FileUtils.deleteFile(context, fileName)
    }
}
