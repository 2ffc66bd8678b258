/*
 * Adapts a ResultConsumer to BillingResponseListener; DispatchRunnable kind 2 unwraps it and
 * passes the timeout result to callback.accept.
 */
package app.billing;

import callbacks.ResultConsumer;

public final class CallbackWrapper implements BillingResponseListener {
    public final ResultConsumer callback;
    public CallbackWrapper(ResultConsumer callback) {
        this.callback=callback;
    }
}
