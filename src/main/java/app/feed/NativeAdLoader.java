/*
 * Background thread that builds a native ad loader for the given unit id and starts loading into
 * the container. It registers a NativeAdLoadedListener to place loaded ads, then a
 * PlaceholderAdListener, then an AdOpenListener that inflates this loader's layout when an ad
 * opens. It also sets native ad options that include the video options, stores the built loader as
 * the container's tag, and issues a single-request or count-taking call depending on adCount.
 */
package app.feed;

import com.google.android.gms.ads.internal.client.IAdLoaderBuilder;
import com.google.android.gms.ads.internal.client.VideoOptionsParcel;
import android.app.Activity;
import android.os.RemoteException;
import android.view.ViewGroup;
import com.google.android.gms.internal.ads.zzbgt;
import com.google.android.gms.internal.ads.zzbue;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.AdLoader;

public final class NativeAdLoader extends Thread {
    public final Activity activity;
    public final String adUnitId;
    public final ViewGroup container;
    public final int layoutId;
    public final int adCount;
    public final String adTag;
    /**
     * The ad request that run() hands to the loader, either alone or with adCount.
     */
    public final com.google.android.gms.ads.AdRequest callback;

    public NativeAdLoader(Activity activity, String adUnitId, ViewGroup container, int layoutId, int adCount, String adTag, com.google.android.gms.ads.AdRequest callback) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.container = container;
        this.layoutId = layoutId;
        this.adCount = adCount;
        this.adTag = adTag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a = true;
        videoOptionsBuilder.b = false;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);

        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

        IAdLoaderBuilder rawLoader = builder.b;

        // Listeners
        NativeAdLoadedListener nativeListener = new NativeAdLoadedListener(layoutId, activity, container);
        try {
            // A failure to register the listener or the options is logged and building continues,
            // so the loader is then built without that piece.
            rawLoader.zzk(new zzbue(nativeListener));
        } catch (RemoteException e) {
            G1.j_2.h("Failed to add google native ad listener", e);
        }
        com.google.android.gms.ads.AdListener errorListener = new PlaceholderAdListener();
        builder.b(errorListener);

        // Native ad options
        try {
            rawLoader.zzo(new zzbgt(4, false, -1, false, 1, new VideoOptionsParcel(videoOptions), false, 2, 0, false, 0));
        } catch (RemoteException e2) {
            G1.j_2.h("Failed to specify native ad options", e2);
        }
        AdOpenListener openListener = new AdOpenListener(this);
        builder.b(openListener);
        AdLoader adLoader = builder.a();

        // The container keeps a reference to the loader through its tag.
        container.setTag(adLoader);

        // An adCount of 3 goes to the call that takes a count, with 3. An adCount of 0, 1 or a
        // negative value takes the single-request call.
        if (this.adCount > 1) {
            adLoader.b(this.callback, this.adCount);
        } else {
            adLoader.a(this.callback);
        }
    }
}
