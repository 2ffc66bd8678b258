/*
 * Turns a callback into a blocking wait: onResult stores the SdkResult in slot 0 of the shared
 * array and counts the latch down, so a thread waiting on the latch can then read it.
 */
package app.ads;

import java.util.concurrent.CountDownLatch;

public class ResultHolder implements ResultListener {
  public final SdkResult[] results;
  public final CountDownLatch latch;

  @Override
  public void onResult(Object o) {
    SdkResult sdkResult = (SdkResult) o;
    results[0] = sdkResult;
    latch.countDown();
  }

  public ResultHolder(com.adcolony.sdk.g_2 andThen, SdkResult[] result, CountDownLatch latch) {
    this.results = result;
    this.latch = latch;
  }
}
