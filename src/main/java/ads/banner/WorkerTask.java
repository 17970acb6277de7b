/*
 * Runs deferred work on whichever executor receives it. The three-argument constructor captures a
 * banner context, request and query-info callback so that run() can build the zzbvg generator off
 * the caller's thread, as BannerLoader's background path does. The five-argument constructor
 * captures a work-run context, a SettableFuture, a work id and ForegroundInfo. run() then looks up
 * the work spec, registers the foreground with the processor and sends the notify intent as a
 * service start, and finally completes the future with null or with the thrown error. Each field
 * is cast back by kind, so fields and kind must stay paired as the constructors set them.
 */
package ads.banner;

import app.tasks.AdRequestData;
import androidx.work.ForegroundInfo;
import androidx.work.impl.model.WorkSpecKt;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzbvg;

import java.util.UUID;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.foreground.ForegroundProcessor;

import androidx.work.impl.model.WorkSpec;

import work.run.WorkRunContext;

import androidx.work.impl.utils.futures.SettableFuture;

/**
 * One Runnable with two jobs, chosen by kind. Kind 0 loads a banner. Kind 1 moves a
 * worker's work into the foreground. The shared fields hold different types for each
 * kind and are cast back in run().
 */
public final class WorkerTask
        implements Runnable {

    /**
     * Banner kind: always null, read back as the String tag. Foreground kind: the ForegroundInfo.
     */
    public final Object extra;
    /**
     * Banner kind: the QueryInfoGenerationCallback. Foreground kind: the WorkRunContext supplying
     * spec store and processor.
     */
    public final Object source;
    /**
     * Banner kind: AdFormat.BANNER. Foreground kind: the future that run() completes.
     */
    public final Object target;
    public final Context context;
    /**
     * Banner kind: the AdRequest. Foreground kind: the work UUID.
     */
    public final Object id;
    /**
     * Set to 0 or 1 by the constructors; any value other than 0 takes the foreground branch in
     * run().
     */
    public final int kind;



    public WorkerTask(Context context, AdRequest adRequest, QueryInfoGenerationCallback callback) {
        this.kind = 0;
        AdFormat adFormat = AdFormat.BANNER;
        this.context = context;
        this.target = adFormat;
        this.id = adRequest;
        this.extra = null;
        this.source = callback;
    }

    public WorkerTask(WorkRunContext workRunContext,
               SettableFuture foregroundWorker,
               UUID uuid,
               ForegroundInfo workerParams,
               Context context) {

        this.kind = 1;
        this.source = workRunContext;
        this.target = foregroundWorker;
        this.id = uuid;
        this.extra = workerParams;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {

                AdRequest adRequest = (AdRequest) id;
                // A null request gives null request data instead of a NullPointerException.
                AdRequestData adRequestData =
                        adRequest == null ? null : adRequest.zza();

                AdFormat adFormat = (AdFormat) target;
                String tag = (String) extra;

                zzbvg task =
                        new zzbvg(context, adFormat, adRequestData, tag);

                task.zzb((QueryInfoGenerationCallback) source);

                break;
            }

            default: {
                try {
                    // Errors from the spec lookup, the state check, the foreground start or
                    // startService are caught below and passed to setException, so the caller sees
                    // them through the future rather than on the executor thread.
                    SettableFuture worker = (SettableFuture) target;

                    // A cancelled future skips the foreground start but is still completed with
                    // null.
                    if (!worker.isCancelled()) {
                        String workId = ((UUID) id).toString();

                        WorkSpec spec =
                                ((WorkRunContext) source).specStore.getWorkSpec(workId);

                        // A missing spec, or one whose state is finished, means the worker already
                        // returned its result; the throw lands in the catch and fails the future
                        // with this message.
                        if (spec == null || spec.state.isFinished()) {
                            throw new IllegalStateException(
                                    "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }

                        ForegroundProcessor tracker =
                                ((WorkRunContext) source).tracker;

                        ForegroundInfo params = (ForegroundInfo) extra;
                        // The foreground is registered under the work id before the notify intent
                        // is built and sent.
                        tracker.startForeground(workId, params);

                        // generationalId pairs the notification with this spec's id and
                        // generation.
                        Intent intent = SystemForegroundDispatcher.createNotifyIntent(
                                context,
                                WorkSpecKt.generationalId(spec),
                                params);

                        context.startService(intent);
                    }

                    ((SettableFuture) target).set(null);

                } catch (Throwable throwable) {
                    ((SettableFuture) target).setException(throwable);
                }
            }
        }
    }

}
