// Stand-in for AdMob's internal NativeAd implementation: a placeholder ad with a headline, body and call to action; opening it reports opened, then closed.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAd;

public final class zzbtx extends NativeAd {
    private final String headline, body, callToAction;
    private final AdListener listener;
    private boolean destroyed;

    public zzbtx(String headline, String body, String callToAction, AdListener listener) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.listener = listener;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    /**
     * Advertiser, price, store and icon always give null in this stub, whereas AdMob's NativeAd
     * returns them whenever the loaded ad carries those assets.
     */
    @Override
    public String getAdvertiser() {
        return null;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public void performClick(Bundle clickData) {
        if (destroyed || listener == null) return;
        listener.onAdOpened();
        listener.onAdClosed();
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
