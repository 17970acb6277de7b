/*
 * Click handler for the new-version screen: action 0 opens the app's store listing through a
 * market URI built from the package name, and any other action behaves like pressing back.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evveria.ohm_vape.notif_newversion;

public final class NewVersionClickListener implements View.OnClickListener {
    public final int action;
    public final com.evveria.ohm_vape.notif_newversion activity;

    public NewVersionClickListener(notif_newversion activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // If no installed app handles market URIs, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                activity.startActivity(intent);
                return;
            }
            default: {
                activity.onBackPressed();
            }
        }
    }
}
