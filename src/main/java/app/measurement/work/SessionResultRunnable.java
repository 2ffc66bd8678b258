/*
 * Defers one call: run() passes the shared AtomicReference and the sync flag to zzs.zzy().zzt on
 * the zzhw instance. This class itself never sets or notifies the reference.
 */
package app.measurement.work;

import com.google.android.gms.measurement.internal.zzhw;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionResultRunnable implements Runnable {
    public final zzhw service;
    public final AtomicReference result;
    public final boolean sync;

    public SessionResultRunnable(zzhw service, AtomicReference atomicReference, boolean sync) {
        this.service = service;
        this.result = atomicReference;
        this.sync = sync;
    }

    @Override
    public final void run() {
        this.service.zzs.zzy().zzt(result, this.sync);
    }
}
