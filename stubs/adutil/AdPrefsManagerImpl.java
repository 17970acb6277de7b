// Compile-only stand-in for an AdMob internal class (not served): AdSharedPreferenceManagerImpl, the fields its loader fills.
package adutil;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzcbb;

import java.util.Set;

import org.json.JSONObject;

public abstract class AdPrefsManagerImpl {
    public final Object lock = new Object();
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public boolean useHttps, contentUrlOptedOut, gadIdless, contentVerticalOptedOut, linkedDevice;
    public String contentUrlHashes, contentVerticalHashes, displayCutout, inspectorInfo, linkedAdUnit,
            inspectorUiStorage, gdprApplies, purposeConsents, tcString;
    public int versionCode, requestInSessionCount, appMeasurementNpa, sdAppMeasureNpa, gadHasConsentForCookies;
    public long appLastBackgroundTimeMs, firstAdReqTimeMs, sdAppMeasureNpaTs;
    public zzcbb appSettings;
    public Set<String> neverPoolSlots;
    public JSONObject nativeAdvancedSettings;

    /** Called once every stored value is loaded. */
    public abstract void onPreferencesLoaded();
}
