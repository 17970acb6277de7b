/*
 * Handles clicks in a ShoutViewHolder row. Action 0 opens the activity's reply panel for the post
 * at the reply button's tagged position, action 1 opens the detail for the item tagged on
 * bottomName, and any other action opens the detail for the item tagged on topName.
 */
package app.detail.reply;

import app.discussion.ShoutImageToggleListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveria.ohm_vape.Activity.ShoutActivity;

import androidx.core.content.ContextCompat;
import model.AttachedItem;
import model.ShoutPost;

public final class ReplyActionListener implements View.OnClickListener {
    public final int action;
    public final ShoutViewHolder holder;

    @Override
    public final void onClick(View view) {
        ShoutActivity activity;
        switch (this.action) {
            case 0:
                ShoutViewHolder shoutViewHolder = this.holder;
                ShoutAdapter adapter = shoutViewHolder.owner;
                // The reply button's tag must hold the row position as an Integer.
                int position = (Integer) shoutViewHolder.replyButton.getTag();
                ShoutPost shoutPost = (ShoutPost) adapter.items.get(position);
                AttachedItem notification = shoutPost.reply;
                // When the attached item has an image URL, it overwrites the post's own imageUrl
                // before the panel is shown.
                if (notification != null) {
                    String url = notification.imageUrl;
                    if (url != null) {
                        shoutPost.imageUrl = url;
                    }
                }

                activity = adapter.activity;
                // The panel view and its toggle listener are looked up and attached on first use
                // only, then reused.
                if (activity.replyPanel == null) {
                    activity.replyPanel = activity.findViewById(2131296717);
                    activity.replyPanel.findViewById(2131296366).setOnClickListener(new ShoutImageToggleListener(activity, 1));
                }
                ImageView panelImage = (ImageView) activity.replyPanel.findViewById(2131296367);
                ((TextView) activity.replyPanel.findViewById(2131296374)).setText(shoutPost.text);
                panelImage.setImageDrawable(ContextCompat.getDrawable(activity, 2131230975));
                activity.replyPanel.setVisibility(0);
                // The post shown in the panel is stored on the activity as pendingShout.
                activity.pendingShout = shoutPost;
                break;
            case 1:
                ShoutViewHolder replyViewHolder = this.holder;
                // Both open paths expect the name view's tag to hold the AttachedItem shown
                // in that row.
                AttachedItem replyNotification = (AttachedItem) replyViewHolder.bottomName.getTag();
                ShoutAdapter.openDetail(replyViewHolder.owner, replyNotification);
                break;
            default:
                ShoutViewHolder topViewHolder = this.holder;
                AttachedItem topNotification = (AttachedItem) topViewHolder.topName.getTag();
                ShoutAdapter.openDetail(topViewHolder.owner, topNotification);
        }

    }

    public ReplyActionListener(ShoutViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }
}
