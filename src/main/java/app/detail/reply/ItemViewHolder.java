/*
 * Holds the views of one discussion row for ResultsAdapter, resolving them once so
 * onBindViewHolder can reach them through public fields. The lookups follow the layout's nesting.
 * The header title and subtitle come from headerContainer and the two progress rows from
 * progressContainer. Most texts come from container, while the footer, spacer, separator, info row
 * and titleLabel come from the root view. Construction also applies the activity's typeface to the
 * container once, turns on uniform auto-sizing for two texts and hooks clickTarget to a
 * ClickHandler built with this holder and 5.
 */
package app.detail.reply;

import androidx.core.widget.TextViewCompat;

import app.discussion.ClickHandler;
import app.util.AppUtils;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ResultsAdapter adapter;
    public final TextView statusText;
    public final LinearLayout progressRowOne;
    public final TextView primaryText;
    public final TextView noteText;
    public final View clickTarget;
    public final TextView titleText;
    public final TextView priceText;
    public final LinearLayout progressRowTwo;
    public final TextView subtitleText;
    public final TextView secondaryText;
    public final View infoRow;
    public final View headerContainer;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final TextView detailText;
    public final LinearLayout progressContainer;
    public final LinearLayout footer;
    public final TextView linkText;
    public final View separator;
    public final ImageView icon;
    public final TextView titleLabel;
    public final View spacer;
    public final LinearLayout container;
    public final LinearLayout actionContainer;

    /**
     * headerContainer, container and progressContainer must be assigned before their children,
     * because the child lookups call findViewById on them rather than on the root view.
     */
    public ItemViewHolder(ResultsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.container = (LinearLayout) view.findViewById(2131296836);
        this.spacer = view.findViewById(2131296815);
        this.separator = view.findViewById(2131296840);
        this.infoRow = view.findViewById(2131296801);
        this.headerContainer = view.findViewById(2131296848);
        this.headerTitle = (TextView) headerContainer.findViewById(2131296810);
        this.headerSubtitle = (TextView) headerContainer.findViewById(2131296449);
        this.clickTarget = container.findViewById(2131296436);
        this.icon = (ImageView) container.findViewById(2131297000);
        this.titleText = (TextView) container.findViewById(2131297001);
        this.subtitleText = (TextView) container.findViewById(2131296807);
        this.priceText = (TextView) container.findViewById(2131296498);
        this.detailText = (TextView) container.findViewById(2131296999);
        this.statusText = (TextView) container.findViewById(2131296624);
        this.noteText = (TextView) container.findViewById(2131296479);
        this.linkText = (TextView) container.findViewById(2131296936);
        this.actionContainer = (LinearLayout) container.findViewById(2131296795);
        this.primaryText = (TextView) container.findViewById(2131296461);
        this.secondaryText = (TextView) container.findViewById(2131296460);
        // titleLabel is searched from the root view rather than from container, and
        // onBindViewHolder writes the view count into it.
        this.titleLabel = (TextView) view.findViewById(2131296462);
        this.progressContainer = (LinearLayout) container.findViewById(2131297029);
        this.progressRowOne = (LinearLayout) progressContainer.findViewById(2131297020);
        this.progressRowTwo = (LinearLayout) progressContainer.findViewById(2131297021);
        this.footer = (LinearLayout) view.findViewById(2131296343);
        // A null tag on titleLabel means the recursive typeface pass has not yet run on this view
        // tree. Setting the tag right after the pass keeps a later holder built on the same views
        // from repeating it.
        if (titleLabel.getTag() == null) {
            AppUtils.applyTypefaceRecursively(adapter.activity, container);
            titleLabel.setTag("fonted");
        }
        // Text auto-sizing is only applied on API 26 and above; older devices keep fixed text sizes.
        if (Build.VERSION.SDK_INT >= 26) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(statusText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(noteText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        clickTarget.setOnClickListener(new ClickHandler(this, 5));
    }
}
