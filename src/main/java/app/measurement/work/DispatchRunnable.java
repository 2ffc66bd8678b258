/*
 * Packs one deferred callback into a Runnable. Each constructor records a kind number and the two
 * objects that callback needs, and run() switches on kind to make the call. Kinds 0 to 2 call into
 * measurement service objects. Kinds 3 to 5 deliver a Task continuation's outcome, a task failure
 * and a Callable's outcome. Kind 6 sends an asset pack state, kind 7 hands an Intent to
 * request.b.a, and kind 8 passes a spread state to SpreadFragmentBase. Nothing is checked at
 * construction; the casts in run() assume each kind's objects came from that kind's own
 * constructor.
 */
package app.measurement.work;

import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzjj;
import com.google.android.gms.measurement.internal.zzjk;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.c_2;
import com.google.android.gms.tasks.f_2;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.h_2;
import com.vellevo.len.MainActivity;
import com.vellevo.len.spread.SpreadFragmentBase;
import app.measurement.work.eventdata.ServiceEventData;
import app.measurement.work.continuation.TaskContinuation;
import app.measurement.work.spreadcallback.SpreadCallbackHolder;
import app.measurement.work.assetpack.AssetPackCallback;
import app.measurement.work.spreadview.SpreadView;
import app.measurement.work.spreadstate.SpreadState;
import app.measurement.work.spreadstate.SpreadHolder;

import java.util.concurrent.Callable;

public final class DispatchRunnable implements Runnable {
    // Selects which deferred action run() performs.
    public final int kind;
    /**
     * For kinds 0 to 4 and 8 this holds the receiver of the call; for kinds 5 to 7 it holds the
     * value passed instead.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable(AppMeasurementDynamiteService target, zzcf argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(zzjj target, ComponentName componentName) {
        this.kind = 1;
        this.target = target;
        this.argument = componentName;
    }

    public DispatchRunnable(AppMeasurementDynamiteService service, ServiceEventData serviceEventData) {
        this.kind = 2;
        this.target = service;
        this.argument = serviceEventData;
    }

    public DispatchRunnable(TaskContinuation target, Task task) {
        this.kind = 3;
        this.target = target;
        this.argument = task;
    }

    public DispatchRunnable(c_2 target, Task task) {
        this.kind = 4;
        this.target = target;
        this.argument = task;
    }

    /**
     * Kinds 5 to 7 store the callback in argument and the value in target, the reverse of the
     * other kinds; run() reads them back the same way.
     */
    public DispatchRunnable(f_2 target, Callable callable) {
        this.kind = 5;
        this.argument = target;
        this.target = callable;
    }

    public DispatchRunnable(AssetPackCallback target, AssetPackState assetPackState) {
        this.kind = 6;
        this.argument = target;
        this.target = assetPackState;
    }

    public DispatchRunnable(h_2 request, Intent intent) {
        this.kind = 7;
        this.argument = request;
        this.target = intent;
    }

    public DispatchRunnable(SpreadHolder target, SpreadState state) {
        this.kind = 8;
        this.target = target;
        this.argument = state;
    }

    @Override
    public final void run() {
        // Each case casts target and argument back to the types its constructor stored.
        switch (this.kind) {
            case 0:
                ((AppMeasurementDynamiteService) this.target).e.zzy().zzx((zzcf) this.argument);
                return;
            case 1:
                zzjk.d(((zzjj) this.target).g, (ComponentName) this.argument);
                return;
            case 2:
                final AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.target;
                final ServiceEventData eventData = (ServiceEventData) this.argument;
                service.e.zzk().zzI(eventData);
                return;
            case 3:
                TaskContinuation target = (TaskContinuation) this.target;
                Task task = (Task) this.argument;
                // A cancelled task skips the continuation entirely; only result.d() is called.
                if (task.isCanceled()) {
                    target.result.d();
                    return;
                }
                Object value;
                try {
                    value = ((Continuation) target.continuation).then(task);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        target.result.a((Exception) e.getCause());
                    } else {
                        target.result.a(e);
                    }
                    return;
                } catch (Exception e) {
                    target.result.a(e);
                    return;
                }
                // Reached only when then() returned without throwing; a null value is passed on as
                // is.
                target.result.b(value);
                return;
            case 4:
                c_2 listenerHolder = (c_2) this.target;
                Task failedTask = (Task) this.argument;
                // The null check and the onFailure call both run while holding f, so they cannot
                // interleave with other code synchronized on f.
                synchronized (listenerHolder.f) {
                    if (listenerHolder.g != null) {
                        listenerHolder.g.onFailure(failedTask.getException());
                    }
                    return;
                }
            case 5:
                // call() runs on the current thread; its value goes to b, or any Exception it
                // throws goes to a.
                try {
                    ((f_2) this.argument).b(((Callable) this.target).call());
                } catch (Exception e) {
                    ((f_2) this.argument).a(e);
                }
                return;
            case 6:
                ((AssetPackCallback) this.argument).onStateUpdate((AssetPackState) this.target);
                return;
            case 7:
                h_2 request = (h_2) this.argument;
                Intent intent = (Intent) this.target;
                request.b.a(request.c, intent);
                return;
            // Reached by kind 8, the only value above 7 that a constructor sets.
            default:
                SpreadHolder holder = (SpreadHolder) this.target;
                SpreadState spreadState = (SpreadState) this.argument;
                // As in kind 4, the callback is checked and used under holder.lock; if no callback
                // is set, the state is dropped.
                synchronized (holder.lock) {
                    if ((SpreadCallbackHolder) holder.callback != null) {
                        SpreadCallbackHolder callbackHolder = (SpreadCallbackHolder) holder.callback;
                        SpreadFragmentBase.handleState((SpreadView) callbackHolder.view, (MainActivity) callbackHolder.activity, spreadState);
                    }
                    return;
                }
        }
    }
}
