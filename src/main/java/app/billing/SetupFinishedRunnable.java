/*
 * Delivers a finished SKU details query to the callback's owner: run() copies responseCode and
 * debugMessage from the holder into a new BillingResult and passes it, with the holder's
 * skuDetailsList, to onSkuDetailsResult.
 */
package app.billing;

import com.vellevo.len.common.InAppHelper$setupBilling$1$querySkuDetails$3;

import java.util.List;

import inapp.SkuDetailsCallback;

public final class SetupFinishedRunnable implements Runnable{
    public final com.android.billingclient.api.d_2 listener;
    public final QueryResult resultHolder;
    public SetupFinishedRunnable(com.android.billingclient.api.d_2 recheckOnMain,QueryResult holder){
        this.listener=recheckOnMain;
        this.resultHolder=holder;
    }
    @Override
    public void run() {
        SkuDetailsCallback skuDetailsResponseListener=listener.c;
            // The holder is read when run() executes, not at construction, so any change made to
            // it before then is what gets delivered.
            int code=resultHolder.responseCode;
            String msg=(String)resultHolder.debugMessage;
            BillingResult billingResult=new BillingResult();
            billingResult.responseCode=code;
            billingResult.debugMessage=msg;
            InAppHelper$setupBilling$1$querySkuDetails$3.onSkuDetailsResult(skuDetailsResponseListener.owner,billingResult,(List) resultHolder.skuDetailsList );
    }
}
