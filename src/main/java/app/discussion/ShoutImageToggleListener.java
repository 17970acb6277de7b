/*
 * Kind 0 toggles the visibility of the photo container's parent, looking the container up once and
 * caching it in overlayContainer. Showing the container clears its old children and starts
 * BackgroundTask 11 to fill it, so each opening starts empty; hiding leaves the children in place.
 * Any other kind hides the reply panel and clears pendingShout.
 */
package app.discussion;

import android.view.View;
import android.view.ViewGroup;

import app.ui.BackgroundTask;

import com.evveria.ohm_vape.Activity.ShoutActivity;
import com.evveria.ohm_vape.R;

/**
 * ShoutActivity: kind 0 shows or hides the overlay container, filling
 * it in the background when shown; any other kind hides the reply
 * panel.
 */
public final class ShoutImageToggleListener implements View.OnClickListener {
    public final int kind;
    public final ShoutActivity shout;

    public ShoutImageToggleListener(ShoutActivity activity, int kind) {
        this.kind = kind;
        this.shout = activity;
    }

    @Override
    public final void onClick(View view) {
        ShoutActivity self = shout;
        switch (kind) {
            case 0: // toggle the overlay container
                if (self.overlayContainer == null) {
                    self.overlayContainer = (ViewGroup)self.findViewById(R.id.photo_container);
                }
                if (((View) self.overlayContainer.getParent()).getVisibility() == View.VISIBLE) {
                    ((View) self.overlayContainer.getParent()).setVisibility(View.GONE);
                } else {
                    if (self.overlayContainer.getChildCount() > 0) {
                        self.overlayContainer.removeAllViews();
                    }
                    new BackgroundTask(11, self, self.overlayContainer).start();
                    ((View) self.overlayContainer.getParent()).setVisibility(View.VISIBLE);
                }
                break;
            default: // hide the reply panel
                self.replyPanel.setVisibility(View.GONE);
                // After this, a send in ShoutClickListener carries a photo only if the preview is
                // tagged.
                self.pendingShout = null;
                break;
        }
    }
}
