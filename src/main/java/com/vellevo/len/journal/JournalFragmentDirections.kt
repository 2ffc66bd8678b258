/*
 * Builds navigation actions from the journal screen to a spread screen and to a daily spread
 * screen, each carrying the same six arguments. Callers get an action from a companion factory,
 * which builds the matching data class. The Navigation component then reads getActionId to choose
 * the graph action and getArguments for a Bundle keyed by argument name. The two classes differ
 * only in action id and default tag.
 */
package com.vellevo.len.journal

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vellevo.len.R

/**
 * The private constructor leaves only the nested classes and the companion functions usable.
 */
class JournalFragmentDirections private constructor() {
  /**
   * The generated equals compares selectedCardNums by array identity, not by contents.
   */
  data class ActionJournalFragmentToSpreadFragment(
    val tag: Int = 0,
    val selectedCardNums: IntArray? = null,
    val autoSelect: Boolean = false,
    val fromNotification: Boolean = false,
    val savedSpreadID: Long = 0L,
    val fromOnboarding: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_journalFragment_to_spreadFragment

    /**
     * Every key is written on each call, so the receiving side always finds all six arguments,
     * defaults included.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("tag", this.tag)
        // A null array is stored as a null entry, so the key is still present.
        result.putIntArray("selectedCardNums", this.selectedCardNums)
        result.putBoolean("autoSelect", this.autoSelect)
        result.putBoolean("fromNotification", this.fromNotification)
        result.putLong("savedSpreadID", this.savedSpreadID)
        result.putBoolean("fromOnboarding", this.fromOnboarding)
        return result
      }
  }

  /**
   * The default tag here is 1, while the spread action defaults to 0.
   */
  data class ActionJournalFragmentToDailySpreadFragment(
    val tag: Int = 1,
    val selectedCardNums: IntArray? = null,
    val autoSelect: Boolean = false,
    val fromNotification: Boolean = false,
    val savedSpreadID: Long = 0L,
    val fromOnboarding: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_journalFragment_to_dailySpreadFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("tag", this.tag)
        result.putIntArray("selectedCardNums", this.selectedCardNums)
        result.putBoolean("autoSelect", this.autoSelect)
        result.putBoolean("fromNotification", this.fromNotification)
        result.putLong("savedSpreadID", this.savedSpreadID)
        result.putBoolean("fromOnboarding", this.fromOnboarding)
        return result
      }
  }

  companion object {
    /**
     * Returning NavDirections keeps callers from depending on the concrete class.
     */
    fun actionJournalFragmentToSpreadFragment(
      tag: Int = 0,
      selectedCardNums: IntArray? = null,
      autoSelect: Boolean = false,
      fromNotification: Boolean = false,
      savedSpreadID: Long = 0L,
      fromOnboarding: Boolean = false
    ): NavDirections = ActionJournalFragmentToSpreadFragment(
      tag,
      selectedCardNums,
      autoSelect,
      fromNotification,
      savedSpreadID,
      fromOnboarding
    )

    fun actionJournalFragmentToDailySpreadFragment(
      tag: Int = 1,
      selectedCardNums: IntArray? = null,
      autoSelect: Boolean = false,
      fromNotification: Boolean = false,
      savedSpreadID: Long = 0L,
      fromOnboarding: Boolean = false
    ): NavDirections = ActionJournalFragmentToDailySpreadFragment(
      tag,
      selectedCardNums,
      autoSelect,
      fromNotification,
      savedSpreadID,
      fromOnboarding
    )
  }
}
