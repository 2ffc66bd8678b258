package com.vellevo.len.common

import android.content.Context
import android.view.LayoutInflater
import android.widget.RadioButton
import com.vellevo.len.databinding.RadiobuttonBottomBinding
import com.vellevo.len.databinding.RadiobuttonCenterBinding
import com.vellevo.len.databinding.RadiobuttonLeftBinding
import com.vellevo.len.databinding.RadiobuttonRightBinding
import com.vellevo.len.databinding.RadiobuttonTopBinding

/**
 * Radio buttons of a segmented group; each place in the group has its own layout.
 */
object LenRadioButton {
    /**
     * Each type maps to its own layout, chosen by the button's place in the group.
     */
    enum class RadioButtonType {
        LEFT,
        RIGHT,
        TOP,
        CENTER,
        BOTTOM
    }

    /**
     * Inflates the button for its place in the group, with the id the group's listener compares.
     */
    fun createRadioButton(context: Context, type: RadioButtonType, id: Int): RadioButton? {
        val inflater = LayoutInflater.from(context)
        val radioButton = when (type) {
            // Inflated without a parent; the caller has to add the button to its group.
            RadioButtonType.LEFT -> RadiobuttonLeftBinding.inflate(inflater).root
            RadioButtonType.RIGHT -> RadiobuttonRightBinding.inflate(inflater).root
            RadioButtonType.TOP -> RadiobuttonTopBinding.inflate(inflater).root
            RadioButtonType.CENTER -> RadiobuttonCenterBinding.inflate(inflater).root
            RadioButtonType.BOTTOM -> RadiobuttonBottomBinding.inflate(inflater).root
        }
        // The group reports this id when the button is checked, so ids must differ within one
        // group.
        radioButton.id = id
        return radioButton
    }
}
