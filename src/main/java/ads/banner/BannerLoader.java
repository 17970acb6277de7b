/*
 * Produces query info for a banner ad request and hands it to the given callback. loadBanner reads
 * two flags: when both are on, it passes a WorkerTask to the shared background executor; otherwise
 * it builds the zzbvg generator on the calling thread and calls zzb at once. The constructor only
 * stores a BannerCallback, and loadBanner, being static, never reads it.
 */
package ads.banner;

import app.tasks.AdsConfig;
import app.tasks2.BackgroundExecutors;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzbfr;
import com.google.android.gms.internal.ads.zzbvg;

import adsclient.BannerCallback;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class BannerLoader {
    public final BannerCallback callback;

    public BannerLoader(BannerCallback callback) {
        this.callback = callback;
    }

    public static void loadBanner(final Context context, final AdRequest adRequest, final QueryInfoGenerationCallback callback) {
        final AdFormat adFormat = AdFormat.BANNER;
        zzbdz.zza(context);

        // Both flags must be on for the request to be built on the background executor
        boolean asyncEnabled =
                (Boolean) zzbfr.zzk.zze() && (Boolean) AdsConfig.instance.flags.zza(zzbdz.zzkP);

        if (!asyncEnabled) {
            // The synchronous path passes null as the fourth argument, matching the null tag that
            // WorkerTask's banner constructor leaves in its extra field.
            new zzbvg(context, adFormat, adRequest.zza(), null)
                    .zzb(callback);
        } else {

            // WorkerTask kind 0 repeats the same zzbvg build on an executor thread, calling
            // adRequest.zza() there instead of here.
            BackgroundExecutors.executor.execute(new WorkerTask(context, adRequest, callback));
        }
    }
}
