/*
 * Binds ShoutPost entries, plus null entries that act as footers, to a RecyclerView through one
 * row layout whose parts are shown or hidden per entry. onBindViewHolder picks one of three forms:
 * a footer for null, a summary for any type other than 1, and for type 1 a header holding either
 * the outgoing bottom row or the incoming top row, each with an optional quoted reply. appendItems
 * and prependItems grow the list and keep lastId and lastPosition in step. When the recyclerView
 * tag is set, appendItems skips its delayed task and its trimming. Images go through loadImage,
 * sized from the itemWidth that onCreateViewHolder derives from the screen width.
 */
package app.detail.reply;

import app.util.AppUtils;

import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.discussion.ActivityResultHandler;
import app.net.ImageLoader;
import app.util2.AppHelper;

import callback.LoaderCallback;

import com.evveria.ohm_vape.Activity.RootActivity;
import com.evveria.ohm_vape.Activity.ShoutActivity;
import com.evveria.ohm_vape.Activity.detail_shout_reply;

import model.AttachedItem;
import model.ShoutPost;
import androidx.core.content.ContextCompat;
import app.callbacks.AdapterRunnable;
import ui.ActivityUtils;

import java.util.ArrayList;


public final class ShoutAdapter extends RecyclerView.Adapter {
    /**
     * Holds ShoutPost entries and null entries; a null entry is bound as a footer, and
     * prependItems may insert one into a large page.
     */
    public ArrayList items;
    /**
     * A third of the screen width, computed on the first onCreateViewHolder; loadImage asks for
     * images 50 pixels narrower than this.
     */
    public int itemWidth;
    public LayoutInflater inflater;
    /**
     * Set to true by every prependItems call, even when nothing ends up added.
     */
    public boolean hasNewItems;
    /**
     * Raised by summary rows as they bind, and reset by prependItems and appendItems to the list
     * end or to a null entry.
     */
    public int lastPosition;
    public boolean loading;
    /**
     * Id of the newest known entry: taken from the incoming page's last entry in prependItems, or
     * from the list's last entry in appendItems when that id is positive.
     */
    public int lastId;
    /**
     * A non-null tag on this view makes appendItems skip the delayed AdapterRunnable and the
     * trimming to 1000 items.
     */
    public RecyclerView recyclerView;
    public ShoutActivity activity;

    /**
     * Copies the attached item's id, type, image URL, user, text and time into a new ShoutPost and
     * opens detail_shout_reply with it under the "attached" extra; a null item or one with empty
     * text does nothing. The launch goes through the activity's activityHelper with an
     * ActivityResultHandler built on that activity.
     */
    public static void openDetail(ShoutAdapter adapter, AttachedItem notificationItem) {
        ShoutPost post;
        if (notificationItem != null && !notificationItem.text.isEmpty()) {
            post = new ShoutPost();
            post.id = notificationItem.id;
            post.type = notificationItem.type;
            post.imageUrl = notificationItem.imageUrl;
            post.user = notificationItem.user;
            post.text = notificationItem.text;
            post.time = notificationItem.time;

            Intent intent = new Intent(adapter.activity, detail_shout_reply.class);
            intent.putExtra("attached", post);
            // The adapter's ShoutActivity is used as a RootActivity to reach its activityHelper.
            RootActivity rootActivity = adapter.activity;
            ActivityResultHandler callback = new ActivityResultHandler(78, 9, rootActivity);

            rootActivity.activityHelper.launch(intent, callback);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The inflater and itemWidth are set lazily on first use and reused for every later
        // holder; every row uses the same layout whatever the viewType.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        if (this.itemWidth == 0) {
            // Example: a 1080 pixel wide screen gives itemWidth 360, so loadImage later requests
            // 310 pixel images.
            this.itemWidth = AppHelper.getScreenWidth(this.activity) / 3;
        }
        view = this.inflater.inflate(2131492927, parent, false);
        return new ShoutViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShoutViewHolder viewHolder = (ShoutViewHolder) holder;
        ShoutPost replyItem = (ShoutPost) this.items.get(position);
        androidx.appcompat.app.AppCompatActivity activityHolder = this.activity;
        // A null entry becomes a footer row; a type 1 post becomes a header row in a bottom
        // (outgoing) or top (incoming) variant; any other type becomes a summary row with time and
        // text.
        if (replyItem != null) {
            if (1 != replyItem.type) {
                // lastPosition only grows here and is not touched for header or footer rows.
                if (position > this.lastPosition) {
                    this.lastPosition = position;
                }
                AppUtils.setVisibilityIfChanged(viewHolder.footerView, 8);
                AppUtils.setVisibilityIfChanged(viewHolder.summaryView, 0);
                AppUtils.setVisibilityIfChanged(viewHolder.headerView, 8);

                // A time of 0 or less hides the time view instead of showing a relative time.
                if (replyItem.time > 0) {
                    viewHolder.topCount.setText(AppHelper.formatRelativeTime(this.activity, replyItem.time));
                    AppUtils.setVisibilityIfChanged(viewHolder.topCount, 0);
                } else {
                    TextView topCount = viewHolder.topCount;
                    AppUtils.setVisibilityIfChanged(topCount, 8);
                }
                viewHolder.bottomCount.setText(replyItem.text);
            } else {
                AppUtils.setVisibilityIfChanged(viewHolder.footerView, 8);

                AppUtils.setVisibilityIfChanged(viewHolder.summaryView, 8);

                AppUtils.setVisibilityIfChanged(viewHolder.headerView, 0);

                // Outgoing posts use the bottom row; this branch ends in a return, so the
                // replyButton tag set at the end of the incoming branch is never set for them.
                if (replyItem.outgoing) {

                    AppUtils.setVisibilityIfChanged(viewHolder.bottomRow, 0);

                    AppUtils.setVisibilityIfChanged(viewHolder.topRow, 8);

                    // The quoted reply's type picks the content: 1 shows its image in bottomBadge,
                    // 2 and 3 show a fixed avatar drawable, and any other type hides the avatar.
                    if (replyItem.reply != null) {
                        AppUtils.setVisibilityIfChanged(viewHolder.bottomBody, 0);

                        int replyBType = replyItem.reply.type;
                        if (replyBType == 1) {

                            AppUtils.setVisibilityIfChanged(viewHolder.bottomBadge, 0);
                            // bottomDate is hidden directly here, and the author-line check below
                            // hides it again for image replies.
                            viewHolder.bottomDate.setVisibility(8);

                            // An image reply with a blank URL hides the badge that was just made
                            // visible.
                            if (replyItem.reply.imageUrl.trim().isEmpty()) {

                                AppUtils.setVisibilityIfChanged(viewHolder.bottomBadge, 8);
                            } else {
                                String str = replyItem.reply.imageUrl;

                                loadImage(viewHolder.bottomBadge, str);
                            }
                            AppUtils.setVisibilityIfChanged(viewHolder.bottomAvatar, 8);
                        } else {
                            AppUtils.setVisibilityIfChanged(viewHolder.bottomBadge, 8);

                            if (replyBType == 2) {
                                AppUtils.setVisibilityIfChanged(viewHolder.bottomAvatar, 0);

                                viewHolder.bottomAvatar.setImageDrawable(ContextCompat.getDrawable(activityHolder, 2131230934));
                            } else if (replyBType == 3) {
                                AppUtils.setVisibilityIfChanged(viewHolder.bottomAvatar, 0);

                                viewHolder.bottomAvatar.setImageDrawable(ContextCompat.getDrawable(activityHolder, 2131230975));

                                // For type 3 the post's own imageUrl is preferred over the
                                // reply's; e.g. a null post URL with a set reply URL uses the
                                // reply URL, and an empty chosen URL hides the badge.
                                if (replyItem.imageUrl == null && replyItem.reply.imageUrl == null) {
                                    AppUtils.setVisibilityIfChanged(viewHolder.bottomBadge, 8);
                                } else {

                                    ImageView imageView = viewHolder.bottomBadge;
                                    String urlk = "";
                                    if (replyItem.imageUrl != null) {
                                        urlk = replyItem.imageUrl;
                                    } else if (replyItem.reply.imageUrl != null) {
                                        urlk = replyItem.reply.imageUrl;
                                    }

                                    if (urlk.isEmpty()) {
                                        AppUtils.setVisibilityIfChanged(viewHolder.bottomBadge, 8);
                                    } else {

                                        loadImage(imageView, urlk);
                                        AppUtils.setVisibilityIfChanged(viewHolder.bottomBadge, 0);

                                    }

                                }
                            } else {
                                AppUtils.setVisibilityIfChanged(viewHolder.bottomAvatar, 8);
                            }
                        }

                        // Blank reply text hides bottomName rather than showing an empty line.
                        if (replyItem.reply.text.trim().isEmpty()) {

                            AppUtils.setVisibilityIfChanged(viewHolder.bottomName, 8);
                        } else {
                            viewHolder.bottomName.setText(replyItem.reply.text);

                            AppUtils.setVisibilityIfChanged(viewHolder.bottomName, 0);
                        }

                        // The author line shows for a reply that is not an image and has a user
                        // and a time.
                        if (replyBType != 1 && replyItem.reply.user != null && replyItem.reply.time != 0) {
                            viewHolder.bottomDate.setText(replyItem.reply.user.name + " - " + AppHelper.formatRelativeTime(this.activity, replyItem.reply.time));
                            AppUtils.setVisibilityIfChanged(viewHolder.bottomDate, 0);
                        } else {
                            AppUtils.setVisibilityIfChanged(viewHolder.bottomDate, 8);
                        }

                        // bottomBody's tag carries the reply type; below, bottomName's tag carries
                        // the reply itself, which is null when there is no reply.
                        viewHolder.bottomBody.setTag(replyBType);
                    } else {
                        AppUtils.setVisibilityIfChanged(viewHolder.bottomBody, 8);
                    }
                    viewHolder.bottomName.setTag(replyItem.reply);

                    // The post's own text and time fill bottomLikes and bottomReplies and its
                    // author's name fills bottomLabel, so user must be non-null for outgoing
                    // posts.
                    viewHolder.bottomLikes.setText(replyItem.text);
                    if (replyItem.time > 0) {
                        viewHolder.bottomReplies.setText(AppHelper.formatRelativeTime(this.activity, replyItem.time));
                        AppUtils.setVisibilityIfChanged(viewHolder.bottomReplies, 0);
                    } else {
                        TextView bottomReplies = viewHolder.bottomReplies;
                        AppUtils.setVisibilityIfChanged(bottomReplies, 8);
                    }
                    viewHolder.bottomLabel.setText(replyItem.user.name);

                    // The image tag holds the tint state last applied ("0" none, "1" or "2").
                    if (replyItem.state == 0) {
                        // State 0 returns early when no filter is set; otherwise it clears the
                        // filter and resets the tag to "0".
                        ImageView bottomImage = viewHolder.bottomImage;
                        if (bottomImage.getColorFilter() == null) {
                            return;
                        }
                        viewHolder.bottomImage.clearColorFilter();

                        viewHolder.bottomImage.setTag("0");
                        return;
                    } else if (replyItem.state == 2) {
                        // A filter already applied for this state is left as it is.
                        ImageView bottomImage = viewHolder.bottomImage;
                        if (bottomImage.getColorFilter() != null && viewHolder.bottomImage.getTag().equals(String.valueOf(replyItem.state))) {
                            return;
                        }
                        // State 2 tints the image with one colour using SRC_ATOP and tags it "2".
                        int color = activityHolder.getResources().getColor(2131100479, null);
                        android.graphics.PorterDuff.Mode mode = android.graphics.PorterDuff.Mode.SRC_ATOP;
                        bottomImage.setColorFilter(new PorterDuffColorFilter(color, mode));
                        viewHolder.bottomImage.setTag(String.valueOf(2));
                        return;
                    } else {
                        // Every other state, not only 1, gets the second colour and tag "1"; for a
                        // state such as 5 the tag "1" never equals "5", so the filter is rebuilt
                        // on each bind.
                        ImageView bottomImage = viewHolder.bottomImage;
                        if (bottomImage.getColorFilter() != null && viewHolder.bottomImage.getTag().equals(String.valueOf(replyItem.state))) {
                            return;
                        }
                        int color2 = activityHolder.getResources().getColor(2131099785, null);
                        android.graphics.PorterDuff.Mode mode2 = android.graphics.PorterDuff.Mode.SRC_ATOP;
                        bottomImage.setColorFilter(new PorterDuffColorFilter(color2, mode2));
                        viewHolder.bottomImage.setTag(String.valueOf(1));
                        return;
                    }
                }

                // Incoming posts use the top row, following the same reply-type rules as the
                // bottom row.
                AppUtils.setVisibilityIfChanged(viewHolder.bottomRow, 8);
                AppUtils.setVisibilityIfChanged(viewHolder.topRow, 0);

                if (replyItem.reply != null) {
                    int replyTopType = replyItem.reply.type;

                    AppUtils.setVisibilityIfChanged(viewHolder.topBody, 0);

                    if (replyTopType == 1) {

                        if (replyItem.reply.imageUrl.trim().isEmpty()) {
                            AppUtils.setVisibilityIfChanged(viewHolder.topImage, 8);
                        } else {
                            String str = replyItem.reply.imageUrl;

                            loadImage(viewHolder.topImage, str);

                            AppUtils.setVisibilityIfChanged(viewHolder.topImage, 0);
                        }
                        AppUtils.setVisibilityIfChanged(viewHolder.topAvatar, 8);
                    } else {
                        AppUtils.setVisibilityIfChanged(viewHolder.topImage, 8);

                        if (replyTopType == 2) {
                            AppUtils.setVisibilityIfChanged(viewHolder.topAvatar, 0);
                            viewHolder.topAvatar.setImageDrawable(ContextCompat.getDrawable(activityHolder, 2131230934));
                        } else if (replyTopType == 3) {

                            // For type 3 the avatar is made visible only after the image is
                            // chosen, using the same post-over-reply URL order as the bottom row.
                            viewHolder.topAvatar.setImageDrawable(ContextCompat.getDrawable(activityHolder, 2131230975));

                            if (replyItem.imageUrl == null && replyItem.reply.imageUrl == null) {
                                AppUtils.setVisibilityIfChanged(viewHolder.topImage, 8);
                            } else {

                                ImageView imageView = viewHolder.topImage;
                                String urlk = "";
                                if (replyItem.imageUrl != null) {
                                    urlk = replyItem.imageUrl;
                                } else if (replyItem.reply.imageUrl != null) {
                                    urlk = replyItem.reply.imageUrl;
                                }

                                if (urlk.isEmpty()) {
                                    AppUtils.setVisibilityIfChanged(viewHolder.topImage, 8);
                                } else {

                                    loadImage(imageView, urlk);
                                    AppUtils.setVisibilityIfChanged(viewHolder.topImage, 0);

                                }

                            }
                            AppUtils.setVisibilityIfChanged(viewHolder.topAvatar, 0);
                        } else {
                            AppUtils.setVisibilityIfChanged(viewHolder.topAvatar, 8);
                        }

                    }

                    viewHolder.topName.setText(replyItem.reply.text);

                    AttachedItem replyTag;
                    // The author line and topName show only when the reply has a user other than
                    // the post's author, a non-blank name, a positive time and a type other than
                    // image; otherwise both are hidden and topName's tag becomes null.
                    if (replyItem.reply.user != null && replyItem.reply.user.id != replyItem.user.id && !replyItem.reply.user.name.trim().isEmpty() && replyItem.reply.time > 0 && replyItem.reply.type != 1) {
                        viewHolder.topDate.setText(replyItem.reply.user.name + " - " + AppHelper.formatRelativeTime(this.activity, replyItem.reply.time));

                        AppUtils.setVisibilityIfChanged(viewHolder.topDate, 0);

                        AppUtils.setVisibilityIfChanged(viewHolder.topName, 0);
                        replyTag = replyItem.reply;
                    } else {

                        AppUtils.setVisibilityIfChanged(viewHolder.topDate, 8);

                        AppUtils.setVisibilityIfChanged(viewHolder.topName, 8);
                        replyTag = null;
                    }

                    viewHolder.topName.setTag(replyTag);
                    // topBody's tag carries the reply type, as bottomBody's does for outgoing
                    // rows.
                    viewHolder.topBody.setTag(Integer.valueOf(replyTopType));
                } else {
                    AppUtils.setVisibilityIfChanged(viewHolder.topBody, 8);
                }
                viewHolder.topLikes.setText(replyItem.text);
                if (replyItem.time > 0) {
                    viewHolder.topReplies.setText(AppHelper.formatRelativeTime(this.activity, replyItem.time));
                    AppUtils.setVisibilityIfChanged(viewHolder.topReplies, 0);
                } else {

                    TextView topReplies = viewHolder.topReplies;
                    AppUtils.setVisibilityIfChanged(topReplies, 8);
                }
                viewHolder.topLabel.setText(replyItem.user.name);

                // The reply button's tag is the adapter position, set only for incoming rows.
                viewHolder.replyButton.setTag(Integer.valueOf(position));
            }
        } else {
            // Null entry: only the footer is shown, filled by ActivityUtils.inflateInto on each
            // bind.
            AppUtils.setVisibilityIfChanged(viewHolder.summaryView, 8);

            AppUtils.setVisibilityIfChanged(viewHolder.headerView, 8);

            AppUtils.setVisibilityIfChanged(viewHolder.footerView, 0);

            ActivityUtils.inflateInto(this.activity, (ViewGroup) viewHolder.footerView, 2131492921, 1, null);
        }
    }

    /**
     * Adds a page at the front and sets lastId. The list must already hold at least one item,
     * since its last entry is read before anything else; a null last entry keeps lastId.
     * hasNewItems is set even when the page is empty.
     */
    public final void prependItems(ArrayList si) {
        this.hasNewItems = true;
        ShoutPost last = (ShoutPost) this.items.get(this.items.size() - 1);
        if (last != null) {
            this.lastId = last.id;
        }
        if (si.size() == 0) {
            return;
        }
        // lastId comes from the page's last entry before filtering, so it stays set even if
        // filtering removes that entry.
        this.lastId = ((ShoutPost) si.get(si.size() - 1)).id;
        // On API 24 and above, negate plus removeIf keeps only the entries NoCodeFilter accepts;
        // below 24 the page is kept whole.
        if (Build.VERSION.SDK_INT >= 24) {
            si.removeIf(new NoCodeFilter().negate());
        }
        if (si.size() == 0) {
            return;
        }
        // Pages of more than 10 get a null entry, bound as a footer row, at a quarter of their
        // length; e.g. 20 entries get the null at index 5, making 21.
        if (si.size() > 10) {
            si.add(si.size() / 4, null);
        }
        // The page goes to the front, and the insert is announced over its full size including any
        // added null.
        this.items.addAll(0, si);
        notifyItemRangeInserted(0, si.size());

        // After a prepend, lastPosition points at the list end.
        this.lastPosition = this.items.size() - 1;
    }

    public final void loadImage(ImageView imageView, String str) {
        // The requested width is itemWidth minus 50; the LoaderCallback for this view and URL is
        // assigned before load is called.
        ImageLoader imageLoader = AppUtils.loadImage(imageView, str, this.itemWidth - 50, true, 0, 2131230961, true);
        imageLoader.listener = new LoaderCallback(4, imageView, str);

        imageLoader.load(imageView);
    }

    public final void appendItems(ArrayList si) {
        // An empty page does nothing.
        if (si.size() == 0) {
            return;
        }
        // A page that starts with null sets lastPosition to the current size, and the whole page
        // is dropped when the list's last entry is null or has no user.
        if (si.get(0) == null) {
            this.lastPosition = this.items.size();

            if (this.items.get(this.items.size() - 1) == null || ((ShoutPost) this.items.get(this.items.size() - 1)).user == null) {
                return;
            }
        }

        this.items.addAll(si);
        // The insert range starts at the old size; e.g. 8 items plus 3 new announces positions 8
        // to 10.
        notifyItemRangeInserted(this.items.size() - si.size(), si.size());
        RecyclerView recyclerView = this.recyclerView;
        // Without a tag on recyclerView, an AdapterRunnable(this, 11) is posted to run 200 ms
        // later.
        if (recyclerView != null && recyclerView.getTag() == null) {
            this.recyclerView.postDelayed(new AdapterRunnable(this, 11), 200L);
        }
        // A positive id on the new last entry becomes lastId; a null last entry instead becomes
        // lastPosition.
        ShoutPost replyItem = (ShoutPost) this.items.get(this.items.size() - 1);
        if (replyItem != null) {
            int max = replyItem.id;
            if (max > 0) {
                this.lastId = max;
            }
        } else {
            this.lastPosition = this.items.size() - 1;
        }
        // Drop the oldest entries once the list holds more than 1000 items.
        if (this.recyclerView.getTag() == null) {
            if (this.items.size() > 1000) {
                // Removal always happens at index 2, so the first two entries stay; e.g. 1005
                // items remove 5 entries from index 2 and announce the range 2 to 6.
                int i = this.items.size() - 1000;
                for (int k = 0; k < i; k++) {
                    this.items.remove(2);
                }
                notifyItemRangeRemoved(2, i);
            }
        }
    }
}
