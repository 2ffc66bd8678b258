/*
 * Packs many small deferred actions into one Runnable type. Each constructor records its argument
 * in target and a fixed code in kind, and run() switches on that code, casts target back and
 * performs the matching action. Kinds 0 to 2 deliver BillingResults.serviceTimeout to a waiting
 * billing callback, kind 6 runs a wrapped Runnable at default thread priority, and kind 29 runs a
 * Runnable taken once from an AtomicReference. The remaining kinds call into Google Mobile Ads SDK
 * objects. Both fields are final and set only in constructors, so an instance selects the same
 * case every time it runs.
 */
package app.billing;

import android.os.Binder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.g0_2;
import com.google.android.gms.internal.ads.v0_2;
import com.google.android.gms.internal.ads.zzafi;
import com.google.android.gms.internal.ads.zzaht;
import com.google.android.gms.internal.ads.zzaix;
import com.google.android.gms.internal.ads.zzasj;
import com.google.android.gms.internal.ads.zzatb;
import com.google.android.gms.internal.ads.zzauo;
import com.google.android.gms.internal.ads.zzbej;
import com.google.android.gms.internal.ads.zzbel;
import com.google.android.gms.internal.ads.zzbfv;
import com.google.android.gms.internal.ads.zzbge;
import com.google.android.gms.internal.ads.zzbgf;
import com.google.android.gms.internal.ads.zzbni;
import com.google.android.gms.internal.ads.zzbyv;
import com.google.android.gms.internal.ads.zzccn;
import com.google.android.gms.internal.ads.zzcea;
import com.google.android.gms.internal.ads.zzceb;
import com.google.android.gms.internal.ads.zzcgk;
import com.google.android.gms.internal.ads.zzcii;
import com.google.android.gms.internal.ads.zzcmv;
import com.vellevo.len.common.InAppHelper$setupBilling$1$querySkuDetails$3;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import ads.AdEventForwarder;
import ads.AdLoadNotifier;
import events.AdEvent;
import inapp.SkuDetailsCallback;

// Runs the action chosen by the constructor that created it.
public final class DispatchRunnable implements Runnable {

    /**
     * Code from 0 to 29 that selects the case in run(); each constructor uses a distinct code, and
     * the codes follow no order of the constructors.
     */
    public final int kind;
    /**
     * The constructor argument, kept as Object and cast back in run() to the type its kind
     * implies.
     */
    public final Object target;

    public DispatchRunnable(zzl obj) {
        kind=3;
        target=obj;
    }

    public DispatchRunnable(zzb obj) {
        kind=4;
        target=obj;
    }

    public DispatchRunnable(zzj obj) {
        kind=5;
        target=obj;
    }

    public DispatchRunnable(IObjectWrapper obj) {
        kind=23;
        target=obj;
    }

    public DispatchRunnable(zzafi obj) {
        kind=7;
        target=obj;
    }

    public DispatchRunnable(zzaix obj) {
        kind=8;
        target=obj;
    }

    public DispatchRunnable(zzasj obj) {
        kind=9;
        target=obj;
    }

    public DispatchRunnable(com.google.android.gms.internal.ads.w_2 obj) {
        kind=10;
        target=obj;
    }

    public DispatchRunnable(zzauo obj) {
        kind=11;
        target=obj;
    }

    public DispatchRunnable(g0_2 obj) {
        kind=12;
        target=obj;
    }

    public DispatchRunnable(zzbej obj) {
        kind=13;
        target=obj;
    }

    public DispatchRunnable(zzbel obj) {
        kind=14;
        target=obj;
    }

    public DispatchRunnable(zzbfv obj) {
        kind=16;
        target=obj;
    }

    public DispatchRunnable(zzbni obj) {
        kind=17;
        target=obj;
    }

    public DispatchRunnable(zzbyv obj) {
        kind=15;
        target=obj;
    }

    public DispatchRunnable(zzcea obj) {
        kind=19;
        target=obj;
    }

    public DispatchRunnable(zzceb obj) {
        kind=18;
        target=obj;
    }

    public DispatchRunnable(zzcgk obj) {
        kind=20;
        target=obj;
    }

    public DispatchRunnable(zzcii obj) {
        kind=21;
        target=obj;
    }

    public DispatchRunnable(v0_2 obj) {
        kind=24;
        target=obj;
    }

    public DispatchRunnable(zzcmv obj) {
        kind=25;
        target=obj;
    }

    /**
     * run() casts this target to CallbackWrapper, so the listener given here must be a
     * CallbackWrapper or kind 2 ends in ClassCastException.
     */
    public DispatchRunnable(BillingResponseListener obj) {
        kind=2;
        target=obj;
    }

    public DispatchRunnable(BillingServiceConnection obj) {
        kind=0;
        target=obj;
    }

    /**
     * Java picks the most specific overload by static type, so an argument declared as one of the
     * other listed types takes that constructor instead of this one.
     */
    public DispatchRunnable(Runnable obj) {
        kind=6;
        target=obj;
    }

    public DispatchRunnable(String obj) {
        kind=22;
        target=obj;
    }

    public DispatchRunnable(SkuDetailsCallback obj) {
        kind=1;
        target=obj;
    }

    public DispatchRunnable(AdEventForwarder obj) {
        kind=26;
        target=obj;
    }
    /**
     * The AdEvent argument is not stored; it only selects this overload, giving kind 27 instead of
     * kind 26 for the same forwarder.
     */
    public DispatchRunnable(AdEventForwarder obj,AdEvent ignored) {
        kind=27;
        target=obj;
    }
    public DispatchRunnable(AdLoadNotifier obj) {
        kind=28;
        target=obj;
    }

    /**
     * run() expects the reference to hold a Runnable or null; any other value fails the cast in
     * kind 29.
     */
    public DispatchRunnable(AtomicReference obj) {
        kind=29;
        target=obj;
    }

    @Override
    public void run() {
        // Result handed on by the billing cases 0 to 2, which always set it to
        // BillingResults.serviceTimeout.
        BillingResult br;
        switch (kind) {
            case 0: {
                BillingServiceConnection billingClient = (BillingServiceConnection)target;
                final com.android.billingclient.api.b_2 client = billingClient.client;
                // The client's a and f fields are reset first; the static b_2.e then receives the
                // client together with a SetupResultRunnable carrying the connection and the
                // timeout result.
                client.a = 0;
                client.f = null;
                br = BillingResults.serviceTimeout;
                com.android.billingclient.api.b_2.e(client, new SetupResultRunnable(billingClient,br));

                return;
            }
            case 1:{
                SkuDetailsCallback skuDetailsResponseListener = (SkuDetailsCallback) target;
                br = BillingResults.serviceTimeout;
                // The list argument is null here, whereas SetupFinishedRunnable passes the
                // holder's list to the same receiver.
                InAppHelper$setupBilling$1$querySkuDetails$3.onSkuDetailsResult(skuDetailsResponseListener.owner,br,null);
                return;
            }
            case 3:{
                final zzl overlay = (zzl)target;
                overlay.w();
                return;
            }
            case 4: {
                final zzb task = (zzb) target;
                // The returned thread is discarded, and the call has no effect on what follows.
                Thread.currentThread();
                task.zza();
                return;
            }
            case 5:{
                final zzj task = (zzj)target;
                    task.zzb();
                    return;
            }
            case 2:{
                CallbackWrapper callbackWrapper = (CallbackWrapper)target;
                br = BillingResults.serviceTimeout;
                callbackWrapper.callback.accept(br);
                return;
            }
            case 6:{
                // Priority 0 is Android's default; it is set on whichever thread runs this before
                // the wrapped Runnable starts, and it stays set after that Runnable returns.
                android.os.Process.setThreadPriority(0);
                ((Runnable)target).run();
                return;
            }
            case 7:{
                final zzafi item = (zzafi)target;
                item.zzm();
                // break and return act the same here, since nothing follows the switch.
                break;
            }
            case 8: {
                // Reading the field triggers the class's static initialization.
                int ignored = zzaht.zza;
                break;
            }
            case 9: {
                ((zzasj)target).d(3);
                return;
            }
            case 23: {
                zzs.zzr().zzi((IObjectWrapper)target);
                return;
            }
            case 10: {
                com.google.android.gms.internal.ads.w_2 obj = (com.google.android.gms.internal.ads.w_2) target;
                // The check and the clearing of obj.h both happen under the lock on obj.g, so two
                // runs of this case cannot both see h as true.
                synchronized (obj.g) {
                    // Example: with h and i both true, the first run sets h to false and calls
                    // zza(false) on every listener in obj.j; a second run then finds h false and
                    // only logs the foreground message.
                    if (obj.h && obj.i) {
                        obj.h = false;
                        zzccn.zzd("App went background");
                        for (zzatb listener : obj.j) {
                            // Each listener call is guarded on its own, so an exception from one
                            // is logged and the remaining listeners are still called.
                            try {
                                listener.zza(false);
                            } catch (Exception e) {
                                zzccn.zzg("", e);
                            }
                        }
                    } else {
                        zzccn.zzd("App is still foreground");
                    }
                }
                return;
            }
            case 11: {
                zzauo.a((zzauo)target);
                return;
            }
            case 12: {
                g0_2 adLoader = (g0_2)target;
                // When adLoader.e.e is null nothing is sent; a RemoteException from zzc(1) is
                // logged and not rethrown.
                if (adLoader.e.e != null) {
                    try {
                        adLoader.e.e.zzc(1);
                    } catch (RemoteException e) {
                        zzccn.zzj("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
            case 13: {
                final zzbej adLoader = (zzbej)target;
                // Same as kind 12, except that the listener is adLoader.e itself.
                if (adLoader.e != null) {
                    try {
                        adLoader.e.zzc(1);
                    } catch (RemoteException e) {
                        zzccn.zzj("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
            case 14: {
                final zzbel nativeLoader = (zzbel)target;
                if (nativeLoader.e != null) {
                    try {
                        // Reports completion with Collections.emptyList(), which is immutable.
                        nativeLoader.e.zzb(Collections.emptyList());
                    } catch (RemoteException e) {
                        zzccn.zzj("Could not notify onComplete event.", e);
                    }
                }
                return;
            }
            case 16: {
                zzbfv reporter = (zzbfv)target;
                // This loop never ends on its own. take() blocks until a report is queued, and the
                // only exit is the return after an InterruptedException, so this case holds its
                // thread until that thread is interrupted and never falls into case 17.
                while (true) {
                    zzbgf report;
                    zzbge entry;
                    try {
                        report = reporter.a.take();
                        entry = report.zzc();
                    }
                    catch (InterruptedException ex) {
                        zzccn.zzj("CsiReporter:reporter interrupted", ex);
                        return;
                    }
                    // Entries whose zza() is null or empty are dropped; the others are passed to
                    // reporter.b along with the value reporter.a builds from reporter.b and
                    // report.zze().
                    if (!TextUtils.isEmpty(entry.zza())) {
                        reporter.b(reporter.a(reporter.b, report.zze()), entry);
                    }
                }
            }
            case 17: {
                final zzbni connection = (zzbni)target;
                if (connection.a != null) {
                    connection.a.disconnect();
                    // Flushes binder commands this thread queued during the disconnect;
                    // connection.a itself is not cleared.
                    Binder.flushPendingCommands();
                }
                return;
            }
            case 15: {
                final zzbyv listener = (zzbyv)target;
                // target is null only if the constructor received null, and then nothing is
                // called.
                if (listener != null) {
                    try {
                        listener.zzf(1);
                    } catch (RemoteException e) {
                        zzccn.zzl("#007 Could not call remote method.", e);
                    }
                }
                return;
            }
            case 18: {
                ((zzceb)target).zzd();
                return;
            }
            case 19:{
                ((zzcea)this.target).zzi();
                return;
            }
            case 20: {
                zzs.zzy().zzb((zzcgk)target);
                return;
            }
            case 21: {
                final zzcii client = (zzcii)this.target;
                client.e.zzah();
                // zzah() runs before zzN() is read, so when zzN() returns null only zzah() takes
                // effect.
                final zzl overlay = client.e.zzN();
                if (overlay != null) {
                    overlay.zzv();
                }
                return;
            }
            case 22:{
                final String value = (String)target;
                // The value read here is not used by anything that follows.
                int i = zzcii.zzb;
                zzs.zzg().zza().zze(value);
                return;
            }
            case 24: {
                v0_2.d((v0_2)target);
                return;
            }
            case 25: {
                zzcmv obj2 = (zzcmv)target;
                // Nothing changes when zzH() is false; otherwise the string from zzJ() is checked
                // by zzs.zzm().zze with obj2.e and obj2.f.zza, and a true result leaves the stored
                // state as it is.
                if (zzs.zzg().zzl().zzH()) {
                    String storedValue = zzs.zzg().zzl().zzJ();
                    if (zzs.zzm().zze(obj2.e, storedValue, obj2.f.zza)) {
                        return;
                    }
                    // On a false result, the flag is cleared through zzI(false) and the stored
                    // string is overwritten through zzK.
                    zzs.zzg().zzl().zzI(false);
                    zzs.zzg().zzl().zzK("");
                }
                return;
            }
            case 26:{
                ((AdEventForwarder)target).delegate.listener.zzf();
                return;
            }
            case 27:{
                ((AdEventForwarder)target).delegate.listener.zzg();
                return;
            }
            case 28: {
                final AdLoadNotifier notifier = (AdLoadNotifier)target;
                // zzd() is called once for the null check and again for the call; when it returns
                // null no notification is made, and a RemoteException is logged, not rethrown.
                if (notifier.listenerProvider.zzd() != null) {
                    try {
                        // ObjectWrapper.wrap packs the content as an IObjectWrapper so that it can
                        // be passed to the binder interface.
                        notifier.listenerProvider.zzd().zze(notifier.adInfo.zzb(), ObjectWrapper.wrap(notifier.content));
                    } catch (RemoteException e) {
                        zzccn.zzg("RemoteException when notifyAdLoad is called", e);
                    }
                }
                return;
            }
            case 29:{
                // getAndSet(null) takes the Runnable and empties the reference in one atomic step,
                // so when several instances share one AtomicReference only the first to run
                // executes it and the rest read null and do nothing.
                final Runnable runnable = (Runnable)(((AtomicReference)target).getAndSet(null));
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
        }
    }
}
