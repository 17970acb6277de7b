/*
 * Builds a CacheStore on demand: each zzb call pulls a Context from contextProvider and a
 * TaskExecutor from cacheProvider, casts both, and passes them to a new CacheStore, so no instance
 * is kept here.
 */
package app.factory;

import android.content.Context;

import app.tasks2.TaskExecutor;

import com.google.android.gms.internal.ads.zzciq;
import com.google.android.gms.internal.ads.zzcjc;
import com.google.android.gms.internal.ads.zzhiv;
import com.google.android.gms.internal.ads.zzhjm;

public final class CacheFactory implements zzhiv {
    public final zzhjm contextProvider;
    public final zzhjm cacheProvider;

    public CacheFactory(zzciq contextSource, zzcjc cacheSource) {
        this.contextProvider = contextSource;
        this.cacheProvider = cacheSource;
    }

    @Override
    public final Object zzb() {
        return new CacheStore(
            (Context) contextProvider.zzb(),
            (TaskExecutor) cacheProvider.zzb()
        );
    }
}
