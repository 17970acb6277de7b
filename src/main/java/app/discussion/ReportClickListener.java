/*
 * Handles clicks on the report screen by action code. Codes 0 and 1 submit a "spam" or "violence"
 * report. Code 2 opens the free-text panel and hides the send and photo buttons. Code 3 submits
 * "others" only when the message field is not empty and shows a toast otherwise. Code 4 and above
 * go back.
 */
package app.discussion;

import android.view.View;
import android.widget.Toast;

import com.evveria.ohm_vape.Activity.report;
import com.evveria.ohm_vape.R;

public final class ReportClickListener implements View.OnClickListener {
    public final int action;
    public final report activity;

    public ReportClickListener(report activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (this.action == 0) {
            report activity = this.activity;
            // The free-text panel is closed first, so a preset reason is sent with the panel
            // hidden even if it was open.
            if (activity.replyPanel.getVisibility() == View.VISIBLE) {
                activity.replyPanel.setVisibility(View.GONE);
            }
            report.submitReply(activity, "spam");
        } else if (this.action == 1) {
            report activity2 = this.activity;
            if (activity2.replyPanel.getVisibility() == View.VISIBLE) {
                activity2.replyPanel.setVisibility(View.GONE);
            }
            report.submitReply(activity2, "violence");
        } else if (this.action == 2) {
            report activity3 = this.activity;
            // replyPanelShow records that the free-text panel is open.
            activity3.replyPanelShow = true;
            activity3.replyPanel.setVisibility(View.VISIBLE);
            activity3.sendButton.setVisibility(View.GONE);
            activity3.photoButton.setVisibility(View.GONE);
        } else if (this.action == 3) {
            report activity4 = this.activity;
            // An empty message is rejected before submission, so this path never sends "others"
            // with an empty field.
            if (strings.StringUtils.textEquals(activity4.messageInput, "")) {
                Toast.makeText(activity4, R.string.field_empty, Toast.LENGTH_LONG).show();
            } else {
                report.submitReply(activity4, "others");
            }
        } else if (this.action == 4) {
            this.activity.onBackPressed();
        } else {
            this.activity.onBackPressed();
        }
    }
}
