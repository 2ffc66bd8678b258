/*
 * Lists the user's saved spreads, lets them open or delete one, and starts an import from an older
 * journal. Setup binds the layout and observes spread models. Each spread-model change builds a
 * new adapter and re-subscribes it to journal items, which fill the list and toggle an empty-state
 * view. The import result leads either to an upload-and-delete dialog or to deleting the old
 * journal.
 */
package com.vellevo.len.journal

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.vellevo.len.BaseFragment
import com.vellevo.len.R
import com.vellevo.len.common.Common
import com.vellevo.len.databinding.FragmentJournalBinding
import com.vellevo.len.extensions.hideAnimated
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.extensions.showAnimated
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.models.SpreadModel

open class JournalFragment: BaseFragment(R.layout.fragment_journal) {

    /**
     * Built from the application's two repositories and scoped to this fragment.
     */
    private val journalViewModel: JournalViewModel by viewModels{
        JournalViewModelFactory(
            lenApplication.repository,
            lenApplication.journalRepository
        )
    }

    /**
     * Usable only after setupBinding has set _binding; the cast throws if _binding is null or
     * holds another binding type.
     */
    private val binding
        get() = _binding as FragmentJournalBinding

    init {
        interstitialsEnabled = true
    }

    /**
     * Logs the load, then passes the tag and the id as a Long to the spread screen. A saved spread
     * whose id is null is only logged.
     */
    open fun loadSpreadFragment(savedSpread: SavedSpreadModel) {
        Common.instance?.logEvent("JournalSpreadLoad", Pair("spreadID", savedSpread.spread_tag))

        savedSpread.id?.let { id ->
            var directions: NavDirections =
                JournalFragmentDirections.actionJournalFragmentToSpreadFragment(
                    savedSpread.spread_tag,
                    null,
                    false,
                    false,
                    id.toLong()
                )

            // Tag 1 opens the daily spread screen
            if (savedSpread.spread_tag == 1) {
                directions =
                    JournalFragmentDirections.actionJournalFragmentToDailySpreadFragment(
                        savedSpread.spread_tag,
                        null,
                        false,
                        false,
                        id.toLong()
                    )
            }

            findNavController().navigateSafe(directions)
        }
    }

    /**
     * Nothing is deleted unless the user confirms, and no dialog appears when Common.instance is
     * null.
     */
    private fun deleteSavedSpread(model: SavedSpreadModel) {
        Common.instance?.confirmDialog(
            mContext,
            "",
            mContext.getString(R.string.CONFIRMBOX_PLEASE_CONFIRM),
            mContext.getString(R.string.CONFIRMBOX_CANCEL),
            null,
            mContext.getString(R.string.CONFIRMBOX_YES_DELETE_THIS_SPREAD)
        ) {
            Common.instance?.logEvent("JournalSpreadDelete")
            journalViewModel.deleteSavedSpread(model)
        }
    }

    /**
     * Every new spread list gets a fresh adapter built with those models and wired to open or
     * delete items.
     */
    private fun onSpreadModelsChanged(spreadModels: List<SpreadModel>) {
        val adapterModel = JournalAdapter(null, mContext, spreadModels).apply {
            setItemOnClick {
                showInterstitial()
                loadSpreadFragment(it)
            }

            setItemOnDelete {
                deleteSavedSpread(it)
            }
        }

        binding.recyclerView.adapter = adapterModel

        // The previous adapter's observer goes with it.
        journalViewModel.journalItems.removeObservers(viewLifecycleOwner)
        // LiveData hands a new observer the latest journal items at once, so the fresh adapter
        // fills without waiting for a change.
        journalViewModel.journalItems.observe(viewLifecycleOwner) {
            onJournalItemsChanged(adapterModel, it)
        }
    }

    /**
     * Zero items fade the empty-state view in; one or more, e.g. 3, fade it out. Either way the
     * adapter then receives the list.
     */
    private fun onJournalItemsChanged(adapterModel: JournalAdapter, journalItems: List<SavedSpreadModel>) {
        val spreadCount = journalItems.size
        binding.noSavedSpreadsView.apply {
            if (spreadCount > 0) {
                hideAnimated()
            } else {
                showAnimated()
            }
        }

        adapterModel.setJournalItems(journalItems)
    }

    /**
     * true marks a failed import, where OK uploads and deletes the old journal and Cancel does
     * nothing; false deletes the old journal; null does nothing.
     */
    private fun journalImportFinished(error: Boolean?) {
        when (error) {
            true -> {
                Common.instance?.confirmDialog(
                    mContext,
                    getString(R.string.JOURNAL_OLD_IMPORT_ERROR_TITLE),
                    getString(R.string.JOURNAL_OLD_IMPORT_ERROR_MESSAGE),
                    getString(R.string.CANCEL),
                    {},
                    getString(R.string.OK)
                ) {
                    journalViewModel.uploadAndDeleteOldJournal(mContext)
                }
            }
            false -> {
                journalViewModel.deleteOldJournal(mContext)
            }
            null -> {}
        }
    }

    override fun setupBinding(view: View) {
        super.setupBinding(view)
        // setupView reads binding, so _binding has to be set here first.
        _binding = FragmentJournalBinding.bind(view)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        binding.apply {
            // Starts transparent so the empty-state view is not shown before the first item
            // update.
            noSavedSpreadsView.alpha = 0f
            recyclerView.layoutManager = LinearLayoutManager(context)
        }

        journalViewModel.spreadModels.observe(viewLifecycleOwner) {
            onSpreadModelsChanged(it)
        }

        Common.instance?.logEvent("JournalShow")

        journalViewModel.journalImportError.observe(viewLifecycleOwner) {
            journalImportFinished(it)
        }

        // Runs each time the view is set up, not just once per fragment.
        journalViewModel.importFromOldJournal(mContext)
    }

    override fun onDetach() {
        super.onDetach()
        Common.instance?.logEvent("JournalExit")
    }
}
