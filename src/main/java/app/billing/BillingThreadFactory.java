/*
 * Wraps the platform's default thread factory and renames each thread it creates
 * "PlayBillingLibrary-" plus a counter starting at 1.
 */
package app.billing;

import com.android.billingclient.api.b_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
  public final ThreadFactory threadFactory;
  public final AtomicInteger threadNumber;

  public BillingThreadFactory(b_2 client) {
    this.threadFactory = Executors.defaultThreadFactory();
    this.threadNumber = new AtomicInteger(1);
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread newThread = this.threadFactory.newThread(runnable);
    // getAndIncrement is atomic, so concurrent callers get distinct numbers: 1, 2, 3 and so on.
    int andIncrement = this.threadNumber.getAndIncrement();
    StringBuilder sb = new StringBuilder(30);
    sb.append("PlayBillingLibrary-");
    sb.append(andIncrement);
    newThread.setName(sb.toString());
    return newThread;
  }
}
