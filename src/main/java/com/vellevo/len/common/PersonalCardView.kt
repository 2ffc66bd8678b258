/*
 * Draws a card face that can have a personal picture placed onto a fixed region of the card.
 * loadFaceImage loads the card's small image with Glide, merges in personalBitmap when both
 * bitmaps exist, and then rounds the corners with a border. personalBitmap therefore has to be set
 * before loadFaceImage runs for the picture to appear.
 */
package com.vellevo.len.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.vellevo.len.R
import com.vellevo.len.extensions.getRoundedCornerBitmap
import com.vellevo.len.models.CardModel

class PersonalCardView(
    val type: PersonalCardType,
    mContext: Context,
    num: Int,
    size: CardSize,
    pos: PointF,
    parentPos: PointF
) : CardView(mContext, num, size, pos, parentPos) {
    /**
     * Card 102 uses the rectangle from the Male dimens, and every other card uses the Female
     * dimens. The four floats are passed in left, top, right, bottom order to ImageUtils.combine
     * together with both bitmaps.
     */
    private fun addPersonalBitmap(bitmapCard: Bitmap, bitmapPerson: Bitmap): Bitmap {
        val rect = when (num) {
            102 -> RectF(
                ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureMaleLeft),
                ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureMaleTop),
                ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureMaleRight),
                ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureMaleBottom)
            )
            else -> RectF(
                ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureFemaleLeft),
                ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureFemaleTop),
                ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureFemaleRight),
                ResourcesCompat.getFloat(mContext.resources, R.dimen.PersonalPictureFemaleBottom)
            )
        }
        return ImageUtils.combine(bitmapCard, bitmapPerson, rect)
    }

    // Picture drawn onto the card face, if set
    var personalBitmap: Bitmap? = null

    /**
     * Only the sign of scaleX changes, so the size is kept. With scaleX 1.2, flip true gives -1.2
     * and flip false gives 1.2; calling it twice with true still gives -1.2.
     */
    fun horizontalFlip(flip: Boolean = true) {
        imageView.scaleX = if (flip) Math.abs(imageView.scaleX) * -1 else Math.abs(imageView.scaleX)
    }

    override fun loadFaceImage() {
        Glide.with(this).asBitmap()
            .load(CardModel.smallImage(mContext, num))
            .into(object : BitmapImageViewTarget(imageView) {
                override fun setResource(resource: Bitmap?) {
                    // If either bitmap is missing, the plain loaded image is used.
                    val finalBitmap = if (resource != null && personalBitmap != null) {
                        addPersonalBitmap(resource, personalBitmap!!)
                    } else resource
                    // A null resource passes straight through. Otherwise the border width scales
                    // with the card: a width of 96 gives 96 / 48 = 2.
                    super.setResource(
                        if (finalBitmap == null) null else getRoundedCornerBitmap(
                            finalBitmap,
                            R.color.cardBorderColor,
                            size.width / 48f,
                            1f, mContext
                        )
                    )
                }
            })
    }
}
