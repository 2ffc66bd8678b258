/*
 * Shows the details of one spread, picked by the tag in the navigation arguments. The view model,
 * built from that tag, publishes a model that fills the name, schema image and description,
 * reveals them with animation, and sets the lock icon. Tapping the button logs the tap, shows an
 * interstitial and navigates to the daily spread screen for tag 1, or to the general spread screen
 * for any other tag. Every logged event carries the current tag as spreadID.
 */
package com.vellevo.len.spreadDetails

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.vellevo.len.BaseFragment
import com.vellevo.len.R
import com.vellevo.len.common.Common
import com.vellevo.len.databinding.FragmentSpreadDetailsBinding
import com.vellevo.len.extensions.hide
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.extensions.showAnimated
import com.vellevo.len.models.SpreadModel

class SpreadDetailsFragment : BaseFragment(R.layout.fragment_spread_details) {
    
    init {
        interstitialsEnabled = true
    }
    
    private val binding
        inline get() = (_binding as FragmentSpreadDetailsBinding)
    
    override fun setupBinding(view: View) {
        super.setupBinding(view)
        _binding = FragmentSpreadDetailsBinding.bind(view)
    }
    
    override fun setupView(view: View) {
        super.setupView(view)
        
        val viewsToHide = listOf(
            binding.nameTextView,
            binding.schemaImageView,
            binding.descriptionTextView,
        )
        // The text and image views stay hidden until the model arrives, then appear with
        // animation.
        viewsToHide.forEach { it.hide() }
        
        spreadDetailsViewModel.spreadModelLive.observe(viewLifecycleOwner) { onSpreadModelLoaded(it, viewsToHide) }
        binding.showSpreadButton.setOnClickListener { showSpreadButtonTapped() }
        
        logEvent("SpreadDescriptionShow")
    }
    
    private fun showSpreadButtonTapped() {
        // The tag stays 0 until a model has loaded, so a tap before then does nothing.
        if (tag != 0) {
            logEvent("SpreadDescriptionShowSpreadButtonTapped")
            showInterstitial()
            showSpread(tag)
        }
    }
    
    override fun onDetach() {
        super.onDetach()
        logEvent("SpreadDescriptionBackButtonTapped")
    }
    
    /**
     * The tag is taken from the loaded model. Any event logged before the model loads reports
     * spreadID 0.
     */
    private var tag: Int = 0
    
    private fun onSpreadModelLoaded(spreadModel: SpreadModel, viewsToShowAnimated: List<View>) {
        tag = spreadModel.tag
        binding.nameTextView.text = spreadModel.name
        binding.schemaImageView.setImageResource(spreadModel.schemaImage(mContext))
        binding.descriptionTextView.text = spreadModel.description
        viewsToShowAnimated.forEach { it.showAnimated() }
        
        // The lock shows only for a paid spread when the user is not PRO. INVISIBLE keeps the
        // icon's layout space.
        val requiresPro = (!spreadModel.is_free && !mainViewModel.isPRO())
        binding.lockImageView.visibility = if (requiresPro) View.VISIBLE else View.INVISIBLE
    }
    
    private val args: SpreadDetailsFragmentArgs by navArgs()
    /**
     * The factory gets the tag from the navigation arguments, so the view model loads that spread.
     */
    private val spreadDetailsViewModel: SpreadDetailsViewModel by viewModels {
        SpreadDetailsViewModelFactory(lenApplication.repository, args.tag)
    }
    
    private fun showSpread(tag: Int) {
        // For example, tag 1 goes to the daily spread screen with arguments 1 and null, while tag
        // 5 goes to the spread screen with 5.
        val action = if (tag == 1) SpreadDetailsFragmentDirections.actionSpreadDetailsFragmentToDailySpreadFragment(
            1,
            null,
        )
        else SpreadDetailsFragmentDirections.actionSpreadDetailsFragmentToSpreadFragment(tag)
        findNavController().navigateSafe(action)
    }
    
    override fun logEvent(name: String) {
        Common.instance?.logEvent(name, "spreadID" to tag)
    }
}
