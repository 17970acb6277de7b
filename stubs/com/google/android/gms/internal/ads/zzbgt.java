// Stand-in for AdMob's internal native-ad options parcel; placeholder ads have nothing for these options to shape.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.VideoOptionsParcel;

public final class zzbgt {
    public zzbgt(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, VideoOptionsParcel videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
            int swipeGestureDirection, boolean customClickGesture, int linkedAdType) {
    }
}
