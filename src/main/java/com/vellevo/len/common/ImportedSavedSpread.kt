package com.vellevo.len.common

import com.vellevo.len.models.SavedSpreadModel

/**
 * A spread read from the old journal, with the file name of its old screenshot if it had one.
 */
data class ImportedSavedSpread(
    val savedSpreadModel: SavedSpreadModel,
    val imageFileName: String?
)
