/*
 * Mirrors Android activity lifecycle events into shared SDK state: the static AdColonyContext
 * fields for the current activity and the foreground flag, plus flags on the controller's c
 * object. A set of activity hash codes tracks which activities are resumed and not yet stopped.
 * Each start calls c.d(true), and c.d(false) is called only when a stop empties that set. On
 * resume it also delivers any held reply in controller.r and any pending message in controller.e,
 * and calls a_2.a when the scheduler is not running.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
  public final com.adcolony.sdk.e_2 controller;

  /**
   * Hashes are added on resume and removed on stop. Being a set, two live activities with equal
   * hash codes count as one entry.
   */
  public final Set<Integer> activityHashes;

  @Override public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
    com.adcolony.sdk.l_2 c = controller.c;
    if (!c.r) {
      c.c(true);
    }
    AdColonyContext.context = activity;
  }

  @Override public void onActivityPaused(Activity activity) {
    AdColonyContext.foreground = false;
    com.adcolony.sdk.l_2 c = controller.c;
    c.m = false;
    c.n = true;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    activityHashes.add(activity.hashCode());
    AdColonyContext.foreground = true;
    AdColonyContext.context = activity;
    // The scheduler is read before the early return below, but it is only used at the end.
    com.adcolony.sdk.k_2 scheduler = controller.l().d;
    // AdColonyContext.context was just set to this activity, so this checks the resumed activity
    // itself. If it is an inactive AdActivityContract while c.m is true, every later step is
    // skipped.
    if (AdColonyContext.context != null && controller.c.m
        && AdColonyContext.context instanceof AdActivityContract
        && !((AdActivityContract) AdColonyContext.context).active) {
      return;
    }
    AdColonyContext.context = activity;
    if (controller.r != null) {
      AdMessage adMessage = controller.r;
      adMessage.reply(adMessage.data).send();
      // Cleared after sending so that a later resume does not send the same reply again.
      controller.r = null;
    }
    controller.B = false;
    com.adcolony.sdk.l_2 c = controller.c;
    c.m = true;
    c.n = true;
    c.u = false;
    if (controller.E) {
      if (!c.r) {
        c.c(true);
      }
    }
    AdPendingState adPendingState = controller.e;
    AdMessage adMessage = adPendingState.pendingMessage;
    if (adMessage != null) {
      adPendingState.dispatch(adMessage);
      // Cleared after dispatch so that the message is delivered once.
      adPendingState.pendingMessage = null;
    }
    // Only restart when the scheduler is missing or no longer running
    boolean paused = !(scheduler != null && scheduler.b != null && !scheduler.b.isShutdown() && !scheduler.b.isTerminated());
    if (paused) {
      com.adcolony.sdk.a_2.a(activity, AdColonyContext.getController().q);
    }
  }

  @Override public void onActivityStarted(Activity activity) {
    controller.c.d(true);
  }

  @Override public void onActivityStopped(Activity activity) {
    activityHashes.remove(activity.hashCode());
    // Example: A and B are resumed and A stops, leaving {B}, so d(false) is not called. When B
    // then stops, the set is empty and it is called.
    if (activityHashes.isEmpty()) {
      controller.c.d(false);
    }
  }

  public ActivityTracker(com.adcolony.sdk.e_2 controller) {
    this.controller = controller;
    this.activityHashes = new HashSet<>();
  }

  @Override public void onActivityDestroyed(Activity activity) {}

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
