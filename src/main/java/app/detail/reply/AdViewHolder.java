/*
 * Resolves and caches the child views of one row for a ReplyAdapter list, exposing them as public
 * final fields for binding code. The lookups follow the layout's nesting. The name and value texts
 * are found in detailContainer and the image and its label in imageContainer, both inside
 * contentView, while the footer and spacer come from the root view. The constructor then applies
 * the activity's typeface once, turns on uniform auto-sizing for three texts and attaches an
 * ActionClickListener, built with this holder and 6, to actionView.
 */
package app.detail.reply;

import actions.ActionClickListener;

import androidx.core.widget.TextViewCompat;

import app.util.AppUtils;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final View rootFooter;
    public final ReplyAdapter adapter;
    public final TextView titleView;
    public final TextView valueView;
    public final ImageView imageView;
    public final TextView dateView;
    public final View contentView;
    public final TextView nameView;
    public final View detailContainer;
    public final TextView imageLabel;
    public final View actionView;
    public final View spacerView;
    public final View imageContainer;

    public AdViewHolder(ReplyAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.contentView = view.findViewById(2131296842);
        this.spacerView = view.findViewById(2131296882);
        this.titleView = (TextView) contentView.findViewById(2131296470);
        this.dateView = (TextView) contentView.findViewById(2131296681);
        this.actionView = contentView.findViewById(2131296436);
        this.detailContainer = contentView.findViewById(2131296585);
        this.nameView = (TextView) detailContainer.findViewById(2131296627);
        this.valueView = (TextView) detailContainer.findViewById(2131296497);
        this.imageContainer = contentView.findViewById(2131296998);
        this.imageView = (ImageView) imageContainer.findViewById(2131297000);
        this.imageLabel = (TextView) imageContainer.findViewById(2131297001);
        this.rootFooter = view.findViewById(2131296343);
        // nameView's tag marks a view tree whose typeface has already been applied. Checking it
        // first and setting it afterwards keeps the recursive pass from running twice over the
        // same views.
        if (nameView.getTag() == null) {
            AppUtils.applyTypefaceRecursively(adapter.activity, (ViewGroup) contentView);
            nameView.setTag("fonted");
        }
        if (Build.VERSION.SDK_INT >= 26) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(dateView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(nameView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(valueView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        actionView.setOnClickListener(new ActionClickListener(this, 6));
    }
}
