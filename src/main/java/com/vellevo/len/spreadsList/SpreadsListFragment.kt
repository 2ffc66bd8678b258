/*
 * Shows the list of spreads and routes the user from it to a spread's details or to the upgrade
 * screen. Items come from a view model built with the application repository, and the adapter's
 * click handler first tries an interstitial and then navigates with the spread's tag. The upgrade
 * button is hidden for PRO users. Analytics events mark when the list is shown, when the upgrade
 * button is tapped, when an ad is shown and when the fragment detaches.
 */
package com.vellevo.len.spreadsList

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.vellevo.len.BaseFragment
import com.vellevo.len.R
import com.vellevo.len.databinding.FragmentSpreadListBinding
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.models.SpreadModel
import com.vellevo.len.viewmodel.SpreadsListViewModel
import com.vellevo.len.viewmodel.SpreadsListViewModelFactory

class SpreadsListFragment :
    BaseFragment(R.layout.fragment_spread_list) {
    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes and is built once by the factory.
     */
    private val spreadsListViewModel by viewModels<SpreadsListViewModel> {
        SpreadsListViewModelFactory(lenApplication.repository)
    }

    /**
     * Set in the constructor so the base class flags are in place before any lifecycle callback
     * runs.
     */
    init {
        hideBottomBanner = true
        interstitialsEnabled = true
    }

    /**
     * Only valid after setupBinding has assigned _binding; setupView reads it, so it depends on
     * setupBinding running first.
     */
    private val binding: FragmentSpreadListBinding get() = _binding as FragmentSpreadListBinding


    override fun onDetach() {
        super.onDetach()
        logEvent("SpreadListExit")
    }

    override fun setupBinding(view: View) {
        super.setupBinding(view)

        _binding = FragmentSpreadListBinding.bind(view)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        binding.spreadsListRecyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = SpreadsListAdapter(emptyList(), mContext)
        // Navigation happens whether or not the interstitial was actually shown.
        adapter.setItemOnClick {
            showInterstitial()
            showSpreadDetails(it)
        }
        binding.spreadsListRecyclerView.adapter = adapter
        binding.upgradeButton.setOnClickListener {
            logEvent("SpreadListUpgradeButtonTapped")
            showUpgradeFragment()
        }

        // For non-PRO users the button keeps the visibility it has in the layout.
        if (mainViewModel.isPRO()) {
            binding.upgradeButton.visibility = View.GONE
        }
        // Items arrive through LiveData tied to this view's lifecycle; the adapter starts
        // empty and shows nothing until the first value is delivered.
        spreadsListViewModel.spreadItemsLive.observe(viewLifecycleOwner) {
            adapter.setSpreadItems(it)
        }
        logEvent("SpreadListShow")
    }

    private fun showSpreadDetails(model: SpreadModel) {
        findNavController().navigateSafe(
            SpreadsListFragmentDirections.actionSpreadListFragmentToSpreadDetailsFragment(
                model.tag
            )
        )
    }

    private fun showUpgradeFragment() {
        findNavController().navigateSafe(R.id.action_spreadListFragment_to_upgradeFragment)
    }

    /**
     * Wraps the base call only to log a successful show, and returns its result unchanged.
     */
    override fun showInterstitial(): Boolean {
        val shown = super.showInterstitial()
        if (shown) {
            logEvent("SpreadListInterstitialAdShow")
        }
        return shown
    }
}
