/*
 * Binds a list of notification items into rows that all use one layout, where each row shows
 * either a content block or a footer. A non-null entry in replies fills the content block
 * according to its type. Types 1 and 2 show an avatar, the user name and a text; types 3, 4 and 5
 * show a shortened first name with a suffix and hide the avatar; type 0 shows only the message
 * view. A null entry hides the content and inflates a layout into the footer instead. activity and
 * replies must be set before the RecyclerView asks for the count or binds; inflater and imageSize
 * are filled on first use.
 */
package app.detail.reply;

import ui.ActivityUtils;
import app.util.AppUtils;
import app.util2.AppHelper;

import model.Discussion;
import model.NotificationItem;
import model.UserInfo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;


public final class ReplyAdapter extends RecyclerView.Adapter {
    /**
     * Supplies resources, screen width and relative-time formatting during binding, so it must be
     * non-null before the first bind.
     */
    public Activity activity;
    /**
     * Avatar size in pixels. A value of -1 makes the first bind compute it once as a fifteenth of
     * the screen width, e.g. 1080 / 15 = 72, and every later row reuses that size.
     */
    public int imageSize;
    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * row.
     */
    public LayoutInflater inflater;
    /**
     * Holds NotificationItem entries, where a null entry marks a footer row. Its size is the item
     * count, so it must be set before the adapter is attached.
     */
    public ArrayList replies;

    @Override
    public final int getItemCount() {
        return this.replies.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // Every row inflates the same layout, so onBindViewHolder must switch between content and
        // ad footer on each bind.
        return new AdViewHolder(this, this.inflater.inflate(2131493016, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateViewHolder only ever returns AdViewHolder.
        AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
        NotificationItem notificationItem = (NotificationItem) this.replies.get(i);
        Activity activity = this.activity;
        View contentView = adViewHolder.contentView;
        View rootFooter = adViewHolder.rootFooter;

        if (notificationItem != null) {
            int type = notificationItem.type;
            // Hiding the footer and showing the content first undoes an earlier footer bind of
            // this recycled holder.
            AppUtils.setVisibilityIfChanged(rootFooter, 8);
            AppUtils.setVisibilityIfChanged(contentView, 0);

            // The type and position tags are set again on every bind because holders are recycled
            // across positions.
            viewHolder.itemView.setTag(Integer.valueOf(type));
            contentView.setTag(Integer.valueOf(i));

            View imageContainer = adViewHolder.imageContainer;
            View detailContainer = adViewHolder.detailContainer;
            TextView dateView = adViewHolder.dateView;

            TextView valueView = adViewHolder.valueView;
            TextView nameView = adViewHolder.nameView;

            // Types 1 and 2 share the avatar layout. They differ only in which text fills
            // valueView and which label string goes into nameView.
            if (type == 2 || type == 1) {
                if (type == 2) {
                    if (notificationItem.discussion != null && notificationItem.discussion.body != null) {
                        valueView.setText(notificationItem.discussion.body);
                    }
                    nameView.setText(activity.getResources().getString(2131820699));
                }
                if (type == 1) {
                    if (notificationItem.reply != null && notificationItem.reply.text != null) {
                        valueView.setText(notificationItem.reply.text);
                    }
                    nameView.setText(activity.getResources().getString(2131820700));
                }
                UserInfo userMine = notificationItem.user;
                if (this.imageSize == -1) {
                    this.imageSize = AppHelper.getScreenWidth(activity) / 15;
                }
                // Every row requests its avatar at the cached imageSize, so all avatars load at
                // the same size.
                int deviceWidth = this.imageSize;
                int dimensionPixelSize = activity.getResources().getDimensionPixelSize(2131165359);
                AppUtils.loadImage(adViewHolder.imageView, userMine.avatarUrl, deviceWidth, false, dimensionPixelSize, 2131230961, false);
                TextView imageLabel = adViewHolder.imageLabel;
                String userName = userMine.name;
                imageLabel.setText(userName);
                adViewHolder.imageLabel.setTag(userMine.id);

                // Each typed branch sets all three areas explicitly, because a recycled holder may
                // arrive with any earlier layout.
                AppUtils.setVisibilityIfChanged(detailContainer, 0);
                AppUtils.setVisibilityIfChanged(imageContainer, 0);
                AppUtils.setVisibilityIfChanged(dateView, 0);
            }

            if (type == 4 || type == 5) {
                String text = "";
                // A missing user or name gives "", and "".split(" ") returns one empty word, so
                // index 0 below still exists.
                String date = notificationItem.user == null || notificationItem.user.name == null ? "" : notificationItem.user.name;
                // Only the first space-separated word is kept, e.g. "Ann Lee" becomes "Ann". A
                // long first word is shortened by substring before the suffix is added.
                String substring = date.split(" ")[0];
                if (substring.length() > 10) {
                    substring = substring.substring(0, 9);
                }
                if (type == 4) {
                    // The name line is written only when the user has a name.
                    if (!(notificationItem.user == null || notificationItem.user.name == null)) {
                        nameView.setText(new StringBuilder().append(substring).append(" ").append(activity.getResources().getString(2131820698)).toString());
                    }
                    if (notificationItem.reply != null && notificationItem.reply.text != null) {
                        valueView.setText(notificationItem.reply.text);
                    }
                } else {
                    // The suffix depends on the discussion type (1, 3 or 2). Any other type, or no
                    // discussion, leaves text empty, so the name view is set to "".
                    Discussion d = notificationItem.discussion;
                    if (d != null && d.type == 1) {
                        text = new StringBuilder().append(substring).append(" ").append(activity.getResources().getString(2131820696)).toString();
                    }
                    if (d != null && d.type == 3) {
                        text = new StringBuilder().append(substring).append(" ").append(activity.getResources().getString(2131820697)).toString();
                    }
                    if (d != null && d.type == 2) {
                        text = new StringBuilder().append(substring).append(" ").append(activity.getResources().getString(2131820695)).toString();
                    }
                    if (!(notificationItem.user == null || notificationItem.user.name == null)) {
                        nameView.setText(text);
                    }
                    if (!(notificationItem.discussion == null || notificationItem.discussion.body == null)) {
                        valueView.setText(notificationItem.discussion.body);
                    }
                }
                // Types 4 and 5 keep only the text block and hide the avatar area and the message
                // view.
                AppUtils.setVisibilityIfChanged(detailContainer, 0);
                AppUtils.setVisibilityIfChanged(imageContainer, 8);
                AppUtils.setVisibilityIfChanged(dateView, 8);
            }

            if (type == 3) {
                String date = notificationItem.user.name;
                String substring = date.split(" ")[0];
                if (substring.length() > 10) {
                    substring = substring.substring(0, 9);
                }
                // Type 3 appends its own suffix to the shortened first name. Unlike types 4 and 5,
                // it writes nameView unconditionally.
                String text = new StringBuilder().append(substring).append(" ").append(activity.getResources().getString(2131820701)).toString();
                if (!(notificationItem.discussion == null || notificationItem.discussion.body == null)) {
                    valueView.setText(notificationItem.discussion.body);
                }
                nameView.setText(text);

                AppUtils.setVisibilityIfChanged(detailContainer, 0);
                AppUtils.setVisibilityIfChanged(imageContainer, 8);
                AppUtils.setVisibilityIfChanged(dateView, 8);
            }

            // Type 0 shows only the message view. A type outside 0 to 5 matches no branch, so the
            // three areas keep the visibility from the holder's previous bind.
            if (type == 0) {
                AppUtils.setVisibilityIfChanged(detailContainer, 8);
                AppUtils.setVisibilityIfChanged(imageContainer, 8);
                AppUtils.setVisibilityIfChanged(dateView, 0);
            }

            int visibility;
            // The spacer is set on every bind: it is collapsed with View.GONE (8) when
            // spacerHidden is true, and shown otherwise.
            if (notificationItem.spacerHidden) {
                visibility = 8;
            } else {
                visibility = 0;
            }
            adViewHolder.spacerView.setVisibility(visibility);

            nameView.setTag(Integer.valueOf(type));
            // These steps run for every non-null item. dateView shows the message, and titleView
            // shows the creation time formatted relative to now.
            dateView.setText(notificationItem.message);
            String time = AppHelper.formatRelativeTime(activity, notificationItem.getCreatedAt());
            adViewHolder.titleView.setText(time);

        } else {
            // For a null entry the content is hidden and the footer shown, and the footer layout
            // is inflated into rootFooter on each bind of that row.
            AppUtils.setVisibilityIfChanged(contentView, 8);
            AppUtils.setVisibilityIfChanged(rootFooter, 0);
            rootFooter.setVisibility(View.VISIBLE);
            ActivityUtils.inflateInto(activity, (ViewGroup) rootFooter, 2131492919, 1, null);
        }
    }
}
