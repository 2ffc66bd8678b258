/*
 * Base for work that runs after a delay on a Handler bound to the main looper. postDelayed() first
 * cancels any pending post. It then records the host clock's time in lastScheduledTime and posts
 * postTask, an ActionTask built from this poster and its host. cancel() resets that time to 0 and
 * removes the post. All instances share one lazily created static Handler, and subclasses supply
 * execute().
 */
package app.measurement.work;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzby;
import app.billing.ActionTask;

public abstract class DelayedPoster {
    public final MeasurementHost app;
    public final Runnable postTask;
    public volatile long lastScheduledTime;
    public static volatile Handler mainHandler;

    public DelayedPoster(MeasurementHost host) {
        Preconditions.checkNotNull(host);
        this.app = host;
        this.postTask = new ActionTask(this, host);
    }

    public abstract void execute();

    public final void postDelayed(long delay) {
        this.cancel();
        // A negative delay only cancels: nothing is posted and lastScheduledTime stays 0.
        if (delay < 0) {
            return;
        }
        this.lastScheduledTime = this.app.zzay().currentTimeMillis();
        // Handler.postDelayed returns false when the message can't be queued, for example when its
        // looper is exiting; the delay is then logged through the host.
        if (!this.getHandler().postDelayed(this.postTask, delay)) {
            this.app.zzau().zzb().zzb("Failed to schedule delayed post. time", delay);
        }
    }

    public final void cancel() {
        this.lastScheduledTime = 0;
        this.getHandler().removeCallbacks(this.postTask);
    }

    public final Handler getHandler() {
        if (DelayedPoster.mainHandler != null) {
            return DelayedPoster.mainHandler;
        }
        // Double-checked locking on the volatile static field, so racing threads still create only
        // one Handler.
        synchronized (DelayedPoster.class) {
            if (DelayedPoster.mainHandler == null) {
                DelayedPoster.mainHandler = new zzby(app.zzax().getMainLooper());
            }
            return DelayedPoster.mainHandler;
        }
    }
}
