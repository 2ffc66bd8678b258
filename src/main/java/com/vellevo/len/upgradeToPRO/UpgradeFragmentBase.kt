/*
 * Shows the upgrade-to-PRO screen and drives the premium purchase from it. The price and the buy
 * button stay hidden until the view model delivers SKU details, and the price is filled only from
 * the entry matching premiumSku. Tapping the button starts a purchase through InAppHelper. Each
 * purchase emitted on livePurchases is logged to analytics and to Facebook. When mainViewModel
 * reports PRO, the fragment closes, either to the main screen or by the default close, depending
 * on a navigation argument. premiumSku and termsUrl are read in onAttach, so they exist before
 * setupView and any click use them.
 */
package com.vellevo.len.upgradeToPRO

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.facebook.appevents.AppEventsLogger
import com.vellevo.len.BaseFragment
import com.vellevo.len.R
import com.vellevo.len.common.Common
import com.vellevo.len.common.InAppHelper
import com.vellevo.len.databinding.FragmentUpgradeBinding
import com.vellevo.len.extensions.hide
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.extensions.showAnimated

import java.math.BigDecimal
import java.util.Currency

open class UpgradeFragmentBase : BaseFragment(R.layout.fragment_upgrade) {

    private val args: UpgradeFragmentArgs by navArgs()

    private lateinit var termsUrl: String

    /**
     * Open, so a subclass can supply its own view model; by default the factory builds it.
     */
    open val upgradeViewModel: UpgradeViewModelBase by viewModels { UpgradeViewModelBaseFactory() }


    init {
        // Set at construction, before any lifecycle callback of the base class runs.
        hideBottomBanner = true
    }

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var premiumSku: String

    /**
     * Valid only after setupBinding has assigned _binding.
     */
    val binding: FragmentUpgradeBinding
        get() = _binding as FragmentUpgradeBinding


    private fun logFBPurchase(amount: BigDecimal, currency: String, sku: String) {
        val params = Bundle()
        params.putString("fb_content_type", "product")
        params.putString("fb_content_id", sku)
        // Throws IllegalArgumentException if the code is not an ISO 4217 currency.
        val currencyEnum = Currency.getInstance(currency)

        AppEventsLogger.newLogger(mContext).logPurchase(
            amount,
            currencyEnum,
            params
        )
    }

    private fun logPurchase(purchase: Purchase) {
        val extra = mutableListOf<Pair<String, Any?>>()
        extra.add(Pair("productID", purchase.sku))

        // With no details for the SKU, only productID is logged and no Facebook event is sent.
        val opt = InAppHelper.instance.findDetailsBySku(purchase.sku)
        opt?.let {
            // Micros are millionths of the currency unit, so 4990000 becomes 4.99. The division
            // runs in Double, and the BigDecimal takes the Double's shortest decimal form.
            val amount: Double = (it.priceAmountMicros / 1E6).toDouble()
            extra.add(Pair("price", amount.toString()))
            extra.add(Pair("currency", it.priceCurrencyCode))

            logFBPurchase(
                BigDecimal.valueOf(amount),
                it.priceCurrencyCode,
                purchase.sku
            )
        }

        logEvent("ProductPurchased", extra)
    }


    override fun closeFragment() {
        // Navigation argument chosen by the caller of this screen.
        if (args.continueToMain) {
            findNavController().navigateSafe(R.id.action_upgradeFragment_to_MainFragment)
        } else {
            super.closeFragment()
        }
    }

    private fun logEvent(name: String, extras: List<Pair<String, Any?>>? = null) {
        // If Common.instance is null, the event is dropped silently.
        Common.instance?.logEvent(name, extras)
    }

    private fun openTerms() {
        logEvent("UpgradeToPROTermsButtonTapped")
        val uri = Uri.parse(termsUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Throws ActivityNotFoundException if no app can open the link.
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        premiumSku = mContext.resources.getString(R.string.premium_sku)
        termsUrl = mContext.resources.getString(R.string.terms_url)
    }

    override fun onDestroy() {
        logEvent("UpgradeToPROExit")
        super.onDestroy()
    }

    open fun purchasePremium() {
        val props = listOf(Pair("productID", premiumSku))
        logEvent("UpgradeToPROUpgradeButtonTapped", props)
        // The result is not returned here; it arrives later on livePurchases, observed in
        // setupView.
        InAppHelper.instance.purchaseSku(premiumSku)
    }


    override fun setupBinding(view: View) {
        super.setupBinding(view)
        _binding = FragmentUpgradeBinding.bind(view)
    }

    open fun setupUpgradeFragment(skuDetailsList: List<SkuDetails>) {
        // If several entries match, the last one sets the text; if none match, the price and
        // button stay hidden.
        skuDetailsList.map {
            if (it.sku == premiumSku) {
                binding.priceTextView.text = mContext.getString(R.string.UPGRADE_PRICE, it.price)
                binding.priceInfo.showAnimated()
                binding.upgradeButton.showAnimated()
            }
        }
    }

    open fun setupUpgradeItems() {
        binding.recyclerView.adapter =
            UpgradeListAdapter(upgradeViewModel.upgradeItems(mContext), mContext)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)

        binding.upgradeButton.setOnClickListener { purchasePremium() }
        binding.closeButton.setOnClickListener { closeFragment() }

        // Also fires when a purchase turns the user PRO, so a successful buy closes the screen.
        mainViewModel.isPROLive.observe(viewLifecycleOwner) { isPRO ->
            if (isPRO) {
                mainViewModel.setLogSuperProperties()
                closeFragment()
            }
        }
        InAppHelper.instance.livePurchases.observe(viewLifecycleOwner) { purchase ->
            logPurchase(purchase)
        }


        // Hidden until the SKU observer below shows them for the premium entry.
        binding.priceInfo.hide()
        binding.upgradeButton.hide()

        upgradeViewModel.getSkuDetailsListLive().observe(viewLifecycleOwner) { list ->
            hideWait()
            setupUpgradeFragment(list)
        }


        setupUpgradeItems()

        logEvent("UpgradeToPROShow")
    }
}
