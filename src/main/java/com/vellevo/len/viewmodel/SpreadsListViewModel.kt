package com.vellevo.len.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.vellevo.len.database.SpreadsRepository
import com.vellevo.len.models.SpreadCategoryModel
import com.vellevo.len.models.SpreadItem
import com.vellevo.len.models.SpreadModel

/**
 * The spread list's rows: each category by pos, followed by its spreads by pos. Published once
 * both the categories and the spreads have loaded.
 */
class SpreadsListViewModel(repository: SpreadsRepository) : ViewModel() {
    private var categoryModels: List<SpreadCategoryModel>? = null
    private var spreadModels: List<SpreadModel>? = null

    val spreadItemsLive = MediatorLiveData<List<SpreadItem>>()

    init {
        spreadItemsLive.addSource(repository.loadCategoryModelsLive()) {
            categoryModels = it
            checkLiveData()
        }
        // Either source may answer first; each records its list and tries to publish.
        spreadItemsLive.addSource(repository.loadSpreadModelsLive()) {
            spreadModels = it
            checkLiveData()
        }
    }

    /**
     * Until both lists have arrived this returns without publishing. After that every emission of
     * either source rebuilds and republishes the whole list. A spread whose category_id matches no
     * category is left out.
     */
    private fun checkLiveData() {
        val categories = categoryModels ?: return
        val spreads = spreadModels ?: return
        // Both queries come ordered by pos; filter keeps that order within a category.
        spreadItemsLive.value = categories.flatMap { category ->
            listOf(category) + spreads.filter { it.category_id == category.id }
        }
    }
}
