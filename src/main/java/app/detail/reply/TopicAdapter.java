/*
 * Binds Discussion entries to topic cards in a RecyclerView, with a null entry shown as an
 * empty-state view holding an inflated layout. onBindViewHolder fills counts, date, title, body
 * and thumbnails for each card, and reads a per-category title colour from the parallel lists
 * spanIds and spanColors. A category with no colour in those lists gets its title through a
 * ViewUpdater posted to the title view. updateCounts edits one entry in place and asks for its row
 * to be rebound.
 */
package app.detail.reply;

import app.util.AppUtils;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppHelper;

import com.evveria.ohm_vape.Activity.RootActivity;

import html.image.IndentSpan;

import java.util.ArrayList;

import model.Discussion;

import ui.ActivityUtils;


public final class TopicAdapter extends RecyclerView.Adapter {

    public final android.app.Activity activity;
    public ArrayList items = new ArrayList();
    /**
     * votesLabel, repliesLabel and viewsLabel are loaded together the first time a card binds;
     * votesLabel being null is the trigger.
     */
    public String votesLabel;
    /**
     * -1 means not yet computed; onBindViewHolder sets it to a seventeenth of the screen width.
     */
    public int itemWidth = -1;
    public LayoutInflater inflater;
    /**
     * spanColors holds the colour for the category at the same index in spanIds.
     */
    public final ArrayList spanColors = new ArrayList();
    public final ArrayList spanIds = new ArrayList();
    public String repliesLabel;
    public String viewsLabel;

    /**
     * The given list becomes the adapter's data directly, replacing the empty default list.
     */
    public TopicAdapter(RootActivity activity, ArrayList items) {
        super();
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        View view = this.inflater.inflate(2131493039, parent, false);
        return new TopicViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TopicViewHolder holderX = (TopicViewHolder) holder;
        final Discussion discussionX = (Discussion) this.items.get(position);
        android.app.Activity activityX = this.activity;
        View card = holderX.card;
        if (discussionX != null) {
            final int category = discussionX.type;
            AppUtils.setVisibilityIfChanged(holderX.emptyView, 8);
            if (this.votesLabel == null) {
                this.votesLabel = activityX.getResources().getString(2131820861);
                this.repliesLabel = activityX.getResources().getString(2131820704);
                this.viewsLabel = activityX.getResources().getString(2131820918);
            }
            // The labels and fields are crossed: the votes line shows replyCount, the replies line
            // likeCount, and the views line viewCount.
            String votesText = String.valueOf(discussionX.replyCount);
            String repliesText = String.valueOf(discussionX.likeCount);
            String viewsText = String.valueOf(discussionX.viewCount);
            String votesShort;
            String repliesShort;
            // Counts above 999 are shown in thousands.
            if (discussionX.replyCount > 999) {
                StringBuilder votesBuilder = new StringBuilder();
                // Dropping the last three digits truncates rather than rounds: 1500 shows "1K",
                // 12345 shows "12K"; viewCount is never shortened.
                votesBuilder.append(votesText.substring(0, votesText.length() - 3));
                votesBuilder.append("K");
                votesShort = votesBuilder.toString();
            } else {
                votesShort = votesText;
            }
            if (discussionX.likeCount > 999) {
                StringBuilder repliesBuilder = new StringBuilder();
                repliesBuilder.append(repliesText.substring(0, repliesText.length() - 3));
                repliesBuilder.append("K");
                repliesShort = repliesBuilder.toString();
            } else {
                repliesShort = repliesText;
            }
            StringBuilder votesLine = new StringBuilder();
            votesLine.append(votesShort);
            votesLine.append(" ");
            votesLine.append(this.votesLabel);
            String votesString = votesLine.toString();
            holderX.votesLabelView.setText(votesString);
            StringBuilder repliesLine = new StringBuilder();
            repliesLine.append(repliesShort);
            repliesLine.append(" ");
            repliesLine.append(this.repliesLabel);
            String repliesString = repliesLine.toString();
            holderX.repliesView.setText(repliesString);
            StringBuilder viewsLine = new StringBuilder();
            viewsLine.append(viewsText);
            viewsLine.append(" ");
            viewsLine.append(this.viewsLabel);
            String viewsString = viewsLine.toString();
            holderX.viewsView.setText(viewsString);
            TextView textView = holderX.votesView;
            // votesView shows discussion.labelRes rather than a count.
            textView.setText(discussionX.labelRes);
            String date = AppHelper.formatRelativeTime(activityX, discussionX.time);
            holderX.dateView.setText(date);
            String title = discussionX.title;
            int spanIndex = this.spanIds.indexOf(Integer.valueOf(category));
            String emptyText = "";
            if (spanIndex == -1) {
                // No cached span for this category yet; ViewUpdater builds it once the view runs the posted task.
                final SpannableString spannableString = new SpannableString(title);
                final TextView titleView = holderX.titleView;
                holderX.titleView.post(new ViewUpdater(this, holderX.votesView, spannableString, titleView, category, 1));
            } else {
                // The stored colour is wrapped in an IndentSpan that covers the whole title.
                int landColor = (Integer) spanColors.get(spanIndex);
                SpannableString spannableString = new SpannableString(title);
                IndentSpan indentSpan = new IndentSpan(landColor);
                spannableString.setSpan(indentSpan, 0, spannableString.length(), 0);
                holderX.titleView.setText(spannableString);
            }
            // itemView's tag holds the category and the card's tag holds the adapter position.
            holderX.itemView.setTag(Integer.valueOf(category));
            card.setTag(Integer.valueOf(position));
            AppUtils.setVisibilityIfChanged(card, 0);
            // Categories 1 to 4 each set a background on votesView's parent; any other category
            // leaves whatever background the recycled view last had.
            if (category == 1) {
                ((View) holderX.votesView.getParent()).setBackgroundResource(2131231067);
            }
            if (category == 2) {
                ((View) holderX.votesView.getParent()).setBackgroundResource(2131231072);
            }
            if (category == 3) {
                ((View) holderX.votesView.getParent()).setBackgroundResource(2131231068);
            }
            if (category == 4) {
                ((View) holderX.votesView.getParent()).setBackgroundResource(2131231069);
            }
            String body = discussionX.body;
            // The body is shown as plain text with "##ADS##" markers removed and newlines turned
            // into spaces; a blank body clears it.
            if (!(body == null || body.trim().equals(emptyText))) {
                String plainBody = AppHelper.htmlToPlainText(discussionX.body).replace("##ADS##", emptyText).replaceAll("\n", " ").trim();
                holderX.contentView.setText(plainBody);
            } else {
                holderX.contentView.setText(emptyText);
            }
            // Example: a 1080 pixel screen gives a thumbnail width of 63, computed once and reused
            // for every later card.
            if (this.itemWidth == -1) {
                int width = AppHelper.getScreenWidth(activityX) / 17;
                this.itemWidth = width;
            }
            AppUtils.bindThumbnails(holderX.optionsLayout, discussionX, this.itemWidth);
        } else {
            // A null entry hides the card and shows emptyView, inflating a layout into it on each
            // bind.
            AppUtils.setVisibilityIfChanged(card, 8);
            AppUtils.setVisibilityIfChanged(holderX.emptyView, 0);
            holderX.emptyView.setVisibility(View.VISIBLE);
            ActivityUtils.inflateInto(activityX, (ViewGroup) holderX.emptyView, 2131492919, 1, null);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Each value is applied only when positive. votes goes to viewCount, views goes to likeCount
     * and flips liked, and replies goes to replyCount.
     */
    public final void updateCounts(int index, int votes, int views, int replies) {
        // index must be a valid position; the same Discussion object is written back, and
        // notifyItemChanged rebinds its row.
        ArrayList list = this.items;
        final Discussion discussion = (Discussion) list.get(index);
        if (votes > 0) {
            if (votes < 1) {
                discussion.getClass();
            } else {
                discussion.viewCount = votes;
            }
        }
        // liked flips on every call with a positive views value, so two such calls return it to
        // its first value.
        if (views > 0) {
            discussion.likeCount = views;
            discussion.liked = !discussion.liked;
        }
        if (replies > 0) {
            discussion.replyCount = replies;
        }
        list.set(index, discussion);
        this.notifyItemChanged(index);
    }
}
