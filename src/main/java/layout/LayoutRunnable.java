/*
 * Runnable that updates a screen on the UI thread, its work chosen by kind. Kind 5 sets
 * InputActivity's scroll view bottom margin from the action bar's height. For the list kinds, a
 * null list field on the activity is what marks the first page, and both paths end by turning the
 * activity's loading indicator off.
 */
package layout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.reply.ReplyAdapter;
import app.detail.reply.TopicAdapter;
import app.discussion.ListScrollListener;
import app.ui.BackgroundTask;

import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.Activity.MyDiscussion;
import com.evveria.ohm_vape.Activity.Notification;
import com.evveria.ohm_vape.R;

import java.util.ArrayList;

/**
 * UI-thread step, chosen by kind: 5 keeps InputActivity's scroll view clear of the action bar, 6
 * shows a page of MyDiscussion's list and 7 a page of the notification list. The first page builds
 * the list and its adapter; later pages are appended.
 */
public final class LayoutRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Cast by kind: margin params for 5, an ArrayList of items for the others.
     */
    public final Object data;

    public LayoutRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                InputActivity activity = (InputActivity) this.target;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.data;
                // getHeight is 0 until the action bar has been laid out.
                params.bottomMargin = activity.actionBar.getHeight();
                // Setting the params again makes the scroll view lay out with the new margin;
                // changing the field alone would not.
                activity.scrollView.setLayoutParams(params);
                return;
            }
            case 6: {
                // target is the BackgroundTask whose payload is the activity.
                MyDiscussion activity = (MyDiscussion) ((BackgroundTask) this.target).payload;
                ArrayList items = (ArrayList) this.data;
                if (activity.discussionList == null) {
                    activity.discussionList = prepareList(activity.findViewById(R.id.discussionResultList));
                    activity.discussionAdapter = new TopicAdapter(activity, items);
                    activity.discussionList.setAdapter(activity.discussionAdapter);
                    activity.discussionList.addOnScrollListener(new ListScrollListener(activity, 1));
                } else {
                    // Size before the append is where the page starts; e.g. 20 rows and 10 new
                    // ones give an insert at 20 of 10.
                    int size = activity.discussionAdapter.items.size();
                    activity.discussionAdapter.items.addAll(items);
                    activity.discussionAdapter.notifyItemRangeInserted(size, items.size());
                }
                activity.showLoading(false);
                return;
            }
            // Every kind other than 5 and 6 lands here and is treated as the notification list.
            default: {
                Notification activity = (Notification) ((BackgroundTask) this.target).payload;
                ArrayList items = (ArrayList) this.data;
                if (activity.notificationList == null) {
                    // Same view id as kind 6, looked up in the Notification activity's layout.
                    activity.notificationList = prepareList(activity.findViewById(R.id.discussionResultList));
                    ReplyAdapter adapter = new ReplyAdapter();
                    adapter.activity = activity;
                    // -1 makes the adapter size the avatars from the screen width on the first bind.
                    adapter.imageSize = -1;
                    adapter.replies = items;
                    activity.notificationAdapter = adapter;
                    activity.notificationList.setAdapter(adapter);
                    activity.notificationList.addOnScrollListener(new ListScrollListener(activity, 2));
                } else {
                    int size = activity.notificationAdapter.replies.size();
                    activity.notificationAdapter.replies.addAll(items);
                    activity.notificationAdapter.notifyItemRangeInserted(size, items.size());
                }
                activity.showLoading(false);
            }
        }
    }

    /**
     * The Object parameter takes findViewById's result directly; a view that is not a RecyclerView
     * throws ClassCastException.
     */
    private static RecyclerView prepareList(Object view) {
        RecyclerView list = (RecyclerView) view;
        // false because the list's own size may change as rows are added.
        list.setHasFixedSize(false);
        list.setItemAnimator(new DefaultItemAnimator());
        // Vertical and not reversed, so appended pages show at the bottom.
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), RecyclerView.VERTICAL, false));
        return list;
    }
}
