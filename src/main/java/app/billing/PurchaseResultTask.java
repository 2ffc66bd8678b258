/*
 * Carries a response code and debug message to a request's callback when run, on whatever thread
 * executes it.
 */
package app.billing;

import com.android.billingclient.api.f_2;

public final class PurchaseResultTask implements Runnable {
  public final f_2 request;
  public final int responseCode;
  public final String debugMessage;

  public PurchaseResultTask(f_2 billingRequest, int responseCode, String debugMessage) {
    this.request = billingRequest;
    this.responseCode = responseCode;
    this.debugMessage = debugMessage;
  }

  @Override
  public final void run() {
    ResponseResult result = new ResponseResult();
    result.responseCode = this.responseCode;
    result.debugMessage = this.debugMessage;
    ((CallbackWrapper) this.request.b).callback.onResult(result);
  }
}
