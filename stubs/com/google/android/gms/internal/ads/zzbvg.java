// Compile-only stand-in for an AdMob internal class (not served): the query-info generator behind QueryInfo.generate.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.tasks.AdRequestData;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class zzbvg {
    public zzbvg(Context context, AdFormat format, AdRequestData request, String requestAgent) {
    }

    public void zzb(QueryInfoGenerationCallback callback) {
    }
}
