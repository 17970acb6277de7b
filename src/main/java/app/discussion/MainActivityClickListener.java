package app.discussion;

import android.content.Intent;
import android.view.View;

import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.Profile;
import com.evveria.ohm_vape.R;

import app.util.AppUtils;

/**
 * Click handling for MainActivity. Kinds 0 and 1 open the shout screen
 * or the login. Any other kind opens the profile for a signed-in user
 * and starts the sign-in flow otherwise.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 do the same thing; the kind is fixed when the listener is built.
        switch (kind) {
            case 0:
                MainActivity.openShoutOrLogin(activity);
                break;
            case 1:
                MainActivity.openShoutOrLogin(activity);
                break;
            default:
                MainActivity self = activity;
                // Without a sign-in client the click does nothing, for signed-in users as well.
                if (self.signInClient != null) {
                    // A null user and an empty user id both count as signed out.
                    if (self.app.gaUser == null || self.app.gaUser.userId.equals("")) {
                       //not signed in yet: start the sign-in flow
                        AppUtils.launchSignInIntent(self, self.signInClient, self.findViewById(R.id.main_content));
                    } else {
                        Intent intent = new Intent(self, Profile.class);
                        intent.putExtra("discussion_tipe", 3);
                        // Profile is opened with "discussion_tipe" 3 under request code 946.
                        self.launchForResult(946, intent);
                    }
                }
                break;
        }
    }
}
