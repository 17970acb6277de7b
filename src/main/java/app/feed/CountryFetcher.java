/*
 * Background thread with two jobs chosen by mode. Mode 0 fetches JSON from App.countryLookupUrl
 * and, when countryCode is non-blank, stores it on the App instance and writes it to the file
 * named real_country. Any other mode requests the channel-out endpoint for channel -1 and ignores
 * the response.
 */
package app.feed;

import android.content.Context;
import app.net.JsonApiClient;
import app.util2.AppHelper;
import com.evveria.ohm_vape.App;
import org.json.JSONObject;

public final class CountryFetcher extends Thread {
    public final int mode;
    public final Context context;

    public CountryFetcher(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                JSONObject json = (JSONObject) new JsonApiClient(this.context, App.countryLookupUrl, false).fetchJson();
                if (json != null) {
                    try {
                        String string = json.getString("countryCode");
                        // The cast below needs the context to be the App object itself. Blank or
                        // whitespace-only codes skip both the in-memory and the file update.
                        if (string != null && !string.trim().equals("")) {
                            ((App) this.context).realCountry = string;
                            AppHelper.writeObjectToFile("real_country", this.context, string);
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                break;
            default:
                new JsonApiClient(this.context, "ohm/ChnlOut.php?channel_id=-1", false).fetchJson();
                return;
        }
    }
}
