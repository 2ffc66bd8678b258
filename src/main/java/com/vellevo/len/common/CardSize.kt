/*
 * Holds a card's width and height, as used for its layout size.
 */
package com.vellevo.len.common

data class CardSize(val width: Int, val height: Int) {
}
