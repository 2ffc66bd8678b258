/*
 * Callable that makes one of two calls on client.f, chosen by the constructor used, and returns
 * the resulting Bundle. Mode 0 calls zzc with 3, client.e's package name, details.b() and the
 * String payload. Mode 1 calls zzf with 5, the package name, a one-element list holding the
 * PurchaseInfo's sku, details.b() and "subs".
 */
package app.billing;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class QueryTask implements Callable {
    public final com.android.billingclient.api.b_2 client;
    public final SkuDetails details;
    /**
     * Holds a String in mode 0 and a PurchaseInfo in mode 1; call() casts it according to mode.
     */
    public final Object payload;

    public QueryTask(com.android.billingclient.api.b_2 client, SkuDetails details, String payload) {
        this.mode = 0;
        this.client = client;
        this.details = details;
        this.payload = payload;
    }

    /**
     * Set to 0 or 1 by the constructor; any value other than 1 takes the zzc path in call().
     */
    public final int mode;

    public QueryTask(com.android.billingclient.api.b_2 client, PurchaseInfo payload, SkuDetails skuDetails) {
        this.mode = 1;
        this.client = client;
        this.payload = payload;
        this.details = skuDetails;
    }

    @Override
    public Object call() throws RemoteException {
        // client.f must be non-null when call() runs, and a RemoteException from either call
        // propagates to the caller.
        switch (mode){
            case 1:{
                com.android.billingclient.api.b_2 client=this.client;
                Bundle bundle=client.f.zzf(5, client.e.getPackageName(), Arrays.asList(((PurchaseInfo) this.payload).sku), this.details.b(), "subs",null);
                return bundle;
            }
            default:
            case 0:{
                com.android.billingclient.api.b_2 client=this.client;
                Bundle bundle=client.f.zzc(3, client.e.getPackageName(), this.details.b(), (String) this.payload,null);
                return bundle;
            }
        }
    };
}
