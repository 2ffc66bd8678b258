package com.vellevo.len.spread

import com.vellevo.len.common.CardView

/**
 * Receives the touches of a CardView: a tap, a drag long enough to select it, and the start of a
 * touch that may become a drag.
 */
interface CardViewEventsHandler {
    /**
     * One handler can serve many CardViews; each call names the view touched.
     */
    fun onCardViewTapped(cardView: CardView)
    fun onCardViewDragged(cardView: CardView)
    fun onCardViewMoving(cardView: CardView)
}
