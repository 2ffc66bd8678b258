/*
 * Converts the card detail screen's navigation arguments between a typed value and an Android
 * Bundle. toBundle stores each field under its property name, and fromBundle reads the same keys
 * back, so the two sets of keys must stay identical.
 */
package com.vellevo.len.detailedCard

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailedCardFragmentArgs(
  val cardNum: Int,
  val cardIndex: Int = 0,
  val spreadTag: Int,
  val customHintTitle: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("cardNum", this.cardNum)
    result.putInt("cardIndex", this.cardIndex)
    result.putInt("spreadTag", this.spreadTag)
    // A null title still writes the key, so fromBundle finds it present and reads back null.
    result.putString("customHintTitle", this.customHintTitle)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DetailedCardFragmentArgs {
      bundle.setClassLoader(DetailedCardFragmentArgs::class.java.classLoader)
      val __cardNum : Int
      if (bundle.containsKey("cardNum")) {
        __cardNum = bundle.getInt("cardNum")
      } else {
        // A missing required key fails at once, so an empty Bundle throws here first.
        throw IllegalArgumentException("Required argument \"cardNum\" is missing and does not have an android:defaultValue")
      }
      val __cardIndex : Int
      if (bundle.containsKey("cardIndex")) {
        __cardIndex = bundle.getInt("cardIndex")
      } else {
        // This matches the constructor default, so an absent index reads as card 0.
        __cardIndex = 0
      }
      val __spreadTag : Int
      if (bundle.containsKey("spreadTag")) {
        __spreadTag = bundle.getInt("spreadTag")
      } else {
        throw IllegalArgumentException("Required argument \"spreadTag\" is missing and does not have an android:defaultValue")
      }
      val __customHintTitle : String?
      if (bundle.containsKey("customHintTitle")) {
        __customHintTitle = bundle.getString("customHintTitle")
      } else {
        __customHintTitle = null
      }
      return DetailedCardFragmentArgs(__cardNum, __cardIndex, __spreadTag, __customHintTitle)
    }
  }
}
