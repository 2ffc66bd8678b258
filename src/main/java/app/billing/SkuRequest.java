/*
 * Query input pairing a product type string with the SKU ids to look up.
 */
package app.billing;

import java.util.List;

public class SkuRequest {
    public String type;
    public List<String> skus;
}
