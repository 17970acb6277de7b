package ads.banner;

import app.tasks.AdRequestData;
import app.util.WorkerParams;
import app.util2.ActivityUtils;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzbvg;

import java.util.UUID;

import strings.StringUtils;

import ads.request.AdRequest;
import ads.request.AdSize;

import work.foreground.ForegroundIntents;
import work.foreground.ProgressTracker;

import core.WorkSpec;

import work.store.WorkProgressStore;

import work.run.WorkRunContext;

import work.worker.ForegroundWorker;
import work.worker.ResultFailure;

/**
 * One Runnable with two jobs, chosen by kind. Kind 0 loads a banner. Kind 1 moves a
 * ForegroundWorker's work into the foreground. The shared fields hold different types for each
 * kind and are cast back in run().
 */
public final class WorkerTask
        implements Runnable {

    public final Object extra;
    public final Object source;
    public final Object target;
    public final Context context;
    public final Object id;
    public final int kind;



    /**
     * Kind 0 leaves extra null, so the load gets a null tag, as on the synchronous path.
     */
    public WorkerTask(Context context, AdRequest adRequest, BannerLoadCallback callback) {
        this.kind = 0;
        AdSize adSize = AdSize.BANNER;
        this.context = context;
        this.target = adSize;
        this.id = adRequest;
        this.extra = null;
        this.source = callback;
    }

    public WorkerTask(WorkRunContext workRunContext,
               ForegroundWorker foregroundWorker,
               UUID uuid,
               WorkerParams workerParams,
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

                // A null request is passed on as null data instead of failing.
                AdRequest adRequest = (AdRequest) id;
                AdRequestData adRequestData =
                        adRequest == null ? null : adRequest.data;

                AdSize adSize = (AdSize) target;
                Context context = this.context;
                String tag = (String) extra;

                zzbvg task =
                        new zzbvg(context, adSize, adRequestData, tag);

                task.zzb((BannerLoadCallback) source);

                break;
            }

            default: {
                // Any failure, including the state check below, completes the worker through
                // setException. Success completes it with set(null).
                try {
                    ForegroundWorker worker = (ForegroundWorker) target;

                    // A worker already holding a ResultFailure skips the foreground start but is
                    // still completed with null.
                    if (!(worker.value instanceof ResultFailure)) {
                        String workId = ((UUID) id).toString();

                        WorkSpec spec =
                                ((WorkRunContext) source).specStore.getSpec(workId);

                        // The spec must still exist and be unfinished. Otherwise the thrown
                        // exception lands on the worker.
                        if (spec == null || StringUtils.isFinished(spec.state)) {
                            throw new IllegalStateException(
                                    "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }

                        ProgressTracker tracker =
                                ((WorkRunContext) source).tracker;

                        // Progress is recorded in the store before the start intent is sent to the
                        // service.
                        WorkerParams params = (WorkerParams) extra;
                        ((WorkProgressStore) tracker).startForeground(workId, params);

                        Intent intent = ForegroundIntents.createStartIntent(
                                context,
                                ActivityUtils.toWorkId(spec),
                                params);

                        context.startService(intent);
                    }

                    ((ForegroundWorker) target).set(null);

                } catch (Throwable throwable) {
                    ((ForegroundWorker) target).setException(throwable);
                }
            }
        }
    }

}
