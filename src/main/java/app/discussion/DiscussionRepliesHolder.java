/*
 * Binds the discussion row that carries a poll. It has the same author, body and link fields as
 * the header row, plus a vote_list container holding one inflated vote_item row per option. bind()
 * first checks item.time, fills the text and avatar views, disables the reply button's parent and
 * only then runs the base bind. It then clears and rebuilds the option rows. Each row's button
 * label depends on whether the vote is closed and whether the option has a comment or description,
 * and rows whose button stays visible get a VoteClickListener. Finally it sets the select icon for
 * the closed state and inflates a banner layout.
 */
package app.discussion;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.R;

import java.util.ArrayList;

import app.util.AppUtils;
import app.util2.AppHelper;
import ui.ActivityUtils;
import androidx.core.widget.TextViewCompat;
import model.Discussion;
import model.UserInfo;
import model.VoteItem;
import app.detail.reply.DetailReplyAdapter;

public final class DiscussionRepliesHolder extends DetailViewHolder {

    public final ViewGroup container;
    public final TextView titleView;
    public final TextView nameView;
    public final TextView timeView;
    public final TextView statusView;
    public final ImageView avatarView;
    public final TextView bodyView;
    public final TextView replyButton;
    public final TextView locationView;
    public final TextView noticeView;
    public final Detail activity;
    public final View itemView;
    public UserInfo user;
    /**
     * Taken from the activity so that bind() can inflate one vote_item row per option each time
     * the holder is bound.
     */
    public final LayoutInflater inflater;
    public int avatarSize;

    public DiscussionRepliesHolder(View itemView, RecyclerView.Adapter adapter, Detail detail, Discussion discussion) {
        super(itemView, (DetailReplyAdapter) adapter, detail);
        this.itemView = itemView;
        this.activity = detail;

        this.inflater = detail.getLayoutInflater();

        titleView = itemView.findViewById(R.id.tv_about);
        container = itemView.findViewById(R.id.vote_list);
        nameView = itemView.findViewById(R.id.tv_name);
        locationView = itemView.findViewById(R.id.tv_city);
        bodyView = itemView.findViewById(R.id.tv_content);
        noticeView = itemView.findViewById(R.id.tv_no_vote);
        statusView = itemView.findViewById(R.id.tv_jumlah_komen);

        avatarView = itemView.findViewById(R.id.iv_avatar);
        replyButton = itemView.findViewById(R.id.tv_comment);
        TextView likeButton = itemView.findViewById(R.id.tv_like);
        TextView shareButton = itemView.findViewById(R.id.tv_share);
        timeView = itemView.findViewById(R.id.tv_date);

        AppUtils.applyTypefaceRecursively(detail, (ViewGroup) itemView);

        replyButton.setTag(discussion);

        likeButton.setTag(discussion);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(titleView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(bodyView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
    }

    @Override
    public void bind() {
        // Unlike the header holder, a time below 1 returns before super.bind(), so the base class
        // binds nothing for such an item.
        if (item.time < 1) {
            return;
        }

        String title = item.title;
        titleView.setText(title);

        if (!item.body.trim().equals("")) {
            // From API 24 (Android N) the legacy HTML mode is passed explicitly, and older
            // versions use the one-argument call. Visibility is set in both branches, so a reused
            // holder matches its current item.
            bodyView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(item.body, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(item.body));
            bodyView.setVisibility(View.VISIBLE);
        } else {
            bodyView.setVisibility(View.GONE);
        }

        StringBuilder builder;
        // The prefix is the vote-count label when anyone has voted and the reply label otherwise;
        // either way a space and the relative time of item.time follow.
        if (item.voterCount > 0) {
            builder = new StringBuilder();
            builder.append(activity.getResources().getString(R.string.vote_counts));
            builder.append(" ");
        } else {
            builder = new StringBuilder();
            builder.append(activity.getResources().getString(R.string.reply));
            builder.append(" ");
        }
        statusView.setText(builder.append(AppHelper.formatRelativeTime(activity, item.time)).toString());

        if (!item.link.trim().equals("")) {
            StringBuilder builder2 = new StringBuilder();
            String added = builder2
                .append(activity.getResources().getString(R.string.added))
                .append(" ")
                .append(AppHelper.getHostFromUrl(item.link))
                .toString();

            timeView.setText(added);
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }

        user = item.getUser();

        nameView.setText(user.name);

        if (user.city != null && !user.city.trim().equals("")) {
            locationView.setText(user.city);
            locationView.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.GONE);
        }

        // A closed vote shows the vote-closed label, a space and item.closedNote.
        if (item.closed) {
            noticeView.setText(activity.getResources().getString(R.string.vote_closed)+" "+item.closedNote);
            noticeView.setVisibility(View.VISIBLE);
        } else {
            noticeView.setVisibility(View.GONE);
        }

        avatarSize = AppHelper.getScreenWidth(activity) / 13;

        if (user.avatarUrl != null && !user.avatarUrl.trim().equals("")) {
            AppUtils.loadImage(avatarView,
                            user.avatarUrl,
                            avatarSize,
                            true,
                            activity.getResources().getDimensionPixelSize(R.dimen.avatar_radius),
                            R.drawable.thumb,
                    false);

        } else {

            avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.thumb,null));
        }

        ((View) replyButton.getParent()).setEnabled(false);

        // The base bind runs only after the header fields are filled and the reply button's parent
        // is disabled.
        super.bind();

        // RecyclerView reuses holders, so rows from an earlier bind are removed first; without
        // this the options of several items would pile up.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        ArrayList<VoteItem> items = item.voteItems;
        if (items != null) {
            // Null entries are skipped but still count toward i, so a button's tag is the option's
            // index in voteItems. For [A, null, B], B's button gets 2.
            for (int i = 0, s = items.size(); i < s; i++) {
                VoteItem voteItem = items.get(i);

                if (voteItem == null) {
                    continue;
                }

                // take vote_item layout and inflate into places
                View voteItemView = inflater.inflate(R.layout.vote_item, null);

                ProgressBar barPercent = (ProgressBar) voteItemView.findViewById(R.id.pb_optionn);
                TextView voteName = (TextView) voteItemView.findViewById(R.id.tv_option);
                TextView voteCount = (TextView) voteItemView.findViewById(R.id.tv_percent);
                ImageView voteIcon = (ImageView) voteItemView.findViewById(R.id.iv_option_pict);
                TextView voteDescription = (TextView) voteItemView.findViewById(R.id.tv_description);
                TextView addChoiceButton = (TextView) voteItemView.findViewById(R.id.choice_plus);

                // The bar gets the percent truncated to an int (66.7 shows as 66), while the label
                // passes the value before truncation to AppUtils.formatDecimal.
                barPercent.setProgress((int) voteItem.percent);

                barPercent.setProgressDrawable(activity.getResources().getDrawable(voteItem.getProgressDrawableId()));
                voteName.setText(voteItem.title);

                // A null or blank description hides its view. The text is still set, trimmed and
                // with line breaks stripped, and null becomes an empty string.
                if (voteItem.description == null || voteItem.description.trim().equals("")) {
                    voteDescription.setVisibility(View.GONE);
                }

                voteDescription.setText(voteItem.description == null ? "" : voteItem.description.trim().replaceAll("[\n\r]",""));
                // The label is the formatted percent, a percent sign and the vote count in
                // parentheses, so 12 votes end in "(12)".
                voteCount.setText(AppUtils.formatDecimal(voteItem.percent) + "% (" + voteItem.votes + ")");

                // Open vote: an option with a comment or a description offers add_comment,
                // otherwise add_choice. Closed vote: a comment or a description offers view, and
                // an option with neither hides its button but keeps its space.
                if (!item.closed) {
                    String addChoice = activity.getResources().getString(R.string.add_choice);

                    if (voteItem.getComment() != null && !voteItem.getComment().trim().equals("")) {

                        addChoiceButton.setText(activity.getResources().getString(R.string.add_comment));

                    } else if (voteItem.description != null && !voteItem.description.trim().equals("")) {

                        addChoiceButton.setText(activity.getResources().getString(R.string.add_comment));

                    } else {

                        addChoiceButton.setText(activity.getResources().getString(R.string.add_choice));

                    }
                } else {

                    if (voteItem.getComment() != null && !voteItem.getComment().trim().equals("")) {

                        addChoiceButton.setText(activity.getResources().getString(R.string.view));

                    } else if (voteItem.description == null || voteItem.description.trim().equals("")) {

                        // nothing to open on a closed vote
                        addChoiceButton.setVisibility(View.INVISIBLE);

                    } else {

                        addChoiceButton.setText(activity.getResources().getString(R.string.view));
                    }
                }

                ((View) voteDescription.getParent()).setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(voteDescription, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                }

                // The row carries its VoteItem and the button carries its index. VoteClickListener
                // reads the first from the clicked row and sends the second as the urutan extra.
                voteItemView.setTag(voteItem);
                addChoiceButton.setTag(i);
                container.addView(voteItemView);

                // only options with a visible button are clickable
                if (addChoiceButton.getVisibility() == View.VISIBLE) {

                    // The listener also keeps the button so it can read that index back at click
                    // time.
                    voteItemView.setOnClickListener(new VoteClickListener(this, voteItemView, voteItem, addChoiceButton));

                } else {
                    // Rows with a hidden button get no listener and are disabled.
                    voteItemView.setEnabled(false);
                }
            }
        }
        // The select icon comes from the adapter's resources: the disabled round icon for a closed
        // vote, the normal one otherwise.
        boolean closed = this.item.closed;
        DetailReplyAdapter mainAdapter = this.holderData;
        ((View) this.replyButton.getParent()).setTag(null);
        imageView.setImageDrawable(closed ? mainAdapter.resources.getDrawable(R.drawable.ic_select_round_disabled, null) : mainAdapter.resources.getDrawable(R.drawable.ic_select_round, null));
                // As in the header row, the banner layout is inflated into the content container
                // on each full bind.
                ActivityUtils.prepare(activity);
                ActivityUtils.inflateInto(activity, (ViewGroup) itemView.findViewById(R.id.content),R.layout.banner_ad_layout, 1, null);
    }
}
