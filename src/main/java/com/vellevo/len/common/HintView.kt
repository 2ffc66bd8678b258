/*
 * Draws one spread slot as a faint rounded outline that can fade into an accent fill and a thick
 * accent border, with the hint's name beside it. highlight and showText each drive one level from
 * 0 to 1 over 250 ms, or set it to 1 at once. Every frame invalidates the view, so onDraw reads
 * the current levels. unHighlight drops both levels to 0 with no fade. moveTo and moveBy change
 * only the translation, which keeps the slot's top-left corner at the given point.
 */
package com.vellevo.len.common

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.widget.FrameLayout
import com.vellevo.len.R
import com.vellevo.len.models.CardHintSide
import com.vellevo.len.models.HintModel

/**
 * The slot of one spread position and the name of its hint, drawn beside the slot on the side
 * given by the hint's position; offsets are fractions of the card size. The view spans three card
 * sizes each way with the slot in the middle, so it turns about the slot's centre like its card.
 */
@SuppressLint("ViewConstructor")
class HintView(
    val model: HintModel?,
    context: Context,
    private val cardSize: CardSize,
    point: PointF,
    cardRotation: Float
) : View(context) {

    /**
     * Set by highlight and cleared by unHighlight; while it is true, highlight returns early and
     * does not restart its animation.
     */
    var isHighlighted = false
        private set
    /**
     * True from showText until unHighlight; the name is drawn only if it is also non-empty.
     */
    var isTextShown = false
        private set

    /**
     * Goes from 0 to 1; onDraw scales the fill alpha up to 60 and the accent border alpha up to
     * 255 by it.
     */
    private var highlightLevel = 0f
    private var textLevel = 0f

    /**
     * The middle cell of a 3×3 grid of card sizes: a 60×100 card gives the rect (60,100)-(120,200)
     * in a 180×300 view.
     */
    private val slotRect = RectF(cardSize.width.toFloat(), cardSize.height.toFloat(),
        2f * cardSize.width, 2f * cardSize.height)
    private val radius = cardSize.width / 12f
    private val margin = cardSize.width / 16f

    private val slotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Never thinner than 2 px: a 60-wide card gives 1.5, raised to 2, and a 120-wide card
        // gives 3.
        strokeWidth = Math.max(2f, cardSize.width / 40f)
        color = context.getColor(R.color.cardBorderColor)
        alpha = 128
    }
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.colorAccent)
    }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.textColor)
        // A sixth of the card width, never below 8: a 60-wide card gives 10.
        textSize = Math.max(8f, cardSize.width / 6f)
        isFakeBoldText = true
    }

    init {
        layoutParams = FrameLayout.LayoutParams(3 * cardSize.width, 3 * cardSize.height)
        // Moving left and up by one card size puts the slot's top-left corner at point.
        translationX = point.x - cardSize.width
        translationY = point.y - cardSize.height
        rotation = -cardRotation
    }

    /**
     * Marks the slot as the one to fill and shows its name; a hint whose text_ref names another
     * hint leaves the name to that hint.
     */
    fun highlight(animated: Boolean = true) {
        if (isHighlighted) return
        isHighlighted = true
        animateLevel(animated) { highlightLevel = it }
        // With a text_ref set, the name stays hidden until showText is called directly.
        if (model?.hintPosition?.text_ref == null) showText(animated)
    }

    fun unHighlight() {
        isHighlighted = false
        isTextShown = false
        // Both levels drop to 0 at once, with no fade out.
        highlightLevel = 0f
        textLevel = 0f
        invalidate()
    }

    fun showText(animated: Boolean = true) {
        if (isTextShown) return
        isTextShown = true
        animateLevel(animated) { textLevel = it }
    }

    /**
     * Moves the slot's top-left corner to pos.
     */
    fun moveTo(pos: PointF, animated: Boolean = true) {
        val x = pos.x - cardSize.width
        val y = pos.y - cardSize.height
        if (animated) {
            // Slides over 750 ms with no start delay.
            animate().translationX(x).translationY(y).setStartDelay(0).setDuration(750)
        } else {
            translationX = x
            translationY = y
        }
    }

    fun moveBy(dpos: PointF, animated: Boolean = true) {
        // Adds the card size back to the current translation to get the slot's corner, then moves
        // that corner by dpos.
        moveTo(PointF(translationX + cardSize.width + dpos.x,
            translationY + cardSize.height + dpos.y), animated)
    }

    private fun animateLevel(animated: Boolean, setLevel: (Float) -> Unit) {
        // Without animation the level jumps straight to 1.
        if (!animated) {
            setLevel(1f)
            invalidate()
            return
        }
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250
            addUpdateListener {
                setLevel(it.animatedValue as Float)
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The fill and the thick border share highlightPaint, so its style, width and alpha are
        // set again before each of the two draws.
        highlightPaint.style = Paint.Style.FILL
        highlightPaint.alpha = (highlightLevel * 60).toInt()
        canvas.drawRoundRect(slotRect, radius, radius, highlightPaint)
        // The faint outline is drawn between the fill and the accent border.
        canvas.drawRoundRect(slotRect, radius, radius, slotPaint)
        highlightPaint.style = Paint.Style.STROKE
        highlightPaint.strokeWidth = slotPaint.strokeWidth * 2
        highlightPaint.alpha = (highlightLevel * 255).toInt()
        canvas.drawRoundRect(slotRect, radius, radius, highlightPaint)

        val name = model?.name
        if (textLevel <= 0f || name.isNullOrEmpty()) return
        drawName(canvas, name)
    }

    private fun drawName(canvas: Canvas, name: String) {
        val position = model?.hintPosition ?: return
        val w = cardSize.width.toFloat()
        val h = cardSize.height.toFloat()
        // One card width plus offset_width card widths, at least 1 px: offset_width 0.5 on a
        // 60-wide card gives 90.
        val textWidth = Math.max(1, (w * (1 + position.offset_width)).toInt())
        val alignment = when (position.side) {
            // Left-side names align to their right edge so they end next to the slot; right-side
            // names start next to it; other sides are centred.
            CardHintSide.LEFT -> Layout.Alignment.ALIGN_OPPOSITE
            CardHintSide.RIGHT -> Layout.Alignment.ALIGN_NORMAL
            else -> Layout.Alignment.ALIGN_CENTER
        }
        textPaint.alpha = (textLevel * 255).toInt()
        val layout = StaticLayout.Builder.obtain(name, 0, name.length, textPaint, textWidth)
            .setAlignment(alignment)
            .build()

        val x = when (position.side) {
            // For a 60-wide card with textWidth 90 and margin 3.75: x = 60 - 3.75 - 90 = -33.75,
            // before the offset is added.
            CardHintSide.LEFT -> slotRect.left - margin - textWidth
            CardHintSide.RIGHT -> slotRect.right + margin
            else -> slotRect.centerX() - textWidth / 2f
        } + position.offset_x * w
        // Uses the laid-out height, so TOP names sit just above the slot and LEFT or RIGHT names
        // are centred on it vertically.
        val y = when (position.side) {
            CardHintSide.TOP -> slotRect.top - margin - layout.height
            CardHintSide.BOTTOM -> slotRect.bottom + margin
            else -> slotRect.centerY() - layout.height / 2f
        } + position.offset_y * h

        // The layout draws from the origin, so the canvas is moved to (x, y) and restored
        // afterwards.
        canvas.save()
        canvas.translate(x, y)
        layout.draw(canvas)
        canvas.restore()
    }
}
