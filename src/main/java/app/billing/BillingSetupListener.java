package app.billing;

/**
 * Receives the outcome of billing setup and later loss of the service connection.
 */
public interface BillingSetupListener {
    // Called to notify that setup is complete.
    void onBillingSetupFinished(BillingResult billingResult);

    // Called when the connection to the billing service is lost.
    void onBillingServiceDisconnected();
}
