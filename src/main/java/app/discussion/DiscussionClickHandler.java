/*
 * Handles clicks on DiskusiActivity controls, with mode picking the screen: 0 opens Search, 1
 * opens Profile, and any other mode opens pick_discussion_type. Modes other than 0 need a
 * signInClient and a signed-in user. Without a user they start the sign-in flow. Every screen is
 * launched through the activity's handleResult with a request code.
 */
package app.discussion;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import com.evveria.ohm_vape.Activity.DiskusiActivity;
import com.evveria.ohm_vape.Activity.Profile;
import com.evveria.ohm_vape.Activity.Search;
import com.evveria.ohm_vape.Activity.pick_discussion_type;

public final class DiscussionClickHandler implements View.OnClickListener {
    public final int mode;
    public final DiskusiActivity activity;

    public DiscussionClickHandler(DiskusiActivity diskusiActivity, int i) {
        this.mode = i;
        this.activity = diskusiActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Search needs no sign-in check and shares request code 946 with Profile.
                this.activity.handleResult(946, new Intent(this.activity, Search.class));
                break;
            }
            case 1: {
                DiskusiActivity diskusiActivity = this.activity;
                // With no signInClient the click does nothing. A user counts as signed in only when
                // the token is not empty; otherwise the sign-in flow starts instead of Profile.
                if (diskusiActivity.signInClient != null) {
                    if (diskusiActivity.app.gaUser != null && !diskusiActivity.app.gaUser.userId.equals("")) {
                        diskusiActivity.handleResult(946, new Intent(diskusiActivity, Profile.class));
                        break;
                    } else {
                        AppUtils.launchSignInIntent(diskusiActivity, diskusiActivity.signInClient, diskusiActivity.findViewById(2131296645));
                        break;
                    }
                }
                break;
            }
            // Follows the same sign-in rule as mode 1, but a signed-in user goes to
            // pick_discussion_type with request code 9874.
            default: {
                final DiskusiActivity diskusiActivity2 = this.activity;
                if (diskusiActivity2.signInClient == null) {
                    break;
                }
                if (diskusiActivity2.app.gaUser != null && !diskusiActivity2.app.gaUser.userId.equals("")) {
                    diskusiActivity2.handleResult(9874, new Intent(diskusiActivity2, pick_discussion_type.class));
                    break;
                }
                AppUtils.launchSignInIntent(diskusiActivity2, diskusiActivity2.signInClient, diskusiActivity2.findViewById(2131296645));
                break;
            }
        }
    }
}
