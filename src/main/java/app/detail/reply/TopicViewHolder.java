/*
 * Holds the views of one topic card for TopicAdapter, looking each one up once when the holder is
 * created. Fonts are applied across the whole row once, marked by a tag on dateView. On API 26 and
 * above the title and content text sizes scale uniformly to fit. The more button gets an
 * ActionClickListener bound to this holder, and the options layout gets a no-op click listener and
 * a TouchAlphaListener.
 */
package app.detail.reply;

import app.util.AppUtils;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import app.feed.TouchAlphaListener;
import actions.ActionClickListener;

import androidx.recyclerview.widget.RecyclerView;

public final class TopicViewHolder extends RecyclerView.ViewHolder {
    public final TopicAdapter adapter;
    public final TextView dateView;
    public final TextView contentView;
    public final View moreButton;
    public final TextView votesView;
    public final TextView titleView;
    public final LinearLayout optionsLayout;
    public final View emptyView;
    public final TextView votesLabelView;
    public final TextView repliesView;
    public final TextView viewsView;
    public final View card;

    public TopicViewHolder(TopicAdapter topicAdapter, View view) {
        super(view);
        this.adapter = topicAdapter;
        // All views but emptyView are searched within the card; emptyView is looked up from the
        // root view, and the adapter shows it when the card is hidden.
        this.card = view.findViewById(2131296836);
        this.dateView = (TextView) card.findViewById(2131296807);
        this.contentView = (TextView) card.findViewById(2131296479);
        this.moreButton = card.findViewById(2131296436);
        this.votesView = (TextView) card.findViewById(2131296498);
        this.titleView = (TextView) card.findViewById(2131296624);
        this.optionsLayout = (LinearLayout) card.findViewById(2131296795);
        this.votesLabelView = (TextView) card.findViewById(2131296461);
        this.repliesView = (TextView) card.findViewById(2131296460);
        this.viewsView = (TextView) card.findViewById(2131296462);
        this.emptyView = view.findViewById(2131296343);
        // The tag marks views whose fonts were already applied.
        if (dateView.getTag() == null) {
            AppUtils.applyTypefaceRecursively(topicAdapter.activity, (ViewGroup) view);
            dateView.setTag("fonted");
        }
        if (Build.VERSION.SDK_INT >= 26) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(titleView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(contentView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        moreButton.setOnClickListener(new ActionClickListener(this, 8));
        // Setting a click listener makes the layout clickable, so taps on it are consumed here
        // with no action.
        optionsLayout.setOnClickListener(new NoOpClickListener());
        optionsLayout.setOnTouchListener(new TouchAlphaListener(0));
    }
}
