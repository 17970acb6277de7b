/*
 * One listener class serves two Detail buttons, told apart by the kind given at construction: any
 * kind other than 0 opens InputActivity with the current discussion.
 */
package app.discussion;

import android.content.Intent;
import android.view.View;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.InputActivity;

/**
 * Kind 0 behaves like back. Any other value opens InputActivity with the current discussion as
 * "diskusi", passing 9802 to the result handler.
 */
public final class DetailTitleBarClickListener implements View.OnClickListener {
    public final int kind;
    public final Detail detail;

    public DetailTitleBarClickListener(Detail detail, int kind) {
        this.kind = kind;
        this.detail = detail;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.detail.onBackPressed();
                return;
            default:
                Detail dt = this.detail;
                Intent intent = new Intent(dt, InputActivity.class);
                // dt.discussion is read at click time, so the edit screen gets the discussion as
                // it stands then.
                intent.putExtra("diskusi", dt.discussion);
                // Request 9802 with kind 0 sends the edit screen's answer back to this Detail.
                dt.activityHelper.launch(intent, new ActivityResultHandler(9802, 0, dt));
                return;
        }
    }
}
