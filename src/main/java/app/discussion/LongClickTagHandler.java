/*
 * Handles long presses on a row. When the pressed view has a tag, one child of the stored view is
 * hidden and another is shown. After 2000 ms a TaskRunnable of kind 14 then runs, posted on
 * overlayView with the stored view. An untagged view returns false, so the long press is not
 * consumed.
 */
package app.discussion;

import android.view.View;

import app.dispatch.TaskRunnable;

import com.evveria.ohm_vape.Activity.InputActivity;

public final class LongClickTagHandler implements View.OnLongClickListener {
    public final InputActivity activity;
    public final View view;
    public final View overlayView;

    public LongClickTagHandler(InputActivity inputActivity, View view, View view2) {
        this.activity = inputActivity;
        this.view = view;
        this.overlayView = view2;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.getClass();
        boolean b;
        if (view.getTag() == null) {
            b = false;
        } else {
            // 8 is View.GONE and 0 is View.VISIBLE, so these two children swap visibility.
            this.view.findViewById(2131296628).setVisibility(8);
            this.view.findViewById(2131296629).setVisibility(0);
            overlayView.postDelayed(new TaskRunnable(14, overlayView, this.view), 2000);
            b = true;
        }
        return b;
    }
}
