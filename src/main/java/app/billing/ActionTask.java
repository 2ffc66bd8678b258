/*
 * Packs one of thirty deferred actions into a single Runnable, so they can be handed to executors,
 * handlers or web views as one type. Each constructor stores its two arguments in payload and
 * target and records a distinct kind from 0 to 29. run switches on kind, casts both fields back to
 * the types that constructor took, and performs that action. The actions cover billing error
 * reports, forwarding events and errors to listeners, loading HTML or URLs, storing a compressed
 * bitmap, parsing an initializer config into per-adapter requests, completing a future callback,
 * queue insertion and delayed posts. All three fields are final, so a task never changes after
 * construction and can be run more than once.
 */
package app.billing;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.billingclient.api.f_2;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.util.zzau;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.ads.nonagon.signalgeneration.zzt;
import com.google.android.gms.internal.ads.a0_2;
import com.google.android.gms.internal.ads.zzac;
import com.google.android.gms.internal.ads.zzagy;
import com.google.android.gms.internal.ads.zzahb;
import com.google.android.gms.internal.ads.zzaht;
import com.google.android.gms.internal.ads.zzaix;
import com.google.android.gms.internal.ads.zzajt;
import com.google.android.gms.internal.ads.zzasc;
import com.google.android.gms.internal.ads.zzasx;
import com.google.android.gms.internal.ads.zzath;
import com.google.android.gms.internal.ads.zzazm;
import com.google.android.gms.internal.ads.zzbba;
import com.google.android.gms.internal.ads.zzbdy;
import com.google.android.gms.internal.ads.zzbfq;
import com.google.android.gms.internal.ads.zzbnq;
import com.google.android.gms.internal.ads.zzbnt;
import com.google.android.gms.internal.ads.zzbot;
import com.google.android.gms.internal.ads.zzbsu;
import com.google.android.gms.internal.ads.zzbsv;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzccn;
import com.google.android.gms.internal.ads.zzccs;
import com.google.android.gms.internal.ads.zzccz;
import com.google.android.gms.internal.ads.zzcde;
import com.google.android.gms.internal.ads.zzcea;
import com.google.android.gms.internal.ads.zzceu;
import com.google.android.gms.internal.ads.zzcfl;
import com.google.android.gms.internal.ads.zzchr;
import com.google.android.gms.internal.ads.zzcib;
import com.google.android.gms.internal.ads.zzcmv;
import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdgu;
import com.google.android.gms.internal.ads.zzdhy;
import com.google.android.gms.internal.ads.zzdit;
import com.google.android.gms.internal.ads.zzdlt;
import com.google.android.gms.internal.ads.zzdro;
import com.google.android.gms.internal.ads.zzeod;
import com.google.android.gms.internal.ads.zzeqx;
import com.google.android.gms.internal.ads.zzetp;
import com.google.android.gms.internal.ads.zzfem;
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzfko;
import com.google.android.gms.internal.ads.zzfks;
import com.google.android.gms.internal.ads.zzfla;
import com.google.android.gms.internal.ads.zzflb;
import com.google.android.gms.internal.ads.zzfls;
import com.google.android.gms.internal.ads.zzflt;
import com.google.android.gms.internal.ads.zzfxh;
import com.google.android.gms.internal.ads.zzfxj;
import com.google.android.gms.internal.ads.zzgbu;
import com.google.android.gms.internal.ads.zzgch;
import com.google.android.gms.internal.ads.zzgck;
import com.google.android.gms.internal.ads.zzgcl;
import com.google.android.gms.internal.ads.zzo;
import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.measurement.internal.zzgm;
import com.google.android.gms.measurement.internal.zzp;
import com.google.android.gms.measurement.internal.zzz;

import app.measurement.work.DelayedPoster;
import app.measurement.work.ServiceHost;

import callbacks.AdCallback;

import fetch.FetchResult;

import tasks.ListCallback;
import tasks.TaskCallback;

import remote.Wrapper;

import signals.FailureCallback;
import signals.RequestTask;
import signals.SignalCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionTask implements Runnable {
  /**
   * Selects the branch taken in run and toString; it must match the constructor that set it,
   * because each branch casts payload and target without checking.
   */
  public final int kind;
  /**
   * Which argument lands in payload and which in target differs from constructor to constructor,
   * so a new kind must use the same placement in its constructor and in its run branch.
   */
  public final Object payload;
  public final Object target;

  /**
   * Kind 0 logs the exception and reports an error code back through the request's callback.
   */
  public ActionTask(f_2 billingRequest, Exception exception) {
    this.kind = 0;
    this.payload = billingRequest;
    this.target = exception;
  }

  public ActionTask(zzau clickTask, zzflb executor) {
    this.kind = 1;
    this.target = clickTask;
    this.payload = executor;
  }

  public ActionTask(zzr utilHelper, Context context) {
    this.kind = 2;
    this.payload = utilHelper;
    this.target = context;
  }

  public ActionTask(zzt signalSource, zzdlt[] signalHolder) {
    this.kind = 3;
    this.target = signalSource;
    this.payload = signalHolder;
  }

  public ActionTask(zzahb response, zzagy listener) {
    this.kind = 4;
    this.target = response;
    this.payload = listener;
  }

  public ActionTask(zzaix owner, String value) {
    this.kind = 5;
    this.target = owner;
    this.payload = value;
  }


  /**
   * Kinds 23 and 24 store the same argument types; in run, 23 reads the holder's h as zzeod and 24
   * reads it as zzeod's counterpart zzeqx.
   */
  public ActionTask(com.google.android.gms.internal.ads.s_2 adHolder, zzazm event) {
    this.kind = 23;
    this.target = adHolder;
    this.payload = event;
  }

  /**
   * The third argument is not stored, which is why this overload exists only to select kind 24.
   */
  public ActionTask(com.google.android.gms.internal.ads.s_2 adHolder, zzazm event, AdCallback adCallback) {
    this.kind = 24;
    this.target = adHolder;
    this.payload = event;
  }

  public ActionTask(com.google.android.gms.internal.ads.u_2 errorReporter, IOException exception) {
    this.kind = 6;
    this.payload = errorReporter;
    this.target = exception;
  }

  public ActionTask(zzasc source, zzajt item) {
    this.kind = 7;
    this.payload = source;
    this.target = item;
  }

  public ActionTask(zzath contentFetchTask, View view) {
    this.kind = 8;
    this.payload = contentFetchTask;
    this.target = view;
  }

  public ActionTask(a0_2 cldRequest, String response) {
    this.kind = 22;
    this.target = cldRequest;
    this.payload = response;
  }

  public ActionTask(zzbdy initializer, OnInitializationCompleteListener onInitializationCompleteListener) {
    this.kind = 9;
    this.target = initializer;
    this.payload = onInitializationCompleteListener;
  }

  public ActionTask(zzbot webViewOwner, String html) {
    this.kind = 10;
    this.target = webViewOwner;
    this.payload = html;
  }

  public ActionTask(zzbsu adapter, Wrapper wrapper) {
    this.kind = 11;
    this.payload = adapter;
    this.target = wrapper;
  }

  public ActionTask(zzbzo collector, Bitmap bitmap) {
    this.kind = 13;
    this.target = collector;
    this.payload = bitmap;
  }

  public ActionTask(zzccs consumer, String value) {
    this.kind = 12;
    this.target = consumer;
    this.payload = value;
  }

  public ActionTask(zzceu listener, Map map) {
    this.kind = 15;
    this.target = listener;
    this.payload = map;
  }

  public ActionTask(zzcfl playerAdapter, String message) {
    this.kind = 14;
    this.target = playerAdapter;
    this.payload = message;
  }

  public ActionTask(zzcib adWebView, JSONObject json) {
    this.kind = 17;
    this.target = adWebView;
    this.payload = json;
  }

  public ActionTask(zzcmv owner, Runnable runnable) {
    this.kind = 16;
    this.target = owner;
    this.payload = runnable;
  }

  public ActionTask(zzdbd emitter, Object listener) {
    this.kind = 18;
    this.target = emitter;
    this.payload = listener;
  }

  public ActionTask(zzdgu presenter, zzdit view) {
    this.kind = 19;
    this.target = presenter;
    this.payload = view;
  }

  public ActionTask(zzdhy tracker, ViewGroup viewGroup) {
    this.kind = 20;
    this.target = tracker;
    this.payload = viewGroup;
  }

  public ActionTask(zzdro signalGenerator, zzbnq initCallback) {
    this.kind = 21;
    this.target = signalGenerator;
    this.payload = initCallback;
  }

  public ActionTask(zzo queueOwner, zzac request) {
    this.kind = 27;
    this.payload = queueOwner;
    this.target = request;
  }

  public ActionTask(zzgm service, zzp data) {
    this.kind = 29;
    this.payload = service;
    this.target = data;
  }

  public ActionTask(DelayedPoster delayedPoster, ServiceHost serviceHost) {
    this.kind = 28;
    this.payload = delayedPoster;
    this.target = serviceHost;
  }

  /**
   * Kind 26 delivers the outcome of the future to the callback; it is the only kind with its own
   * toString.
   */
  public ActionTask(Future future, zzfko futureCallback) {
    this.kind = 26;
    this.target = future;
    this.payload = futureCallback;
  }

  public ActionTask(WebView webView, String url) {
    this.kind = 25;
    this.target = webView;
    this.payload = url;
  }

  @Override
  public final void run() {
    // Kinds 0 to 28 have explicit cases; only the kind-29 constructor reaches default.
    switch (this.kind) {
      case 0:
        Exception exception = (Exception) this.target;
        String exceptionText = String.valueOf(exception);
        // The prefix below is exactly 32 characters, so the builder never grows; a null exception
        // still logs, as the text "null".
        StringBuilder sb = new StringBuilder(exceptionText.length() + 32);
        sb.append("Error acknowledge purchase; ex: ");
        sb.append(exceptionText);
        zza.zzb("BillingClient", sb.toString());
        ((CallbackWrapper) ((f_2) this.payload).b).callback.onResult(ResponseCodes.ERROR);
        return;
      case 1:
        zzau clickTask = (zzau) this.target;
        // When zze reports false for the three click values, zzf is called with the same values on
        // this thread; otherwise the work goes to the executor as a TaskCallback.
        if (!zzs.zzm().zze(clickTask.a, clickTask.d_5, clickTask.e)) {
          zzs.zzm().zzf(clickTask.a, clickTask.d_5, clickTask.e);
        } else {
          ((ExecutorService) this.payload).execute(new TaskCallback(clickTask, 5));
        }
        return;
      case 2:
        zzr utilHelper = (zzr) this.payload;
        Context context = (Context) this.target;
        // notifyAll requires holding the monitor of d, and e is assigned before it, so any thread
        // woken from d sees the new value.
        synchronized (utilHelper.d) {
          utilHelper.e = zzr.zzT(context);
          utilHelper.d.notifyAll();
        }
        return;
      case 3:
        zzt signalSource = (zzt) this.target;
        // Only the first element of the array is read; a null there means nothing is forwarded.
        zzdlt signal = ((zzdlt[]) this.payload)[0];
        if (signal != null) {
          signalSource.h.zzc(zzfks.zza(signal));
        }
        return;
      case 4:
        ((zzagy) this.payload).zza(((zzahb) this.target).zzc());
        return;
      case 5:
        int i = zzaht.zza;
        return;
      case 6:
        ((com.google.android.gms.internal.ads.u_2) this.payload).i.zzi((IOException) this.target);
        return;
      case 7:
        ((zzasc) this.payload).b.zzl((zzajt) this.target);
        return;
      case 8:
        zzath contentFetchTask = (zzath) this.payload;
        View view = (View) this.target;
        // The snapshot is built from the task's current fields before the view is examined.
        Objects.requireNonNull(contentFetchTask);
        try {
          zzasx snapshot = new zzasx(contentFetchTask.j, contentFetchTask.k, contentFetchTask.l, contentFetchTask.m, contentFetchTask.n, contentFetchTask.o, contentFetchTask.p, contentFetchTask.s);
          Context appContext = zzs.zzf().zze();
          // If the view carries a tag, under the resource id named by a config flag, equal to the
          // task's q, the view is skipped without fetching.
          if (!(appContext == null || TextUtils.isEmpty(contentFetchTask.q))) {
            String tag = (String) view.getTag(appContext.getResources().getIdentifier(((String) zzbba.zzc().zzb(zzbfq.zzQ)), "id", appContext.getPackageName()));
            if (tag != null && tag.equals(contentFetchTask.q)) {
              return;
            }
          }
          FetchResult fetchResult = contentFetchTask.a(view, snapshot);
          snapshot.zzk();
          // A nonzero secondaryCount submits the snapshot whenever fetched; with secondaryCount 0,
          // it needs primaryCount nonzero, snapshot.k nonzero and h.zzb false. Example:
          // primaryCount 3, secondaryCount 0, k 0 is dropped.
          if ((fetchResult.primaryCount != 0 || fetchResult.secondaryCount != 0) && ((fetchResult.secondaryCount != 0 || snapshot.k != 0) && (fetchResult.secondaryCount != 0 || !contentFetchTask.h.zzb(snapshot)))) {
            contentFetchTask.h.zzd(snapshot);
            return;
          }
          return;
        } catch (Exception e) {
          zzccn.zzg("Exception in fetchContentOnUIThread", e);
          zzs.zzg().zzg(e, "ContentFetchTask.fetchContent");
          return;
        }
      case 9:
        ((OnInitializationCompleteListener) this.payload).onInitializationComplete(((zzbdy) this.target).h);
        return;
      case 10:
        String html = (String) this.payload;
        ((zzbot) this.target).e.loadData(html, "text/html", "UTF-8");
        return;
      case 11:
        try {
          ((zzbsu) this.payload).a.zzg(zzbsv.zza((Wrapper) this.target));
          return;
        } catch (RemoteException e) {
          zzccn.zzl("#007 Could not call remote method.", e);
          return;
        }
      case 12:
        ((zzccs) this.target).zza((String) this.payload);
        return;
      case 13:
        zzbzo collector = (zzbzo) this.target;
        Bitmap bitmap = (Bitmap) this.payload;
        Objects.requireNonNull(collector);
        zzfxh stream = zzfxj.zzB();
        // PNG is lossless, so the quality argument 0 is ignored; compression runs before taking
        // the lock, keeping the synchronized section short.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        // Only the append of the new creative to the collector's store is done while holding h.
        synchronized (collector.h) {
          zzgbu store = collector.a;
          zzgch creative = zzgcl.zza();
          creative.zzc(stream.zza());
          creative.zzb("image/png");
          creative.zza(zzgck.TYPE_CREATIVE);
          store.zzk((zzgcl) creative.zzah());
        }
        return;
      case 14:
        zzcfl playerAdapter = (zzcfl) this.target;
        String message = (String) this.payload;
        zzcea eventListener = playerAdapter.h;
        // With no event listener attached, the error message is dropped.
        if (eventListener != null) {
          eventListener.zzf("ExoPlayerAdapter error", message);
          return;
        }
        return;
      case 15:
        int loadedValue = zzchr.zzc;
        ((zzceu) this.target).zze("onGcacheInfoEvent", (Map) this.payload);
        return;
      case 16:
        // The pair is re-wrapped as an EventTask and handed to a shared executor, so this run only
        // schedules the work.
        zzccz.zze.execute(new EventTask((zzcmv) this.target, (Runnable) this.payload));
        return;
      case 17:
        ((zzcib) this.target).zzr("AFMA_updateActiveView", (JSONObject) this.payload);
        return;
      case 18:
        zzdbd emitter = (zzdbd) this.target;
        Object notified = this.payload;
        try {
          emitter.zza_8(notified);
          return;
        } catch (Throwable throwable) {
          zzs.zzg().zzh(throwable, "EventEmitter.notify");
          zze.zzb("Event emitter exception.", throwable);
          return;
        }
      case 19:
        ((zzdgu) this.target).b((zzdit) this.payload);
        return;
      case 20:
        zzdhy tracker = (zzdhy) this.target;
        ViewGroup viewGroup = (ViewGroup) this.payload;
        // The container flag is just whether a view group was supplied; null gives false.
        boolean hasContainer = viewGroup != null;
        // Nothing is reported unless zzH returns non-null; then only zzv values 1, 2 and 6 produce
        // reports.
        if (tracker.d.zzH() != null) {
          if (tracker.d.zzv() == 2 || tracker.d.zzv() == 1) {
            tracker.a.zzv(tracker.b.zzf, String.valueOf(tracker.d.zzv()), hasContainer);
            return;
          } else if (tracker.d.zzv() == 6) {
            tracker.a.zzv(tracker.b.zzf, "2", hasContainer);
            tracker.a.zzv(tracker.b.zzf, "1", hasContainer);
            return;
          } else {
            return;
          }
        } else {
          return;
        }
      case 21:
        zzdro signalGenerator = (zzdro) this.target;
        zzbnq initCallback = (zzbnq) this.payload;
        try {
          initCallback.zzb(signalGenerator.zzd());
          return;
        } catch (RemoteException e) {
          zzccn.zzg("", e);
          return;
        }
      case 22:
        a0_2 cldRequest = (a0_2) this.target;
        String response = (String) this.payload;
        zzdro generator = (zzdro) cldRequest.f;
        try {
          ArrayList futures = new ArrayList();
          // Both lookups throw JSONException when a key is missing, which skips the loop entirely,
          // so no adapters are started and no combined callback is attached.
          JSONObject config = new JSONObject(response).getJSONObject("initializer_settings").getJSONObject("config");
          Iterator<String> keys = config.keys();
          // Each key of config is treated as an adapter name and gets its own future, callbacks
          // and request.
          while (keys.hasNext()) {
            String adapterName = keys.next();
            Object token = new Object();
            zzcde settable = new zzcde();
            // The settable future is wrapped with the value of the zzbh flag, passed as a count of
            // seconds, and generator.k.
            zzfla timedFuture = zzfks.zzh(settable, ((Long) zzbba.zzc().zzb(zzbfq.zzbh)).longValue(), TimeUnit.SECONDS, generator.k);
            generator.l.zza(adapterName);
            generator.o.zza(adapterName);
            long elapsedRealtime = zzs.zzj().elapsedRealtime();
            // The start time is captured before the callback is attached so both SignalCallback
            // and FailureCallback measure from the same moment; the shared token and settable tie
            // the two callbacks for this adapter together.
            timedFuture.zze(new SignalCallback(generator, token, settable, adapterName, elapsedRealtime), generator.i);
            futures.add(timedFuture);
            FailureCallback failureCallback = new FailureCallback(generator, token, adapterName, elapsedRealtime, settable);
            // optJSONObject gives null for a missing or non-object entry, leaving the formats list
            // empty.
            JSONObject adapterSettings = config.optJSONObject(adapterName);
            ArrayList formats = new ArrayList();
            if (adapterSettings != null) {
              try {
                JSONArray data = adapterSettings.getJSONArray("data");
                // Each data entry becomes one zzbnt; a missing format gives "", and every nested
                // value is stored as a string, so {"format":"banner","data":{"k":1}} yields format
                // "banner" with bundle k="1".
                for (int index = 0; index < data.length(); index++) {
                  JSONObject entry = data.getJSONObject(index);
                  String format = entry.optString("format", "");
                  JSONObject formatData = entry.optJSONObject("data");
                  Bundle bundle = new Bundle();
                  if (formatData != null) {
                    Iterator<String> dataKeys = formatData.keys();
                    while (dataKeys.hasNext()) {
                      String dataKey = dataKeys.next();
                      bundle.putString(dataKey, formatData.optString(dataKey, ""));
                    }
                  }
                  formats.add(new zzbnt(format, bundle));
                }
              } catch (JSONException ignored) {
                // A malformed data array keeps the formats read so far.
              }
            }
            // Called before the request is queued, with false, an empty string and 0 for this
            // adapter.
            generator.c(adapterName, false, "", 0);
            try {
              // The adapter is obtained here on the calling thread with an empty JSON object; only
              // the request itself runs on executor j.
              generator.j.execute(new RequestTask(generator, generator.h.zzb(adapterName, new JSONObject()), failureCallback, formats, adapterName));
            } catch (zzetp ignored) {
              try {
                failureCallback.zzf("Failed to create Adapter.");
              } catch (RemoteException e) {
                zzccn.zzg("", e);
              }
            }
          }
          // Runs after the loop, combining every adapter's future so ListCallback is attached once
          // for the whole set; with an empty config the list is empty.
          zzfks.zzm(futures).zza(new ListCallback(generator), generator.i);
        } catch (JSONException e) {
          zze.zzb("Malformed CLD response", e);
        }
        return;
      case 23:
        ((zzeod) ((com.google.android.gms.internal.ads.s_2) this.target).h).c.zzbM((zzazm) this.payload);
        return;
      case 24:
        ((zzeqx) ((com.google.android.gms.internal.ads.s_2) this.target).h).d.zzbM((zzazm) this.payload);
        return;
      case 25:
        ((WebView) this.target).loadUrl((String) this.payload);
        return;
      case 26:
        zzfko futureCallback = (zzfko) this.payload;
        // A zzfls target is first checked for a recorded failure; a non-null Throwable goes
        // straight to the failure path without reading a value.
        if (this.target instanceof zzfls) {
          Throwable failure = zzflt.zza((zzfls) this.target);
          if (failure != null) {
            futureCallback.zza(failure);
            return;
          }
        }
        try {
          // A value read without error goes to zzb; each exception below goes to zza instead.
          futureCallback.zzb(zzfks.zzq((Future) this.target));
          return;
        } catch (ExecutionException e) {
          // ExecutionException is unwrapped so the callback receives the underlying cause;
          // RuntimeException and Error are passed as they are.
          futureCallback.zza(e.getCause());
          return;
        } catch (RuntimeException e) {
          futureCallback.zza(e);
          return;
        } catch (Error e) {
          futureCallback.zza(e);
          return;
        }
      case 27:
        // put may block; an interruption restores the thread's interrupt flag instead of
        // swallowing it, and the request is not queued.
        try {
          ((zzo) this.payload).f.put((zzac) this.target);
          return;
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          return;
        }
      case 28:
        ServiceHost serviceHost = (ServiceHost) this.target;
        serviceHost.zzat();
        // When zzz.zza is true the same task is handed to zzav().zzh and this run ends, so it will
        // run again there.
        if (zzz.zza()) {
          serviceHost.zzav().zzh(this);
          return;
        }
        // postTime is read and cleared before perform, so only a run that finds a nonzero time
        // performs; a second run of the same poster finds 0 and does nothing.
        boolean scheduled = ((DelayedPoster) this.payload).postTime != 0L;
        ((DelayedPoster) this.payload).postTime = 0L;
        if (scheduled) {
          ((DelayedPoster) this.payload).perform();
          return;
        }
        return;
      // Only kind 29 reaches here; e.e is called before e.f receives the data.
      default:
        ((zzgm) this.payload).e.e();
        ((zzgm) this.payload).e.f((zzp) this.target);
        return;
    }
  }

  @Override
  public String toString() {
    switch (this.kind) {
      case 26:
        // For kind 26 the description includes the callback via the zzfen helper; other kinds use
        // Object's default.
        zzfem helper = zzfen.zza(this);
        helper.zza((zzfko) this.payload);
        return helper.toString();
      default:
        return super.toString();
    }
  }
}
