/*
 * Dispatches ShoutActivity's buttons by kind. While reloadOnResume is set, sending and photo
 * picking are ignored; removing the selected photo hides its preview, drops the tag and clears
 * that flag. The photo picker is launched for a result with code 802, and a photo left in the
 * preview's tag is what sendMessage receives on send.
 */
package app.discussion;

import android.content.Intent;
import android.view.View;

import com.evveria.ohm_vape.Activity.ShoutActivity;
import com.evveria.ohm_vape.Activity.insert_photo_options;

import java.io.Serializable;

/**
 * ShoutActivity's buttons: back, send, insert photo and removing the
 * selected photo.
 */
public final class ShoutClickListener implements View.OnClickListener {
    public final int kind;
    public final ShoutActivity shout;

    public ShoutClickListener(ShoutActivity activity, int kind) {
        this.kind = kind;
        this.shout = activity;
    }

    @Override
    public final void onClick(View view) {
        ShoutActivity self = shout;
        switch (kind) {
            case 0:
                self.onBackPressed();
                break;
            case 1:
                if (!self.reloadOnResume) {
                    // A tagged preview overrides pendingShout; without a tag, whatever
                    // pendingShout already holds, possibly null, is sent.
                    if (self.photoPreview.getTag() != null) {
                        self.pendingShout = (Serializable) self.photoPreview.getTag();
                    }
                    self.sendMessage(self.messageInput.getText().toString().trim(), self.pendingShout);
                }
                break;
            case 2: {
                if (!self.reloadOnResume) {
                    Intent intent = new Intent(self, insert_photo_options.class);
                    ActivityResultHandler callback = new ActivityResultHandler(802, 9, self);
                    self.activityHelper.launch(intent, callback);
                }
                break;
            }
            default: // the selected-photo preview's "delete" icon
                ((View) self.photoPreview.getParent()).setVisibility(View.GONE);
                self.photoPreview.setTag(null);
                self.reloadOnResume = false;
                break;
        }
    }
}
