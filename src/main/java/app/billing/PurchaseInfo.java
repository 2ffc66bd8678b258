/*
 * Mutable record of one purchase and its SKU details; QueryTask mode 1 reads only sku from it, and
 * responseCode starts at 0.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class PurchaseInfo {

    public ArrayList<SkuDetails> skuDetailsList;
    public String sku;
    public String token;
    public String orderId;
    public String purchaseData;
    public boolean subscription;
    public boolean acknowledged;
    public int responseCode = 0;
}
