/*
 * Ad listener that, when an ad fails to load or is opened, inflates a fixed layout into the
 * watched view through ActivityUtils.inflateInto with a count of 1 and no tag. The only
 * constructor sets wrapInGroup to true, so the view passed in must be a ViewGroup or the cast in
 * either callback throws ClassCastException.
 */
package app.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import ui.ActivityUtils;

public final class AdVisibilityListener extends com.google.android.gms.ads.AdListener {
    /**
     * Chooses between inflating into the view and hiding it. It is final and fixed at
     * construction.
     */
    public final boolean wrapInGroup;
    public final Activity activity;
    public final View view;

    public AdVisibilityListener(FragmentActivity activity, View view) {
        this.wrapInGroup = true;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAdClosed() {}

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        boolean wrap = this.wrapInGroup;
        View view = this.view;
        // With wrapInGroup set, the view must be a ViewGroup for this cast. Otherwise it is hidden.
        if (wrap) {
            ViewGroup g2 = (ViewGroup) view;
            ActivityUtils.inflateInto(activity, g2, 2131492919, 1, null);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {}

    @Override
    public final void onAdOpened() {
        // Opening repeats the failure path's inflation but has no hide fallback when wrapInGroup
        // is false.
        if (wrapInGroup) {
            ViewGroup g2 = (ViewGroup) view;
            ActivityUtils.inflateInto(activity, g2, 2131492919, 1, null);
        }
    }
}
