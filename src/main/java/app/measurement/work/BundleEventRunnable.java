/*
 * Captures every argument of one event call on a zzhw instance so that the call can be run later
 * by whatever executes this Runnable. The constructor stores each value in a final field. run()
 * then passes them unchanged to zzu, in the order origin, name, timestamp, params, isCritical,
 * isAuthenticated, isInternal, sessionId.
 */
package app.measurement.work;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzhw;

public final class BundleEventRunnable implements Runnable {
    public final String origin;
    public final zzhw service;
    public final boolean isCritical;
    public final boolean isInternal;
    public final boolean isAuthenticated;
    public final long timestamp;
    public final String name;
    public final String sessionId;
    public final Bundle params;

    /**
     * The Bundle is kept by reference rather than copied, so any change the caller makes to it
     * before run() is visible to zzu.
     */
    public BundleEventRunnable(zzhw service, String origin, String name, long timestamp, Bundle bundle,
                        boolean isCritical, boolean isAuthenticated, boolean isInternal,
                        String sessionId) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = bundle;
        this.isCritical = isCritical;
        this.isAuthenticated = isAuthenticated;
        this.isInternal = isInternal;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        // All fields are final, so copying them into locals gives zzu exactly the values fixed at
        // construction.
        final zzhw service = this.service;
        final String origin = this.origin;
        final String name = this.name;
        final long timestamp = this.timestamp;
        final Bundle bundle = this.params;
        final boolean isCritical = this.isCritical;
        final boolean isAuthenticated = this.isAuthenticated;
        final boolean isInternal = this.isInternal;
        final String sessionId = this.sessionId;
        service.zzu(origin, name, timestamp, bundle, isCritical, isAuthenticated, isInternal, sessionId);
    }
}
