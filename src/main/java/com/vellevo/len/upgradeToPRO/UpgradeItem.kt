/*
 * Describes one row in the upgrade list: text, image resource, type.
 */
package com.vellevo.len.upgradeToPRO

data class UpgradeItem(val text: String, val imageResource: Int, val type: Int)
