/*
 * Base view model for the upgrade screen, holding the billing helper's live product details and a
 * generic six-row list of upgrade rows that subclasses may override. The product LiveData is
 * fetched once, when the view model is constructed.
 */
package com.vellevo.len.upgradeToPRO;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.SkuDetails;
import com.vellevo.len.R;
import com.vellevo.len.common.InAppHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class UpgradeViewModelBase extends ViewModel {
    private final LiveData<List<SkuDetails>> skuDetailsListLive;

    public UpgradeViewModelBase() {
        // Fetched once at construction from InAppHelper's getInstance, so the view observes
        // whatever list that helper publishes.
        this.skuDetailsListLive = InAppHelper.Companion.getInstance().getLiveSkuDetailsList();
    }

    public final LiveData<List<SkuDetails>> getSkuDetailsListLive() {
        return this.skuDetailsListLive;
    }

    public List<UpgradeItem> upgradeItems(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UpgradeItem[] itemList = {new UpgradeItem(context.getString(R.string.UPGRADE_TITLE), 0, 0), new UpgradeItem(context.getString(R.string.UPGRADE_TEXT), 0, 1), new UpgradeItem(context.getString(R.string.UPGRADE_100P_ADS_FREE), R.drawable.upgrade_noads, 2), new UpgradeItem(context.getString(R.string.UPGRADE_ADDITIONAL_SPREADS), R.drawable.upgrade_fiveplus, 2), new UpgradeItem(context.getString(R.string.UPGRADE_CONTENT_IN_NATIVE_LANGUAGE), R.drawable.upgrade_alphabet, 2), new UpgradeItem(context.getString(R.string.UPGRADE_UNLIMITED_JOURNAL), R.drawable.upgrade_journal, 2)};
        // Six rows, title to journal, with no all-cards row. The list from listOf cannot have rows
        // removed, which is why the subclass builds its own.
        List<UpgradeItem> list = CollectionsKt.listOf(itemList);
        return list;
    }
}
