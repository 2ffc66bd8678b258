/*
 * Defers a timeout update on a zzhw instance. Kind 0 passes the timeout to zzs.zzd().j.zzb and
 * then logs it as the session timeout duration. Any other kind calls c(timeout, true) on the
 * service, then passes a new AtomicReference holding null to zzs.zzy().zzv.
 */
package app.measurement.work;

import com.google.android.gms.measurement.internal.zzhw;

import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutRunnable implements Runnable {
    public final int kind;
    public final zzhw service;
    public final long timeout;

    public TimeoutRunnable(zzhw service, long timeout, int kind) {
        this.kind = kind;
        this.service = service;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final zzhw sessionService = this.service;
                final long timeout = this.timeout;
                sessionService.zzs.zzd().j.zzb(timeout);
                sessionService.zzs.zzau().zzj().zzb("Session timeout duration set", timeout);
                return;
            default:
                final zzhw service = this.service;
                final long timeout2 = this.timeout;
                service.c(timeout2, true);
                service.zzs.zzy().zzv(new AtomicReference<String>());
                return;
        }
    }
}
