/*
 * Handles clicks on the discussion-type picker: codes 0 and 1 just go back, while codes 2, 3 and
 * any higher value store selectedType 1, 2 or 3 before going back. The closing animation returns
 * that value as "tipe", and only when it is above 0.
 */
package app.discussion;

import android.view.View;

import com.evveria.ohm_vape.Activity.pick_discussion_type;

public final class PickTypeClickListener implements View.OnClickListener {
    public final int action;
    public final pick_discussion_type activity;

    public PickTypeClickListener(pick_discussion_type activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            case 2:
                this.activity.selectedType = 1;
                this.activity.onBackPressed();
                return;
            case 3:
                this.activity.selectedType = 2;
                this.activity.onBackPressed();
                return;
            default:
                this.activity.selectedType = 3;
                this.activity.onBackPressed();
                return;
        }
    }
}
