/*
 * Draws a playing card as a frame holding a full-size image and a small lock icon, placed only
 * through translationX and translationY relative to a parent whose screen position arrives as
 * parentPos. Touches go from setupTouchListener into touched, which routes down, move and up to
 * onDown, onMove and the release branch. On release the card reports a drag or a tap to
 * eventsHandler, or springs back to where the drag began. Turning over is a rotationY animation
 * that negates scaleX and swaps the image past its halfway point, with isFaceDisplayed recording
 * the side shown. Face-up cards ignore drags but still report taps.
 */
package com.vellevo.len.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.vellevo.len.R
import com.vellevo.len.extensions.getRoundedCornerBitmap
import com.vellevo.len.extensions.toDp
import com.vellevo.len.models.CardModel
import com.vellevo.len.spread.CardViewEventsHandler

/**
 * Card custom view used to showing the cards in spread area
 * and in the shuffling area
 */
@SuppressLint("ViewConstructor")
open class CardView(
	@JvmField val mContext: Context,
	var num: Int,
	val size: CardSize,
	pos: PointF,
	val parentPos: PointF) : FrameLayout(mContext) {

	/**
	 * Filled by setupImageView from init, so it is ready before any load call. It shows either the
	 * back drawable or the rounded face bitmap.
	 */
	lateinit var imageView: ImageView
	private lateinit var lockImageView: ImageView
	var isLocked: Boolean = false
	var mParent: View ?= null
	private var dragStarted = false
	var isDetailedDisplayed: Boolean = false
	var isFaceDisplayed: Boolean = false
	/**
	 * Holds the card's translation at touch down, and goes back to (-1, -1) after each release.
	 */
	private var dragStartCoordinates: PointF = PointF(-1f, -1f)
	/**
	 * Finger offset inside the card, in parent coordinates, so the card does not jump to the
	 * finger while dragged.
	 */
	private var touchDelta: PointF = PointF(0f, 0f)

	//events will be handled here
	var eventsHandler: CardViewEventsHandler?= null

	/**
	 * The 50 threshold counts only after onMove has set dragStarted, and distance is measured from
	 * the translation at touch down.
	 */
	private fun isDragEnough(): Boolean {
		val dragDelta = dragDelta()
		return dragStarted && (dragDelta.first > 50f || dragDelta.second > 50f)
	}

	private fun onMove(motionEvent: MotionEvent) {
		if(isFaceDisplayed)
			return
		val dragDelta = dragDelta()
		// Once either axis passes 10, the gesture counts as a drag. Smaller moves still shift the
		// card, but releasing then counts as a tap.
		if (!dragStarted && (dragDelta.first > 10 || dragDelta.second > 10))
			dragStarted = true
		// With translation (100, 200), parentPos (0, 50) and a touch at raw (130, 280), touchDelta
		// is (30, 30). Moving to raw (180, 330) then gives translation (150, 250).
		translationY = motionEvent.rawY - parentPos.y - touchDelta.y
		translationX = motionEvent.rawX - parentPos.x - touchDelta.x
	}

	private fun setupLockImageView(){

		lockImageView = ImageView(mContext);
		lockImageView.layoutParams = FrameLayout.LayoutParams(32, 32)
		lockImageView.setImageResource(android.R.drawable.ic_lock_lock)
		lockImageView.drawable.setTint(mContext.getColor(R.color.cardLockColor))
		lockImageView.z = 10f
		lockImageView.visibility = INVISIBLE

		addView(lockImageView)
	}

	/**
	 * Moves the card to the shuffle position, then to the deck position
	 */
	fun animateShuffle(shufflePos: PointF,
												  deckPos: PointF,
												  startDelay: Long,
												  deckDelay: Long,
												  onEnd: (()-> Unit) ?= null){
		// The deck leg starts from the first leg's end action, so deckDelay counts after the first
		// 1500 ms. A full run takes at least 3000 ms plus both delays.
		animate().setStartDelay(startDelay)
			.translationX(shufflePos.x)
			.translationY(shufflePos.y)
			.setInterpolator(OvershootInterpolator(4f))
			.setDuration(1500).withEndAction {
				//moving the card to the deck position
				animate().setStartDelay(deckDelay)
					.translationX(deckPos.x)
					.translationY(deckPos.y)
					.setInterpolator(AnticipateOvershootInterpolator(3f))
					.setDuration(1500).withEndAction {
						if(onEnd != null) onEnd()

					}

			}

	}

	fun animateToDeckPos(pos: PointF, animated: Boolean = true, onEnd: (()-> Unit)?= null){
		val duration = if(animated) 850L else 0L
		animate().setStartDelay(0)
			.translationY(pos.y)
			.translationX(pos.x)
			.rotationY(0f)
			.rotation(0f)
			.setInterpolator(OvershootInterpolator())
			.setDuration(duration).withEndAction(onEnd).setUpdateListener { animator ->
				if(animator.animatedFraction > 0.5 && isFaceDisplayed){
					isFaceDisplayed = false
					// Negating scaleX again cancels the earlier negation made when the face was
					// shown, so the back image is not mirrored once rotationY returns to 0.
					scaleX *= -1;
					loadBackImage()
				}
			}
	}

	/**
	 * Move cardview to the given pos and turn its face up
	 */
	fun animateToSelectedPos(pos: PointF,
											 angle: Float,
											 animated:Boolean = true,
											 startDelay: Long = 0L,
											 onEnd: (()-> Unit)? = null) {
		// Applies the end state of the animated path at once, including the scale flip and the
		// face image.
		if(!animated){
			translationX = pos.x
			translationY = pos.y
			scaleX *= -1;
			rotationY = 180f
			rotation = -angle
			isClickable = true
			isFaceDisplayed = true
			loadFaceImage()
			postInvalidate()
			if(onEnd != null) onEnd()
			return
		}

		val duration = if(animated) 850L else 0L
		// Taps are blocked during the turn and re-enabled in the end action.
		isClickable = false
		animate().setStartDelay(startDelay)
			.translationY(pos.y)
			.translationX(pos.x)
			.rotationY(180f)
			.rotation(-angle)
			.setInterpolator(OvershootInterpolator())
			.setDuration(duration).setUpdateListener { animator ->
				if((animator.animatedFraction > 0.5) && !isFaceDisplayed){
					isFaceDisplayed = true
					// rotationY at 180 mirrors the view, and negating scaleX counters that so the
					// face image reads the right way round.
					scaleX *= -1;
					loadFaceImage()
				}
			}.withEndAction{
				isClickable = true
				if(onEnd != null) onEnd()
			}
	}

	private fun dragDelta() : Pair<Float, Float> {
		// Distance per axis is absolute and converted with toDp, so both thresholds above use
		// these units.
		val x = Math.abs(dragStartCoordinates.x - translationX).toDp
		val y = Math.abs(dragStartCoordinates.y - translationY).toDp
		return Pair(x,y)
	}

	init {
		//make it clickable
		isClickable = true

		clipToOutline = true

		//size
		layoutParams = LinearLayout.LayoutParams(size.width, size.height)

		//position
		translationX = pos.x
		translationY = pos.y

		rotation = 0f

		// Set once from num at construction, so a later change to num does not update it.
		transitionName = "SelectedCard${num}"
		//show back image
		setupImageView()

		// Added after the image view, and with z at 10, so the lock icon sits on top of the card
		// image.
		setupLockImageView()

		setupTouchListener()

	}

	open fun loadBackImage(){
		imageView.setImageResource(R.drawable.card_small0)
	}

	open fun loadFaceImage(){

		Glide.with(this)
			.asBitmap()
			.load(CardModel.smallImage(mContext, num))
			.into(object : CustomTarget<Bitmap>() {
				override fun onLoadCleared(placeholder: Drawable?) {
				}

				override fun onResourceReady(
					resource: Bitmap,
					transition: Transition<in Bitmap>?
				) {

					// For a width of 240, the third argument is 5f.
					imageView.setImageBitmap(getRoundedCornerBitmap(resource,
						R.color.cardBorderColor,
						size.width/48f,
						1f,
						mContext))

				}
			})
	}

	fun rotateTo(angle: Float, animated: Boolean = true){
		val duration = if(animated) 500L else 0L
		animate().rotation(angle).setDuration(duration)
	}

	fun lock(status: Boolean = true){
		isLocked = status
		// INVISIBLE hides the icon but keeps its layout space.
		lockImageView.visibility = if (status) VISIBLE else INVISIBLE
	}

	fun moveBy(dpos: PointF, animated: Boolean = true, onEnd: (()-> Unit)? = null){
		// The offset is added to the current translation, so a card at (10, 20) moved by (5, -5)
		// goes to (15, 15).
		moveTo(PointF(translationX + dpos.x, translationY + dpos.y), animated, onEnd)
	}

	fun moveTo(pos: PointF, animated: Boolean = true, onEnd: (() -> Unit)? = null){
		if(!animated) {
			translationX = pos.x
			translationY = pos.y

			if (onEnd != null)
				onEnd()

		} else {
			// Saves the clickable state so it can be restored after the move instead of forcing it
			// back on.
			val initialState = isClickable
			isClickable = false
			// The start delay is reset to 0 because the view's shared animator keeps settings from
			// earlier calls, such as the delays from animateShuffle.
			animate().translationX(pos.x)
				.translationY(pos.y)
				.setStartDelay(0)
				.setDuration(750)
				.withEndAction {
					isClickable = initialState
					if(onEnd != null) onEnd()
				}
		}
	}

	private fun onDown(motionEvent: MotionEvent) {
		if(isFaceDisplayed)
			return

		if (eventsHandler != null)
			// The handler is told a move has begun before the start position is recorded.
			eventsHandler?.onCardViewMoving(this)

		dragStartCoordinates = PointF(translationX, translationY)

		touchDelta = touchDelta(PointF(motionEvent.rawX, motionEvent.rawY))
	}

	private fun onUp() {
		dragStarted = false
		// Clears the drag state so the next gesture starts fresh.
		dragStartCoordinates = PointF(-1f, -1f)
	}

	/**
	 * Move cardview back to where the drag started
	 */
	private fun returnToDragStart(onEnd: (() -> Unit)? = null) {
		// Snaps back to the touch-down translation and undoes any rotation.
		animate()
			.rotation(0f)
			.translationX(dragStartCoordinates.x)
			.translationY(dragStartCoordinates.y)
			.setDuration(250)
			.setInterpolator(OvershootInterpolator()).withEndAction(onEnd)
	}

	private fun setupImageView(){
		imageView = ImageView(mContext)
		imageView.clipToOutline = true
		loadBackImage()
		imageView.layoutParams = LinearLayout.LayoutParams(size.width, size.height)
		imageView.scaleType = ImageView.ScaleType.FIT_XY

		addView(imageView)
	}

	@SuppressLint("ClickableViewAccessibility")
	private fun setupTouchListener(){
		setOnTouchListener { _, motionEvent ->
			this.touched(motionEvent)
		}
	}

	private fun touchDelta (pos: PointF): PointF {
		// Subtracting parentPos turns raw screen coordinates into the parent's frame, the same
		// frame that translation uses.
		val x = pos.x - translationX - parentPos.x
		val y = pos.y - translationY - parentPos.y

		return PointF(x, y)
	}

	private fun touched(motionEvent: MotionEvent): Boolean
	{
		when (motionEvent.action) {
			MotionEvent.ACTION_DOWN -> onDown(motionEvent)
			MotionEvent.ACTION_MOVE -> onMove(motionEvent)
			MotionEvent.ACTION_UP -> {
				// A short drag springs back without notifying the handler, and a gesture that
				// never moved far enough to start a drag counts as a tap.
				if (dragStarted)
				{
					if (isDragEnough()) {
						//trigger draggedEvent
						if (eventsHandler != null)
							eventsHandler!!.onCardViewDragged(this)
					} else {
						returnToDragStart()
					}
				} else{
					//trigger tappedEvent
					if(eventsHandler != null )
						eventsHandler!!.onCardViewTapped(this)
				}

				onUp()
			}
		}
		// Returning false lets the view's own touch handling run as well.
		return false
	}

	fun showFace(){
		// Loads the face image without turning the card or setting isFaceDisplayed.
		loadFaceImage()
	}

}
