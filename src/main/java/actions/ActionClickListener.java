/*
 * Routes every click through one switch on kind, and each kind casts target to the type it
 * expects, so a kind paired with the wrong target fails with ClassCastException only when clicked.
 * The row kinds read the adapter position from an Integer tag on the clicked row view and pass
 * both the item and that position to Detail, so the returned result can be matched to the same
 * row. Launches go through the owning screen's activityHelper with an ActivityResultHandler that
 * carries the request code, a result kind and the screen that handles the answer.
 */
package actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.detail.reply.AdViewHolder;
import app.detail.reply.ReplyViewHolder;
import app.detail.reply.TopicViewHolder;
import app.discussion.ActivityResultHandler;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.MyDiscussion;
import com.evveria.ohm_vape.Activity.Notification;
import com.evveria.ohm_vape.Activity.RootActivity;
import com.evveria.ohm_vape.Activity.Search;
import com.evveria.ohm_vape.Activity.Warning;
import com.evveria.ohm_vape.Activity.insert_photo_options;

import java.io.Serializable;

import model.NotificationItem;

/**
 * Click on a screen or a list row, chosen by kind: 1 to 4 close Disclaimer, ImageZoom, MyDiscussion
 * and Notification; 5 is Warning's "No"; 6 opens a notification's discussion; 7 picks an image for
 * the draft reply; 8 opens a discussion from MyDiscussion or Search. Rows opened here report back
 * with request 563.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5: {
                Warning warning = (Warning) this.target;
                // The flags are set first so that they are already in place when onBackPressed
                // runs on the same screen.
                warning.exitRequested = true;
                warning.closable = true;
                warning.onBackPressed();
                return;
            }
            case 6: {
                AdViewHolder holder = (AdViewHolder) this.target;
                Notification notification = (Notification) holder.adapter.activity;
                // The position comes from an Integer tag on contentView; a null tag throws
                // NullPointerException on unboxing.
                int position = ((Integer) holder.contentView.getTag()).intValue();
                NotificationItem item = (NotificationItem) holder.adapter.replies.get(position);
                // A null row, or a row whose discussion is null, is ignored, so nothing opens and
                // no result is awaited.
                if (item == null || item.discussion == null) {
                    return;
                }
                Intent intent = new Intent(notification, Detail.class);
                intent.putExtra("Diskusi", (Serializable) item.discussion);
                intent.putExtra("list_diskusi_position", position);
                // Request 563 with result kind 6 routes the answer from Detail back to this
                // Notification screen.
                notification.activityHelper.launch(intent, new ActivityResultHandler(563, 6, notification));
                return;
            }
            case 7: {
                ReplyViewHolder holder = (ReplyViewHolder) this.target;
                Detail detail = holder.replyList.detail;
                // The picked image is shown in, and its uploaded name kept on, the draft's image.
                detail.imageView = holder.imagePreview;
                detail.activityHelper.launch(new Intent(detail, insert_photo_options.class), new ActivityResultHandler(802, 0, detail));
                return;
            }
            case 8: {
                TopicViewHolder holder = (TopicViewHolder) this.target;
                RootActivity activity = (RootActivity) holder.adapter.activity;
                // As in kind 6, the Integer tag on the card gives the row's position in
                // holder.adapter.items.
                int position = ((Integer) holder.card.getTag()).intValue();
                Intent intent = new Intent(activity, Detail.class);
                // The row item is cast to Serializable for the extra; an item of another type
                // throws ClassCastException here.
                intent.putExtra("Diskusi", (Serializable) holder.adapter.items.get(position));
                intent.putExtra("list_diskusi_position", position);
                // The user's own discussions (not the liked ones) open with the edit control.
                if (activity instanceof MyDiscussion && !activity.getIntent().hasExtra("liked")) {
                    intent.putExtra("fromThreadStart", true);
                }
                // Result kind 8 updates Search's rows, kind 5 MyDiscussion's.
                activity.activityHelper.launch(intent, new ActivityResultHandler(563, activity instanceof Search ? 8 : 5, activity));
                return;
            }
            default:
                ((Activity) this.target).onBackPressed();
        }
    }
}
