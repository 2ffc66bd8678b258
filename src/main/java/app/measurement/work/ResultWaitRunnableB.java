/*
 * Fetches one value into a shared AtomicReference and then wakes a waiting thread. Kind 0 stores
 * zzc().zzi with zzea.zzK, and any other kind stores zzc().zzm with zzea.zzN; both lookups are
 * keyed by zzA().a(). If a lookup throws, the reference keeps its earlier value.
 */
package app.measurement.work;

import com.google.android.gms.measurement.internal.zzea;
import com.google.android.gms.measurement.internal.zzhw;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultWaitRunnableB implements Runnable {
    public final zzhw service;
    public final AtomicReference result;
    public final int kind;

    public ResultWaitRunnableB(zzhw service, AtomicReference atomicReference, int kind) {
        this.kind = kind;
        this.service = service;
        this.result = atomicReference;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final zzhw service = this.service;
                final AtomicReference atomicReference = this.result;
                synchronized (atomicReference) {
                    try {
                        atomicReference.set(service.zzs.zzc().zzi(service.zzs.zzA().a(), zzea.zzK));
                    } finally {
                        // notify() must hold the reference's monitor, hence the synchronized
                        // block; in finally it wakes at most one waiter even when the lookup
                        // throws.
                        atomicReference.notify();
                    }
                }
                return;

            default:
                final zzhw otherService = this.service;
                final AtomicReference otherReference = this.result;
                synchronized (otherReference) {
                    try {
                        otherReference.set(otherService.zzs.zzc().zzm(otherService.zzs.zzA().a(), zzea.zzN));
                    } finally {
                        otherReference.notify();
                    }
                }
                return;
        }
    }
}
