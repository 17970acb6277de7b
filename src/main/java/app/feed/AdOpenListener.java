package app.feed;

import app.ads.ActivityUtils;

public final class AdOpenListener extends u1.c_2 {
    public final NativeAdLoader owner;

    public AdOpenListener(NativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClosed() {}

    @Override
    public final void onAdFailedToLoad(u1.m_2 error) {}

    @Override
    public final void onAdLoaded() {}

    /**
     * Opening an ad starts a new load into the same container with the loader's original
     * arguments.
     */
    @Override
    public final void onAdOpened() {
        NativeAdLoader owner = this.owner;
        ActivityUtils.loadNativeAd(owner.activity, owner.container, owner.layoutId, owner.adCount, owner.adTag);
    }
}
