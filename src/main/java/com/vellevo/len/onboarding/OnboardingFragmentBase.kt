/*
 * Shows the first onboarding screen, where the start button stays hidden until consent has loaded
 * or five seconds have passed. If onboarding was already completed, onCreateView returns no view
 * and jumps straight to the main screen with no animation. setupView wires the skip button, starts
 * the timer, hides the start button and observes consentLoadedLive. Whichever of the observer or
 * the timer fires first reveals the button. Subclasses override startButtonTapped to pick the next
 * destination after the start event is logged.
 */
package com.vellevo.len.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.vellevo.len.BaseFragment
import com.vellevo.len.R
import com.vellevo.len.common.Common
import com.vellevo.len.common.LenConfig
import com.vellevo.len.databinding.FragmentOnboardingStartBinding
import com.vellevo.len.extensions.hide
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.extensions.showAnimated
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class OnboardingFragmentBase : BaseFragment(R.layout.fragment_onboarding_start) {

    /**
     * Created in setConsentLoadTimeout and cancelled in onStop, so the fallback reveal does not
     * fire after the fragment has stopped.
     */
    private var consentTimer: Timer? = null

    private inner class ConsentLoadTimer : TimerTask() {
        override fun run() {
            // TimerTask runs on the timer's own background thread, so the view work is posted to
            // the main dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                // Skips the work if the fragment is no longer attached when the coroutine runs.
                // The observers are removed so that a consent result arriving later does not
                // animate the button a second time.
                if (activity != null) {
                    mainViewModel.consentLoadedLive.removeObservers(this@OnboardingFragmentBase)
                    binding.startButton.showAnimated()
                }
            }
        }
    }

    init {
        hideBottomBanner = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Once the flag is set, every later launch returns no view and skips this screen.
        if (LenConfig.instance.onboardingCompleted) {
            onOnboardingCompleted()
            return null
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        consentTimer?.let {
            it.cancel()
        }
    }

    /**
     * Onboarding already completed: navigate to MainFragment.
     */
    private fun onOnboardingCompleted() {
        // Zero animations plus an inclusive popUpTo make the jump invisible and keep onboarding
        // off the back stack.
        val options: NavOptions = navOptions {
            anim {
                enter = 0
                exit = 0
                popEnter = 0
                popExit = 0
            }
            popUpTo(R.id.onboardingFragment) {
                inclusive = true
            }
        }
        findNavController().navigateSafe(R.id.action_onboardingFragment_to_MainFragment,
            null, options)
    }

    override fun setupBinding(view: View) {
        super.setupBinding(view)
        _binding = FragmentOnboardingStartBinding.bind(view)
    }
    /**
     * Valid only after setupBinding has assigned _binding; the cast throws if it is still null.
     */
    internal val binding
        get() = _binding as FragmentOnboardingStartBinding

    override fun setupView(view: View) {
        super.setupView(view)

        // skip button
        binding.skipButton.setOnClickListener {
            onSkipButtonClicked(it)
        }

        // set consent timer
        setConsentLoadTimeout()

        // start button
        binding.startButton.hide()
        binding.startButton.setOnClickListener {
            onStartButtonClicked(it)
        }
        mainViewModel.consentLoadedLive.observe(this) {
            onConsentLoaded(it)
        }

        Common.instance?.logEvent("OnboardingShow")
    }

    private fun onSkipButtonClicked(view: View) {
        Common.instance?.logEvent("OnboardingExit")
        // Skipping marks onboarding as done, so the next onCreateView redirects straight to the
        // main screen.
        LenConfig.instance.onboardingCompleted = true
        findNavController().navigateSafe(R.id.action_onboardingFragment_to_MainFragment)
    }

    /**
     * Hook for subclasses; overrides should call super so the start event is still logged.
     */
    open fun startButtonTapped() {
        Common.instance?.logEvent("OnboardingStart")
    }
    private fun onStartButtonClicked(view: View) {
        startButtonTapped()
    }

    private fun onConsentLoaded(consentLoaded: Boolean) {
        if (consentLoaded) {
            binding.startButton.showAnimated()
        }
    }

    private fun setConsentLoadTimeout() {
        consentTimer = Timer()
        // 5000 ms fallback in case consentLoadedLive never reports true.
        consentTimer?.schedule(ConsentLoadTimer(), 5000)
    }
}
