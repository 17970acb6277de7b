/*
 * Maps Profile's menu buttons to navigation by kind. The liked and own discussion lists are two
 * launches of MyDiscussion, told apart by the liked extra. The disclaimer is a plain activity
 * start. The signature change and account deletion screens are launched for a result through
 * activityHelper, and ActivityResultHandler routes their outcomes back to Profile.
 */
package app.discussion;

import android.content.Intent;
import android.view.View;

import com.evveria.ohm_vape.Activity.DeleteAkunWarning;
import com.evveria.ohm_vape.Activity.Disclaimer;
import com.evveria.ohm_vape.Activity.MyDiscussion;
import com.evveria.ohm_vape.Activity.Profile;
import com.evveria.ohm_vape.Activity.signature_change;

/**
 * Click handling for the Profile screen's buttons: liked discussions,
 * own discussions, signature change, disclaimer, back and account
 * deletion.
 */
public final class ProfileMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Profile profile;

    public ProfileMenuClickListener(Profile profile, int kind) {
        this.kind = kind;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        Profile self = profile;
        switch (kind) {
            case 0: // liked discussions
                Intent intent = new Intent(self, MyDiscussion.class);
                // Kind 1 starts the same screen without this extra.
                intent.putExtra("liked", true);
                self.startActivity(intent);
                break;
            case 1: // my discussions
                self.startActivity(new Intent(self, MyDiscussion.class));
                break;
            case 2: // edit signature
                // Request codes 984 and 989 tell the two result launches apart inside
                // ActivityResultHandler; both use handler type 7 with Profile as the target.
                ActivityResultHandler signatureCallback = new ActivityResultHandler(984, 7, self);
                self.activityHelper.launch(new Intent(self, signature_change.class), signatureCallback);
                break;
            case 3: // disclaimer
                self.startActivity(new Intent(self, Disclaimer.class));
                break;
            case 4: // back
                self.onBackPressed();
                break;
            default: // delete account warning
                ActivityResultHandler deleteCallback = new ActivityResultHandler(989, 7, self);
                self.activityHelper.launch(new Intent(self, DeleteAkunWarning.class), deleteCallback);
                break;
        }
    }
}
