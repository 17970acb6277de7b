/*
 * Abstract holder for native ad assets: headline, body, price and other text, star rating, icon,
 * image list, video controller and extras, all as public mutable fields with no methods.
 */
package ads;

import android.os.Bundle;

import java.util.List;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;

public abstract class AdContent {
    public Object extras;
    public Bundle extrasBundle;
    public boolean hasVideoContent;
    public boolean overrideImageClickable;
    public String store;
    public String advertiser;
    public String body;
    public String price;
    public Double starRating;
    public NativeAd.Image icon;
    public VideoController video;
    public List images;
    public String callToAction;
    public String headline;
}
