// Stand-in for AdMob's AdRequest: a request for placeholder ads; its internal request parcel is empty and read by nothing the app runs.
package com.google.android.gms.ads;

import app.tasks.AdRequestData;

public class AdRequest {
    /** The internal request parcel. */
    public final AdRequestData a = new AdRequestData();

    /** The app passes its request builder here. */
    public AdRequest(Object builder) {
    }

    public AdRequestData zza() {
        return a;
    }

    public static class Builder {
        public AdRequest build() {
            // No settings reach the request, unlike AdMob's builder.
            return new AdRequest(this);
        }
    }
}
