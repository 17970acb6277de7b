/*
 * Shared base for the detail header rows. The constructor takes the adapter's first item as the
 * discussion, finds the like, view and reply count views, tags the like and reply views with that
 * item and wires the click listeners. bind writes each count followed by its label. Subclasses
 * call super.bind first and then fill their own views. Type 3 discussions show a vote count
 * instead of likes and get no like click listener.
 */
package app.discussion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.R;

import app.detail.reply.DetailReplyAdapter;
import model.Discussion;
import strings.StringBuilders;

public abstract class DetailViewHolder {
    public final Discussion item;
    public final DetailReplyAdapter holderData;
    public final TextView likeCountView;
    public final TextView viewCountView;
    public final TextView replyCountView;
    public final View actionView;
    public final ImageView imageView;
    public final String repliesLabel;
    public final String likesLabel;
    public final String viewsLabel;
    public final String votesLabel;

    public DetailViewHolder(View view, DetailReplyAdapter holder, Detail detail) {
        // The adapter's item 0 must be a Discussion. An empty list throws
        // IndexOutOfBoundsException, and any other type fails the cast.
        this.item = (Discussion) holder.items.get(0);
        this.likeCountView = view.findViewById(R.id.tv_like);
        this.viewCountView = view.findViewById(R.id.tv_share);
        this.replyCountView = view.findViewById(R.id.tv_comment);
        this.actionView = view.findViewById(R.id.more_button);
        this.imageView = view.findViewById(R.id.header_icon);
        ImageView imageView = view.findViewById(R.id.header_image);
        // Type 3 gets another drawable and no like click listener. In bind it shows
        // the voter count with votesLabel.
        if (this.item.type == 3) {
            this.imageView.setImageDrawable(detail.getResources().getDrawable(R.drawable.ic_poll, null));
        }
        // Labels are read once here and reused on every bind.
        this.repliesLabel = view.getContext().getResources().getString(R.string.label_replies);
        this.likesLabel = view.getContext().getResources().getString(R.string.label_likes);
        this.viewsLabel = view.getContext().getResources().getString(R.string.label_views);
        this.votesLabel = view.getContext().getResources().getString(R.string.label_votes);
        this.holderData = holder;
        // Stores the item as the tag of the like and reply count views. The reply row's parent
        // gets DetailClickListener kind 1 for every type.
        this.likeCountView.setTag(this.item);
        this.replyCountView.setTag(this.item);
        if (this.item.type != 3) {
            ((View) this.likeCountView.getParent()).setOnClickListener(new DetailClickListener(this, detail, holder, 0));
        }
        ((View) this.replyCountView.getParent()).setOnClickListener(new DetailClickListener(this, detail, holder, 1));
        // ActionClickListener kind 1 on the more button receives this holder and the activity.
        this.actionView.setOnClickListener(new ActionClickListener(1, this, detail));
    }

    public void bind() {
        Discussion discussion = this.item;
        String valueOf = String.valueOf(discussion.replyCount);
        String valueOf2 = String.valueOf(discussion.likeCount);
        String valueOf3 = String.valueOf(discussion.voterCount);
        String valueOf4 = String.valueOf(discussion.viewCount);
        // Counts above 999 are shown in thousands with a "K" suffix
        if (discussion.replyCount > 999) {
            // Dropping the last three digits truncates rather than rounds, so 1999 gives "1K" and
            // 12345 gives "12K".
            valueOf = valueOf.substring(0, valueOf.length() - 3) + "K";
        }
        if (discussion.likeCount > 999) {
            valueOf2 = valueOf2.substring(0, valueOf2.length() - 3) + "K";
        }
        if (discussion.viewCount > 999) {
            valueOf4 = valueOf4.substring(0, valueOf4.length() - 3) + "K";
        }
        // The views and likes texts go through StringBuilders.builderOf with the count and a space
        // before the label is appended; the replies text is joined directly.
        StringBuilder footerBuilder = StringBuilders.builderOf(valueOf4, " ");
        footerBuilder.append(this.viewsLabel);
        this.viewCountView.setText(footerBuilder.toString());
        String headerText = valueOf + " " + this.repliesLabel;
        this.replyCountView.setText(headerText);
        // Type 3 returns early with the voter count and votesLabel, so likeCountView's text is
        // never set for it.
        if (discussion.type == 3) {
            // The voter count is truncated the same way, so 2500 gives "2K".
            if (discussion.voterCount > 999) {
                valueOf3 = valueOf3.substring(0, valueOf3.length() - 3) + "K";
            }
            StringBuilder altBuilder = StringBuilders.builderOf(valueOf3, " ");
            altBuilder.append(this.votesLabel);
            this.likeCountView.setText(altBuilder.toString());
            return;
        }
        StringBuilder subtitleBuilder = StringBuilders.builderOf(valueOf2, " ");
        subtitleBuilder.append(this.likesLabel);
        this.likeCountView.setText(subtitleBuilder.toString());
    }
}
