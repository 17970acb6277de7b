package app.discussion;

import com.evveria.ohm_vape.Activity.MainActivity;

import H1.a_2;
import H1.b_2;

/** Keeps the loaded ad on MainActivity. */
public final class MainActivityAdCallback extends b_2 {
    public final MainActivity activity;

    public MainActivityAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Object loadedAd) {
        // Each load replaces the earlier ad; a loaded object of another type throws
        // ClassCastException here.
        activity.loadedAd = (a_2) loadedAd;
    }
}
