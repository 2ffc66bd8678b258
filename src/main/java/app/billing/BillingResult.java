/*
 * Mutable holder pairing a billing response code with its debug message; the fields start as 0 and
 * null.
 */
package app.billing;

public final class BillingResult {

    public int responseCode;

    public String debugMessage;
}
