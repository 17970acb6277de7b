// Stand-in for AdMob's BaseAdView: the banner view type the app checks a container's child against.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    public BaseAdView(Context context) {
        super(context);
    }
}
