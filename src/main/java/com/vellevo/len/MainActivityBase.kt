/*
 * Hosts the navigation screens and manages a bottom ad banner and a consent flow, driven by the
 * pro flag in the shared view model. onCreate sets up config, billing, logging and notifications,
 * and observes isPROLive so that each change persists the flag and hides or shows the banner
 * holder. It then starts the consent chain: checkConsent, then checkConsentLoaded, then
 * loadConsentForm and loadAndShow, ending with consentLoadedLive set to true. The optional
 * callback runs only on the two error paths. setupBottomBanner creates the AdView once, sized
 * through adSize from the holder width.
 */
package com.vellevo.len

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.vellevo.len.common.AdsHelper
import com.vellevo.len.common.Common
import com.vellevo.len.common.InAppHelper
import com.vellevo.len.common.LenConfig
import com.vellevo.len.common.Notifications

open class MainActivityBase : AppCompatActivity() {
    val mainViewModel: MainViewModel by viewModels()

    private lateinit var bottomBannerViewHolder: FrameLayout

    private var bottomBannerView: AdView? = null
    var bottomBannerDisabled: Boolean = false

    private var consentForm: ConsentForm? = null
    var consentInformation: ConsentInformation? = null

    private var inAppHelper: InAppHelper? = null

    /**
     * On success the form goes to loadAndShow. On failure only the callback runs, and
     * consentLoadedLive is left unchanged.
     */
    private fun loadConsentForm(force: Boolean, callback: (() -> Unit)? = null) {
        UserMessagingPlatform.loadConsentForm(
            this,
            { loadAndShow(it, force, callback) },
            { runLoadConsentCallback(callback, it) }
        )
    }

    /**
     * Each call fetches fresh consent info and replaces consentInformation. The success path goes
     * to checkConsentLoaded, and failure goes to runConsentCallback.
     */
    fun checkConsent(force: Boolean = false, callback: (() -> Unit)? = null) {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        consentInformation?.requestConsentInfoUpdate(
            this,
            params,
            { checkConsentLoaded(force, callback) },
            { runConsentCallback(callback, it) })
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        return navController.navigateUp()
    }

    /**
     * Returns the first BaseFragment among the nav host's child fragments. It returns null if the
     * host is missing or holds no BaseFragment.
     */
    private fun currentBaseFragment(): BaseFragment? =
        this
            .supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager
            ?.fragments
            ?.filterIsInstance<BaseFragment>()
            ?.firstOrNull()

    /**
     * Computes an anchored adaptive banner size in dp from the holder width, or from the screen
     * width when the holder width is zero.
     */
    private val adSize: AdSize
        get() {
            val outMetrics = DisplayMetrics()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display?.getRealMetrics(outMetrics)
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(outMetrics)
            }

            val density = outMetrics.density

            val adWidthPixels: Float = bottomBannerViewHolder.width.toFloat()
            // The holder width is 0 before layout, so the screen width is used instead. For
            // example, 1080 px / 2.625 density = 411.4, which toInt truncates to 411 dp.
            val adWidth = (adWidthPixels.takeIf { it != 0f } ?: outMetrics.widthPixels.toFloat()) / density

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth.toInt())
        }

    /**
     * Persists the flag, then toggles only the holder's visibility. Showing still respects
     * bottomBannerDisabled.
     */
    private fun isPROChanged(b: Boolean) {
        LenConfig.instance.savedIsPRO = b

        if (b) {
            hideBottomBanner()
        } else {
            showBottomBanner()
        }
    }

    /**
     * Reserves the banner's height before any ad loads by converting adSize.height from dp to px.
     * For example, 50 dp × 2.625 gives 131 px. It is skipped while the saved pro flag is set.
     */
    private fun setupBottomBannerHolderSize() {
        if (LenConfig.instance.savedIsPRO) return

        val params: ViewGroup.LayoutParams = bottomBannerViewHolder.layoutParams
        val scale = resources.displayMetrics.density
        params.height = (adSize.height * scale).toInt()

        bottomBannerViewHolder.layoutParams = params
    }

    fun hideBottomBanner() {
        bottomBannerViewHolder.visibility = View.GONE
    }

    /**
     * The default back handling runs when the safe call yields null, as when no BaseFragment is
     * shown.
     */
    override fun onBackPressed() {
        currentBaseFragment()
            ?.onBackPressed()
            ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created ahead of super.onCreate and every later step in this method.
        LenConfig(this)
        
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<TextView>(R.id.MainActivity_TestTextView).visibility = View.GONE

        bottomBannerViewHolder = findViewById(R.id.MainActivity_BannerViewHolder)

        // isPROLive starts with no value, so isPROChanged first runs once a value is set.
        mainViewModel.isPROLive.observe(this) {
            this@MainActivityBase.isPROChanged(it)
        }

        // The helper is constructed before InAppHelper.instance is used on the next two lines.
        inAppHelper = InAppHelper(this@MainActivityBase)
        InAppHelper.instance.setupBilling()
        InAppHelper.instance.restorePurchased()

        Common(this@MainActivityBase)
        AdsHelper(applicationContext)
        mainViewModel.setLogSuperProperties()

        Notifications.createNotificationChannel(this)
        Notifications.scheduleNotification(this)

        checkConsent()
    }

    override fun onDestroy() {
        Common.instance?.flushLogs()
        super.onDestroy()
    }

    /**
     * Purchases are restored again on every resume. The holder height is recomputed, and by then
     * its width may be known.
     */
    override fun onResume() {
        super.onResume()

        InAppHelper.instance.restorePurchased()
        setupBottomBannerHolderSize()
    }

    fun setupBottomBanner() {
        // This guard keeps at most one AdView in the holder and none for pro users.
        if (mainViewModel.isPRO() || bottomBannerView != null) return
        MobileAds.initialize(this@MainActivityBase)

        bottomBannerView = AdView(this@MainActivityBase)
        bottomBannerViewHolder.addView(bottomBannerView)

        // Size and ad unit are set before loadAd, which the AdView requires.
        bottomBannerView?.setAdSize(adSize)
        bottomBannerView?.adUnitId = LenConfig.instance.bottomAdUnitID()
        bottomBannerView?.loadAd(AdRequest.Builder().build())
    }

    fun showBottomBanner() {
        if (mainViewModel.isPRO() || bottomBannerDisabled) return
        bottomBannerViewHolder.visibility = View.VISIBLE
    }

    fun showMoreApps() {
        try {
            // If no app handles the market URL, the web URL is opened instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.VELLEVO_MARKET_URL))))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.VELLEVO_WEB_URL))))
        }
    }

    companion object {
        /**
         * Handles a failed consent info update. The error is ignored and only the callback runs.
         */
        private fun MainActivityBase.runConsentCallback(
            callback: (() -> Unit)?,
            @Suppress("UNUSED_PARAMETER") error: FormError
        ) {
            callback?.invoke()
        }

        // Loads the consent form only when forced or required and available; otherwise marks consent as loaded
        private fun MainActivityBase.checkConsentLoaded(
            force: Boolean,
            callback: (() -> Unit)?
        ) {
            if ((force || consentInformation?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) && consentInformation?.isConsentFormAvailable == true)
                loadConsentForm(force, callback)
            else
                mainViewModel.consentLoadedLive.value = true
        }

        /**
         * Keeps the loaded form and shows it only when forced or when consent is required. After
         * dismissal it marks consent as loaded and preloads a new form without force, so that form
         * is shown only if consent is still required.
         */
        private fun MainActivityBase.loadAndShow(
            consentForm: ConsentForm,
            force: Boolean,
            callback: (() -> Unit)?
        ) {
            this.consentForm = consentForm
            if (force || consentInformation?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                consentForm.show(this) {
                    mainViewModel.consentLoadedLive.value = true
                    loadConsentForm(false)
                }
            }
        }

        /**
         * Handles a failed form load the same way: it ignores the error and runs only the
         * callback.
         */
        private fun MainActivityBase.runLoadConsentCallback(
            callback: (() -> Unit)?,
            @Suppress("UNUSED_PARAMETER") error: FormError
        ) {
            callback?.invoke()
        }
    }
}
