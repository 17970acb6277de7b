// Compile-only stand-in for an AdMob internal class (not served): TaggingLibraryJsInterface, the members its click recorder reads.
package tagging;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzfgm;

public abstract class JsClickInterface {
    public Context context;
    public WebView webView;
    public zzfgm clickParser;
    public zzfgm signalAppender;
    public UrlOpener urlOpener;

    /** Opens a click URL. */
    public interface UrlOpener {
        void zzc(String url, Object extras);
    }
}
