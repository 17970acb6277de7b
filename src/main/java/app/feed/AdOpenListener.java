/*
 * Ad listener whose only active callback, on an ad being opened, inflates the owning loader's
 * layout into its container using the loader's activity, layout id, ad count and tag. The other
 * callbacks do nothing.
 */
package app.feed;

import ui.ActivityUtils;

public final class AdOpenListener extends com.google.android.gms.ads.AdListener {
    public final NativeAdLoader owner;

    public AdOpenListener(NativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClosed() {}

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {}

    @Override
    public final void onAdLoaded() {}

    @Override
    public final void onAdOpened() {
        NativeAdLoader owner = this.owner;
        ActivityUtils.inflateInto(owner.activity, owner.container, owner.layoutId, owner.adCount, owner.adTag);
    }
}
