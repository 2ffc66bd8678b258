package com.vellevo.len.spread

import com.vellevo.len.models.CardModel
import com.vellevo.len.models.HintModel
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.models.SpreadModel

/**
 * The parts a spread screen needs, each filled in as its query answers.
 */
open class SpreadDataModelBase {
    var spreadModel: SpreadModel? = null
    var hintModels: List<HintModel>? = null
    var cardModels: List<CardModel>? = null
    var savedSpreadModel: SavedSpreadModel? = null

    /**
     * Set when no saved spread is to be waited for.
     */
    var skipSaved = false

    /**
     * True once every part has arrived. With skipSaved set, a missing saved spread no longer holds
     * the screen back.
     */
    fun check(): Boolean =
        spreadModel != null && hintModels != null && cardModels != null && (skipSaved || savedSpreadModel != null)
}
