/*
 * Holds one row of the shout list: a header with a top and a bottom entry, plus a footer and a
 * summary. Both entries share one shape, a body with name, avatar, image and date, an action bar
 * with likes and replies, and a label, so the top and bottom fields pair up. The constructor
 * resolves every view once and wires the click, zoom and touch listeners; the click and zoom
 * listeners receive this holder, through which they reach the views and the owning ShoutAdapter.
 */
package app.detail.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.feed.TouchAlphaListener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views are looked up from the outside in: headerView, then rows, then bodies and action bars,
 * then leaves. Each lookup searches its parent, so a parent must be resolved before its children,
 * and a missing id fails on the next lookup.
 */
public final class ShoutViewHolder extends RecyclerView.ViewHolder {
    public final TextView topName;
    public final ImageView topAvatar;
    public final ImageView topImage;
    public final TextView topLabel;
    public final TextView topDate;
    public final TextView topCount;
    public final TextView topLikes;
    public final TextView topReplies;
    public final View topBody;
    public final View topRow;
    public final TextView bottomName;
    public final TextView bottomLabel;
    public final TextView bottomCount;
    public final TextView bottomDate;
    public final TextView bottomLikes;
    public final TextView bottomReplies;
    public final View replyButton;
    public final View bottomRow;
    public final View bottomActions;
    public final ImageView bottomAvatar;
    public final View topActions;
    public final View bottomBody;
    public final ImageView bottomBadge;
    public final ImageView bottomImage;
    public final View headerView;
    public final View footerView;
    public final View summaryView;
    public final ShoutAdapter owner;

    public ShoutViewHolder(ShoutAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        // headerView, footerView and summaryView are the only lookups made on itemView; every
        // other lookup starts from one of them.
        this.headerView = itemView.findViewById(2131296425);
        this.footerView = itemView.findViewById(2131296343);
        this.summaryView = itemView.findViewById(2131296613);
        // Both rows are searched only inside headerView, so they must sit under it in the layout.
        this.topRow = this.headerView.findViewById(2131296777);
        this.bottomRow = this.headerView.findViewById(2131296676);
        this.topBody = this.topRow.findViewById(2131296373);
        this.bottomBody = this.bottomRow.findViewById(2131296370);
        this.topName = this.topBody.findViewById(2131296376);
        this.bottomName = this.bottomBody.findViewById(2131296375);
        this.topAvatar = this.topBody.findViewById(2131296365);
        this.bottomAvatar = this.bottomBody.findViewById(2131296364);
        this.topImage = this.topBody.findViewById(2131296369);
        // The bottom body's second image goes to bottomBadge, while bottomImage is taken from the
        // bottom action bar further down.
        this.bottomBadge = this.bottomBody.findViewById(2131296368);
        this.topDate = this.topBody.findViewById(2131296372);
        this.bottomDate = this.bottomBody.findViewById(2131296371);
        this.topActions = this.topRow.findViewById(2131296429);
        this.bottomActions = this.bottomRow.findViewById(2131296428);
        // Likes and replies are read from the action bars, not from the bodies.
        this.topLikes = this.topActions.findViewById(2131296775);
        this.bottomLikes = this.bottomActions.findViewById(2131296677);
        this.topReplies = this.topActions.findViewById(2131296776);
        this.bottomImage = this.bottomActions.findViewById(2131296930);
        this.bottomReplies = this.bottomActions.findViewById(2131296678);
        // Each label is looked up on its row directly, outside the body and the action bar.
        this.topLabel = this.topRow.findViewById(2131296722);
        this.bottomLabel = this.bottomRow.findViewById(2131296721);
        ImageView rowIcon = (ImageView) this.topRow.findViewById(2131296814);
        // replyButton is found only in the top action bar; the bottom entry gets no reply control.
        this.replyButton = this.topActions.findViewById(2131296824);
        // Both counts come from summaryView, outside headerView.
        this.bottomCount = this.summaryView.findViewById(2131296614);
        this.topCount = this.summaryView.findViewById(2131296615);
        // These action numbers select the branch in ReplyActionListener: 0 is reply, 1 removes the
        // bottom notification, and 2 falls to the default branch that removes the top one.
        this.replyButton.setOnClickListener(new ReplyActionListener(this, 0));
        this.bottomBody.setOnClickListener(new ReplyActionListener(this, 1));
        this.topBody.setOnClickListener(new ReplyActionListener(this, 2));
        // Both image views open the zoom screen with the URL held in their own tag.
        this.bottomBadge.setOnClickListener(new ImageZoomListener(this, 0));
        this.topImage.setOnClickListener(new ImageZoomListener(this, 1));
        // Alpha feedback is given only on the views that take clicks.
        this.replyButton.setOnTouchListener(new TouchAlphaListener(0));
        this.topBody.setOnTouchListener(new TouchAlphaListener(0));
        this.bottomBody.setOnTouchListener(new TouchAlphaListener(0));
    }
}
