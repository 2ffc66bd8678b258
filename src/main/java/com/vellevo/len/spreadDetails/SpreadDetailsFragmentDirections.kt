/*
 * Builds the navigation actions that leave the spread details screen for either the spread screen
 * or the daily spread screen. Callers use the companion's two factory functions, each returning a
 * NavDirections object. The navigation controller then reads that object's action ID and argument
 * Bundle. Both actions carry the same six arguments under the same keys, and their defaults differ
 * only in tag: 0 for the spread screen and 1 for the daily screen.
 */
package com.vellevo.len.spreadDetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vellevo.len.R

/**
 * The private constructor means this class is never instantiated; it only groups the companion
 * factories and the two action types.
 */
class SpreadDetailsFragmentDirections private constructor() {
  
  companion object {
    fun actionSpreadDetailsFragmentToSpreadFragment(
        tag: Int = 0,
        selectedCardNums: IntArray? = null,
        autoSelect: Boolean = false,
        fromNotification: Boolean = false,
        savedSpreadID: Long = 0L,
        fromOnboarding: Boolean = false,
    ): NavDirections = ActionSpreadDetailsFragmentToSpreadFragment(tag, selectedCardNums,
            autoSelect, fromNotification, savedSpreadID, fromOnboarding)
    
    /**
     * Unlike the spread action, tag defaults to 1 here, so a call with no arguments yields a daily
     * action whose Bundle holds tag 1.
     */
    fun actionSpreadDetailsFragmentToDailySpreadFragment(
        tag: Int = 1,
        selectedCardNums: IntArray? = null,
        autoSelect: Boolean = false,
        fromNotification: Boolean = false,
        savedSpreadID: Long = 0L,
        fromOnboarding: Boolean = false,
    ): NavDirections = ActionSpreadDetailsFragmentToDailySpreadFragment(tag, selectedCardNums,
            autoSelect, fromNotification, savedSpreadID, fromOnboarding)
  }

  data class ActionSpreadDetailsFragmentToSpreadFragment(
    val tag: Int = 0,
    val selectedCardNums: IntArray? = null,
    val autoSelect: Boolean = false,
    val fromNotification: Boolean = false,
    val savedSpreadID: Long = 0L,
    val fromOnboarding: Boolean = false,
  ) : NavDirections {
    /**
     * The resource ID must match an action declared in the navigation graph, which picks the
     * destination.
     */
    override fun getActionId(): Int = R.id.action_spreadDetailsFragment_to_spreadFragment

    /* ktlint-disable max-line-length */
    override fun getArguments(): Bundle {
        // Each value is stored under a fixed key that the destination must read back with the same
        // name and type. A null selectedCardNums is still written, as a null entry.
        val result = Bundle()
        result.putInt("tag", this.tag)
        result.putIntArray("selectedCardNums", this.selectedCardNums)
        result.putBoolean("autoSelect", this.autoSelect)
        result.putBoolean("fromNotification", this.fromNotification)
        result.putLong("savedSpreadID", this.savedSpreadID)
        result.putBoolean("fromOnboarding", this.fromOnboarding)
        return result
      }
    /* ktlint-enable max-line-length */
  }

  data class ActionSpreadDetailsFragmentToDailySpreadFragment(
    val tag: Int = 1,
    val selectedCardNums: IntArray? = null,
    val autoSelect: Boolean = false,
    val fromNotification: Boolean = false,
    val savedSpreadID: Long = 0L,
    val fromOnboarding: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_spreadDetailsFragment_to_dailySpreadFragment

    /* ktlint-disable max-line-length */
    override fun getArguments(): Bundle {
        // The keys and types are the same as in the spread action's Bundle, so only the action ID
        // and the tag default tell the two actions apart.
        val result = Bundle()
        result.putInt("tag", this.tag)
        result.putIntArray("selectedCardNums", this.selectedCardNums)
        result.putBoolean("autoSelect", this.autoSelect)
        result.putBoolean("fromNotification", this.fromNotification)
        result.putLong("savedSpreadID", this.savedSpreadID)
        result.putBoolean("fromOnboarding", this.fromOnboarding)
        return result
      }
    /* ktlint-enable max-line-length */
  }
}
