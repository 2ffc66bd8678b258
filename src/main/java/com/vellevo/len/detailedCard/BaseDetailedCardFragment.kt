/*
 * Shows one card's detail screen: a shared-element move brings the card image in, and once
 * contentLoaded receives the text, the title and hints fade in and the postponed enter transition
 * starts. For non-PRO users, long text is cut in two behind a read-more button that reveals the
 * rest, shows a banner and may show an interstitial. setupView must run first: it prepares the
 * transition, hides the text views, loads the image, starts the banner and interstitial loading
 * and postpones the transition. The banner AdView is detached on stop, reattached on start and
 * destroyed with the view, and releaseViews clears every cached reference.
 */
package com.vellevo.len.detailedCard

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionListenerAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.vellevo.len.BaseFragment
import com.vellevo.len.R
import com.vellevo.len.common.AdsHelper
import com.vellevo.len.common.Common
import com.vellevo.len.common.LenConfig
import com.vellevo.len.databinding.FragmentDetailedCardBinding
import com.vellevo.len.extensions.hide
import com.vellevo.len.extensions.isViewVisible
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.extensions.showAnimated
import com.vellevo.len.extensions.StringKt
import com.vellevo.len.extensions.toPx
import com.vellevo.len.models.CardModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Takes the layout to inflate and passes it to BaseFragment; card-specific behaviour comes from
 * overriding cardNum, loadCardImage and the other open members.
 */
open class BaseDetailedCardFragment(@LayoutRes layoutResId: Int) : BaseFragment(layoutResId) {

    private var readMoreBannerHolder: FrameLayout? = null
    /**
     * Created only by setupReadMoreBanner, so for PRO users it stays null and the reattach in
     * onStart does nothing.
     */
    private var readMoreAdView: AdView? = null
    /**
     * Resolved once at construction from the runtime class name and a fixed placement key, so each
     * subclass can get its own ID; the same ID is used to load and to show.
     */
    private val readMoreInterstitialAdUnitID: String = LenConfig.instance.interstitalAdUnitID(
        javaClass.simpleName,
        "Interstitial_ReadMore"
    )

    private var cardNameTextView: TextView? = null
    private var hintTitleTextView: TextView? = null
    private var hintDescriptionTextView: TextView? = null
    var cardImageView: ImageView? = null
    private var hateAdsTextView: TextView? = null
    private var readMoreButton: Button? = null
    private var upgradeButton: Button? = null
    private var cardDescription1TextView: TextView? = null
    private var cardDescription2TextView: TextView? = null
    private var scrollView: ScrollView? = null

    /**
     * Base value 0 for subclasses to override; it feeds the transition name, the image lookup and
     * every logged event.
     */
    open val cardNum: Int
        get() = 0

    init {
        // Set during construction, before any lifecycle callback runs.
        interstitialsEnabled = true
    }

    /**
     * Preloads when setupView runs so the ad may be ready by the time read more is tapped.
     */
    private fun loadReadMoreInterstitial() {
        if (!adsEnabled()) return
        AdsHelper.instance.loadInterstitial(adUnitId = readMoreInterstitialAdUnitID)
    }

    /**
     * Every event carries spreadID and cardNum ahead of the caller's pairs; the fragment tag is
     * read as the spread ID, so tag "12" logs 12 while a missing or non-numeric tag logs 0.
     */
    fun logEvent(
        name: String,
        params: List<Pair<String, Any>>? = null
    ) {
        val defaultParams: MutableList<Pair<String, Any?>> = mutableListOf(
            Pair("spreadID", tag?.toIntOrNull() ?: 0),
            Pair("cardNum", cardNum)
        )

        // Caller pairs are appended, not merged, so a duplicate key is sent twice.
        params?.let { defaultParams.addAll(it) }

        // With no Common instance the event is dropped.
        Common.instance?.logEvent(
            name = name,
            data = defaultParams
        )
    }

    override fun findViews(view: View) {
        readMoreBannerHolder =
            view.findViewById(R.id.DetailedCard_readMoreBannerHolder)
        cardNameTextView = view.findViewById(R.id.DetailedCard_cardNameTextView)
        hintTitleTextView = view.findViewById(R.id.DetailedCard_hintTitleTextView)
        hintDescriptionTextView =
            view.findViewById(R.id.DetailedCard_hintDescriptionTextView)
        cardImageView = view.findViewById(R.id.DetailedCard_cardImageView)
        hateAdsTextView = view.findViewById(R.id.DetailedCard_hateAdsTextView)
        readMoreButton = view.findViewById(R.id.DetailedCard_readMoreButton)
        upgradeButton = view.findViewById(R.id.DetailedCard_upgradeButton)
        cardDescription1TextView = view.findViewById(R.id.DetailedCard_cardDescription1TextView)
        cardDescription2TextView = view.findViewById(R.id.DetailedCard_cardDescription2TextView)
        scrollView = view.findViewById(R.id.DetailedCard_scrollView)
    }

    /**
     * Runs when the enter move ends and returns early if any needed view was released; if the hint
     * title is off screen it scrolls down by the image's measured height, e.g. a 900 px image
     * scrolls to y = 900.
     */
    private fun onStartTransitionFinish() {
        val hintTitleTextView = hintTitleTextView ?: return
        val cardImageView = cardImageView ?: return
        val scrollView = scrollView ?: return

        if (!scrollView.isViewVisible(hintTitleTextView)) {
            // Scroll past the card image so the hint becomes visible
            GlobalScope.launch(Dispatchers.Main) {
                scrollView.smoothScrollTo(0, cardImageView.measuredHeight)
            }
        }
    }

    /**
     * Animates the image background's corners from 6 dp to 32 dp over 250 ms, converted with toPx
     * so the rounding scales with density; a background that is not a GradientDrawable gets no
     * animation.
     */
    private fun onStartTransitionStart() {

        val cardRoundingStart = 6f.toPx()
        val cardRoundingEnd = 32f.toPx()

        val drawable = cardImageView?.background as? GradientDrawable
        if (drawable != null) {

            val animation =
                ValueAnimator.ofFloat(cardRoundingStart, cardRoundingEnd).setDuration(250)

            animation.addUpdateListener { valueAnimator ->
                drawable.cornerRadius = valueAnimator.animatedValue as Float
            }

            animation.start()
        }
    }

    private fun setupEnterExitTransition() {

        // For card 5 this gives SelectedCard5, which the source view must share for the move to
        // pair them.
        cardImageView?.transitionName = "SelectedCard$cardNum"

        val transition = TransitionInflater.from(mContext).inflateTransition(android.R.transition.move)
            .addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    super.onTransitionStart(transition)
                    onStartTransitionStart()
                }

                override fun onTransitionEnd(transition: Transition) {
                    super.onTransitionEnd(transition)
                    onStartTransitionFinish()
                }
            })

        sharedElementEnterTransition = transition
        // With no return transition, going back does not move the image back to its origin.
        sharedElementReturnTransition = null

        // Stays postponed until contentLoaded calls startPostponedEnterTransition.
        postponeEnterTransition()
    }

    override fun setupView(view: View) {
        super.setupView(view)

        setupEnterExitTransition()

        // Hidden so contentLoaded can reveal them with showAnimated once there is text.
        listOf(
            cardNameTextView,
            hintTitleTextView,
            hintDescriptionTextView
        ).forEach {
            it?.hide()
        }

        // Lets the image follow the animated rounded corners of its background.
        cardImageView?.clipToOutline = true

        loadCardImage()

        hateAdsTextView?.visibility = View.GONE
        // Both stay hidden until showReadMoreBanner, even though the banner starts loading below.
        readMoreBannerHolder?.visibility = View.GONE

        if (mainViewModel.isPRO()) {
            upgradeButton?.visibility = View.GONE
        } else {
            setupReadMoreBanner()
        }

        readMoreButton?.setOnClickListener {
            readMoreButtonClicked()
        }

        // Go To upgrade Screen
        upgradeButton?.setOnClickListener {
            showUpgradeFragment()
        }

        loadReadMoreInterstitial()

        logEvent("DetailedCardShow")
    }

    /**
     * Looks up the image resource for cardNum through CardModel.
     */
    open fun loadCardImage() {
        cardImageView?.setImageResource(CardModel.image(mContext, cardNum))
    }

    /**
     * Loads a medium-rectangle ad straight into the still-hidden holder and keeps the AdView so
     * the lifecycle methods below can detach, reattach and destroy it.
     */
    private fun setupReadMoreBanner() {
        val adView = AdView(mContext)
        readMoreAdView = adView
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.adUnitId = LenConfig.instance.readMoreAdUnitID()

        val request = AdRequest.Builder().build()
        adView.loadAd(request)

        readMoreBannerHolder?.addView(adView)
    }

    open fun showUpgradeFragment() {
        logEvent("DetailedCardMoreAboutPremiumButtonTapped")

        findNavController().navigateSafe(R.id.action_detailedCardFragment_to_upgradeFragment)
    }

    open fun contentLoaded(
        title: String,
        hintTitle: String?,
        hintDescription: String?,
        text: String
    ) {
        cardNameTextView?.text = title

        // Shows the text whole, hides read more and the second part, and gives non-PRO users the
        // banner at once.
        fun setDescriptionWithoutSplit() {
            cardDescription1TextView?.text = text
            readMoreButton?.visibility = View.GONE
            cardDescription2TextView?.visibility = View.GONE

            if (!mainViewModel.isPRO()) showReadMoreBanner()
        }

        val (firstPart, secondPart) = StringKt.splitInHalf(text)
        val isSplitText = shouldSplitText(text)

        // Splits only when shouldSplitText holds and the second half is non-empty; otherwise the
        // whole text is shown.
        when {
            isSplitText && secondPart.isNullOrEmpty() || !isSplitText -> setDescriptionWithoutSplit()
            isSplitText -> {
                cardDescription1TextView?.text = firstPart
                cardDescription2TextView?.text = secondPart

                readMoreButton?.visibility = View.VISIBLE
                // The upgrade button stays hidden until the second half is revealed.
                upgradeButton?.visibility = View.GONE
                cardDescription2TextView?.visibility = View.GONE
            }
        }

        if (!hintTitle.isNullOrEmpty()) {
            hintTitleTextView?.text = hintTitle
        } else hintTitleTextView?.visibility = View.GONE

        if (!hintDescription.isNullOrEmpty()) {
            hintDescriptionTextView?.text = hintDescription
        } else hintDescriptionTextView?.visibility = View.GONE

        listOf(
            cardNameTextView,
            hintTitleTextView,
            hintDescriptionTextView
        ).forEach {
            it?.showAnimated()
        }

        // Starts the transition postponed in setupEnterExitTransition now that the views have
        // content.
        startPostponedEnterTransition()
    }

    /**
     * PRO users never get split text; for others the cutoff is an integer resource, e.g. with a
     * minimum of 500 a 499-character text is shown whole.
     */
    open fun shouldSplitText(text: String): Boolean {
        return !mainViewModel.isPRO() &&
                text.length >= resources.getInteger(R.integer.min_text_lenght_for_split)
    }

    /**
     * Swaps read more for the upgrade button, reveals the hidden second half, then shows the
     * banner.
     */
    private fun showSecondDescription() {
        readMoreButton?.visibility = View.GONE
        upgradeButton?.visibility = View.VISIBLE
        cardDescription2TextView?.visibility = View.VISIBLE

        showReadMoreBanner()
    }

    open fun showReadMoreBanner() {
        logEvent("DetailedCardBannerAdShow")

        readMoreBannerHolder?.visibility = View.VISIBLE
        hateAdsTextView?.visibility = View.VISIBLE
    }

    private fun showReadMoreInterstitial() {
        // Shown only when the view model allows it, ads are enabled and mainActivity is present.
        if (mainViewModel.canDisplayInterstitial && adsEnabled()) {
            mainActivity?.let {
                AdsHelper.instance.showInterstitial(it, readMoreInterstitialAdUnitID)
            }
        }
    }

    /**
     * The text is revealed after the interstitial attempt, whether or not one is shown.
     */
    private fun readMoreButtonClicked() {
        logEvent("DetailedCardReadMoreButtonTapped")
        showReadMoreInterstitial()
        showSecondDescription()
    }

    override fun onStart() {
        super.onStart()
        // The ad view removed on stop goes back into its holder.
        readMoreAdView?.let { if (it.parent == null) readMoreBannerHolder?.addView(it) }
    }

    override fun onStop() {
        super.onStop()

        // The ad view is removed on every stop; onStart adds it back when the fragment returns
        // to the foreground.
        readMoreBannerHolder?.removeAllViews()
    }

    override fun onDestroyView() {
        // Detaches and destroys the AdView before super runs, while the holder still exists.
        readMoreBannerHolder?.removeAllViews()
        readMoreAdView?.destroy()

        super.onDestroyView()
    }

    override fun closeFragment() {
        logEvent("DetailedCardExit")
        super.closeFragment()
    }

    override fun setupBinding(view: View) {
        super.setupBinding(view)
        // Every subclass binds the same detailed card binding, after BaseFragment's own setup.
        _binding = FragmentDetailedCardBinding.bind(view)
    }

    /**
     * Dropping these references makes the null-checked uses elsewhere return early or do nothing.
     */
    override fun releaseViews() {
        readMoreBannerHolder = null
        readMoreAdView = null
        cardNameTextView = null
        hintTitleTextView = null
        hintDescriptionTextView = null
        cardImageView = null
        hateAdsTextView = null
        readMoreButton = null
        upgradeButton = null
        cardDescription1TextView = null
        cardDescription2TextView = null
        scrollView = null
    }
}
