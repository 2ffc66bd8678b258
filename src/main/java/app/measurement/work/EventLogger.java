/*
 * Forwards events and network responses to a zzkn instance. onEvent drops an event whose app id is
 * null or empty. Otherwise it queues a LogEventTask, holding this logger, the app id and the
 * params, through zzav().zzh. onResponse passes all of its arguments straight to service.d.
 */
package app.measurement.work;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzkn;
import app.measurement.work.logging.LogEventTask;

import java.util.List;
import java.util.Map;

public final class EventLogger implements NetworkResponseListener, EventListener {
    public final zzkn service;

    public EventLogger(zzkn service, int kind) {
        this.service = service;
    }

    @Override
    public void onEvent(String appId, String origin, Bundle params) {
        // TextUtils.isEmpty is true for null as well as for a zero-length string.
        if (TextUtils.isEmpty(appId)) {
            zzfu instance = this.service.k;
            // When k is null the event is dropped without any log entry.
            if (instance != null) {
                instance.zzau().zzb().zzb("AppId not known when logging event", "_err");
            }
            return;
        }
        this.service.zzav().zzh(new LogEventTask(this, appId, params));
    }

    @Override
    public void onResponse(String str, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
        this.service.d(str, status, error, body, headers);
    }
}
