// Compile-only stand-in for an AdMob internal class (not served): the click-URL signal appender.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

public abstract class zzfgm {
    public abstract Uri zza(Uri uri, Context context, View view, Activity activity) throws zzawp;
}
