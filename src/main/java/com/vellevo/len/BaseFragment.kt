/*
 * Provides a base fragment that inflates a layout by resource id and runs a fixed creation
 * sequence of setupBinding, findViews, then setupView, which subclasses override to wire up their
 * views. setupView sets the activity's bottom banner from hideBottomBanner and, when ads apply,
 * preloads an interstitial keyed by the subclass's simple class name. Ads apply only if the user
 * is not PRO and interstitialsEnabled is true, and showing one also needs the shared view model's
 * flag. Back navigation requests an interstitial, then pops the navigation stack.
 */
package com.vellevo.len

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.vellevo.len.common.AdsHelper
import com.vellevo.len.common.Common
import com.vellevo.len.common.LenConfig
import com.vellevo.len.extensions.hideKeyboard

open class BaseFragment(private val layoutId: Int) : Fragment() {
    val mainViewModel: MainViewModel by activityViewModels()

    val mainActivity: MainActivity?
        get() = activity as? MainActivity

    lateinit var mContext: Context

    private var currentWaitDialog: AlertDialog? = null

    var _binding: ViewBinding? = null

    /**
     * Resolved once at construction from the runtime class name, so each subclass looks up its own
     * unit id, and loading and showing both use it.
     */
    private val interstitialAdUnitID: String =
        LenConfig.instance.interstitalAdUnitID(javaClass.simpleName)

    /**
     * These flags are read in setupView, so a subclass must set them before onCreateView runs.
     */
    var hideBottomBanner = false
    var interstitialsEnabled = false
    var multipleInterstitials = false

    open fun logEvent(name: String) {
        Common.instance?.logEvent(name, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * The boolean from showInterstitial is ignored, so the fragment closes whether or not an ad
     * was shown.
     */
    open fun onBackPressed() {
        showInterstitial()
        closeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(layoutId, container, false)
        setupBinding(rootView)
        findViews(rootView)
        setupView(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // releaseViews runs before _binding is cleared, so overrides can still reach the binding
        // there.
        releaseViews()
        _binding = null
        view?.setOnKeyListener(null)
    }

    open fun findViews(view: View) {
    }

    open fun setupBinding(view: View) {
    }

    open fun setupView(view: View) {
        setupBottomBanner()
        if (adsEnabled())
            loadInterstitial()
        view.apply {
            // Making the root focusable and focused lets it receive key events.
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    open fun releaseViews() {
    }

    open fun closeFragment() {
        val controller = NavHostFragment.findNavController(this)
        // Nothing left to pop: close the hosting activity
        if (!controller.popBackStack()) {
            activity?.finish()
        }
    }

    private fun loadInterstitial() {
        if (!adsEnabled()) {
            return
        }
        AdsHelper.instance.loadInterstitial(interstitialAdUnitID)
    }

    private fun setupBottomBanner() {
        mainActivity?.apply {
            // The activity's flag is written before the hide or show call, so the activity sees
            // this fragment's choice.
            bottomBannerDisabled = hideBottomBanner
            if (hideBottomBanner) {
                hideBottomBanner()
            } else {
                setupBottomBanner()
                showBottomBanner()
            }
        }
    }

    /**
     * For example, a PRO user with interstitialsEnabled set to true gets false from the first
     * check.
     */
    fun adsEnabled(): Boolean {
        if (mainViewModel.isPRO()) return false
        if (!interstitialsEnabled) return false
        return true
    }

    fun hideKeyboard() {
        view?.apply {
            mainActivity?.hideKeyboard(this)
        }
    }

    open fun canDisplayInterstitial(): Boolean {
        return mainViewModel.canDisplayInterstitial
    }

    /**
     * Returns true once the show is requested. It returns false if ads are off, the view model
     * disallows it, or the activity is not a MainActivity.
     */
    open fun showInterstitial(): Boolean {
        if (!adsEnabled() || !canDisplayInterstitial()) return false
        mainActivity?.let {
            AdsHelper.instance.showInterstitial(it, interstitialAdUnitID)
            return true
        }
        return false
    }

    open fun showInterstitial(endAction: () -> Unit) {
        // When no ad can be shown, endAction runs at once. Otherwise it is handed to AdsHelper
        // along with the activity.
        if (!adsEnabled() || !canDisplayInterstitial()) {
            endAction()
            return
        }
        mainActivity?.let {
            AdsHelper.instance.showInterstitial(it, interstitialAdUnitID, endAction)
        }
    }

    fun showWait(onCancel: (() -> Unit)? = null) {
        // Each call builds a new dialog and replaces the reference, so a dialog shown by an
        // earlier call is dismissed first.
        hideWait()
        currentWaitDialog = AlertDialog.Builder(mContext).setView(R.layout.progress)
            .setOnCancelListener { onCancel?.invoke() }.create()
        currentWaitDialog?.apply {
            show()
        }
    }

    fun hideWait() {
        currentWaitDialog?.apply {
            // The dialog is dismissed and the reference is dropped, so a later showWait creates a
            // fresh one.
            dismiss()
            currentWaitDialog = null
        }
    }

    val lenApplication: LenApplication
        get() {
            return activity?.application as LenApplication
        }

    /**
     * Returns null instead of throwing when the fragment is detached, because context is null
     * then.
     */
    fun getStringSafe(resourceId: Int): String? {
        return context?.getString(resourceId)
    }
}
