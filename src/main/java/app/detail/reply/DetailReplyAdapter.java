/*
 * Backs a RecyclerView on the Detail screen whose list holds a Discussion at position 0 and Reply
 * objects or nulls after it. onCreateViewHolder picks a header layout from the discussion's type
 * and records that type in headerKind. onBindViewHolder lets the header holder bind itself, fills
 * reply rows from Reply fields, shows a spinner footer for a null entry and shows an input row for
 * a reply whose id is -1. onReplySubmitted takes the outcome of a send from that input row, swaps
 * the posted Reply into the list and raises the parent's and discussion's counters. The inflater,
 * avatar size, thumbnail width and placeholder drawable are cached on first use.
 */
package app.detail.reply;

import app.util.AppUtils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.R;

import app.net.ImageLoader;
import app.util2.AppHelper;
import app.feed.TouchAlphaListener;
import app.dispatch.TaskRunnable;
import actions.ActionClickListener;
import ui.ActivityUtils;
import model.Discussion;
import model.Reply;
import model.UserInfo;

import java.util.ArrayList;


public final class DetailReplyAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the caller; index 0 must be a Discussion and later entries a Reply or null,
     * because binding and onReplySubmitted cast by position.
     */
    public final ArrayList items;
    public final Detail detail;
    public final Resources resources;

    public LayoutInflater inflater;
    /**
     * Discussion type copied when the header holder is created; values 1 to 4 choose a header
     * layout, and 3 also makes reply rows fill badgeText.
     */
    public int headerKind;
    public boolean posting;
    /**
     * When true, binding the compose row disables its send, input and cancel controls;
     * onReplySubmitted clears it.
     */
    public boolean inputLocked;
    public int selectedIndex;
    public RecyclerView recyclerView;

    /**
     * -1 means not yet computed; the first bind sets it to screen width / 15, so 1080 px gives 72.
     */
    public int avatarSize;
    /**
     * -1 until the first image row binds; it then becomes screen width / 1.6, so 1080 px gives
     * 675, and it is passed to ImageLoader as maxWidth.
     */
    public int thumbWidth;
    /**
     * Avatar placeholder, loaded once and reused for every user without an avatar URL.
     */
    public Drawable placeholderDrawable;

    public DetailReplyAdapter(Detail detail, ArrayList items) {
        this.headerKind = 0;
        this.avatarSize = -1;
        this.thumbWidth = -1;
        this.selectedIndex = -1;
        this.posting = false;
        this.inputLocked = false;
        this.items = items;
        this.detail = detail;
        this.resources = detail.getResources();
        this.resources.getDimensionPixelSize(R.dimen.cardview_compat_inset_shadow);
        this.resources.getDimensionPixelSize(R.dimen.font_size_small);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // Position 0 is the discussion header, every other position is a reply row
    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder listItemHolder, int position) {
        // onCreateViewHolder only ever creates ReplyViewHolder, so this cast holds for both view
        // types.
        ReplyViewHolder viewHolder = (ReplyViewHolder) listItemHolder;
        if (position == 0) {
            viewHolder.binder.bind();
            return;
        }

        Reply reply = (Reply) this.items.get(position);
        // The reply and its position are stored as tags on the row and the button bar, so code
        // holding only those views can recover them.
        viewHolder.itemView.setTag(reply);
        viewHolder.buttonBar.setTag(position);
        // A null entry renders as a loading row: the button bar is hidden and a spinner layout is
        // inflated into the shown footer.
        if (reply == null) {
            AppUtils.setVisibilityIfChanged(viewHolder.buttonBar, 8);
            AppUtils.setVisibilityIfChanged(viewHolder.footerBar, 0);
            ActivityUtils.inflateInto(this.detail, viewHolder.footerBar, R.layout.spinner_holo, 1, null);
            return;
        }

        AppUtils.setVisibilityIfChanged(viewHolder.footerBar, 8);
        AppUtils.setVisibilityIfChanged(viewHolder.buttonBar, 0);
        // A highlighted reply shows contentContainer and hides labelText's parent; a reply that is
        // not highlighted gets the reverse.
        AppUtils.setVisibilityIfChanged(viewHolder.contentContainer, reply.highlighted ? 0 : 8);
        AppUtils.setVisibilityIfChanged((View) viewHolder.labelText.getParent(), reply.highlighted ? 8 : 0);

        String imageUrl = reply.imageUrl;
        View imageContainer = (View) viewHolder.attachmentImage.getParent().getParent();
        // The container shows for any non-empty URL but one whose trimmed text is the literal
        // "null", which loading below skips too.
        int visible = (imageUrl != null && !imageUrl.equals("") && !imageUrl.trim().equals("null")) ? 0 : 8;
        AppUtils.setVisibilityIfChanged(imageContainer, visible);

        // Loading runs only when the trimmed URL is neither "null" nor empty; an empty trimmed URL
        // clears any drawable left in the recycled view.
        if (imageUrl != null && !imageUrl.trim().equals("null")) {
            String trimmedUrl = imageUrl.trim();
            if (!trimmedUrl.equals("")) {
                if (this.thumbWidth == -1) {
                    this.thumbWidth = (int) (((float) AppHelper.getScreenWidth(this.detail)) / 1.6f);
                }

                String thumbUrl = trimmedUrl;
                // A relative path is prefixed with App.instance; a URL that already starts with it
                // is kept as it is.
                if (!trimmedUrl.startsWith(App.instance)) {
                    thumbUrl = App.instance + trimmedUrl;
                }

                // Load the medium-sized variant of the image
                if (!thumbUrl.contains("_sedang.")) {
                    // _sedang is inserted before the extension, so a/b.jpg becomes a/b_sedang.jpg;
                    // the contains check stops an already converted URL from becoming
                    // _sedang_sedang.
                    thumbUrl = thumbUrl.replace(".jpg", "_sedang.jpg")
                            .replace(".png", "_sedang.png")
                            .replace(".gif", "_sedang.gif");
                }

                viewHolder.attachmentImage.setTag(thumbUrl);
                ImageLoader loader = new ImageLoader(thumbUrl);
                loader.maxWidth = this.thumbWidth;
                loader.context = this.detail;
                loader.load(viewHolder.attachmentImage);

                // The Boolean tag records that the listener is already attached, so rebinding a
                // recycled holder does not attach a new one each time.
                if (viewHolder.attachmentRemove.getTag() == null) {
                    viewHolder.attachmentRemove.setTag(Boolean.TRUE);
                    viewHolder.attachmentRemove.setOnClickListener(new ReplyClickListener(viewHolder, 1));
                }
            } else if (viewHolder.attachmentImage.getDrawable() != null) {
                viewHolder.attachmentImage.setImageDrawable(null);
            }
        }

        // reply.user must be non-null, because its fields are read with no check.
        UserInfo userInfo = reply.user;
        if (this.avatarSize == -1) {
            this.avatarSize = AppHelper.getScreenWidth(this.detail) / 15;
        }

        String avatarUrl = userInfo.avatarUrl;
        if (avatarUrl != null && !avatarUrl.trim().equals("")) {
            AppUtils.loadImage(
                    viewHolder.avatarImage,
                    avatarUrl,
                    this.avatarSize,
                    false,
                    this.resources.getDimensionPixelSize(R.dimen.flagSize),
                    R.drawable.ic_account_circle_black_24dp,
                    false
            );
        } else {
            if (this.placeholderDrawable == null) {
                this.placeholderDrawable = this.detail.getResources()
                        .getDrawable(R.drawable.ic_account_circle_black_24dp, null);
            }
            viewHolder.avatarImage.setImageDrawable(this.placeholderDrawable);
        }

        viewHolder.authorText.setText(userInfo.name);
        // The author's user id is stored as a tag on the name view.
        viewHolder.authorText.setTag(userInfo.userId);

        // An id of -1 marks the reply being composed
        if (reply.id == -1) {
            AppUtils.setVisibilityIfChanged(viewHolder.headerView, 0);
            AppUtils.setVisibilityIfChanged(viewHolder.footerView, 8);

            // This branch only disables the controls; they are enabled again in onReplySubmitted,
            // not during binding.
            if (this.inputLocked) {
                viewHolder.sendButton.setEnabled(false);
                viewHolder.replyInput.setEnabled(false);
                viewHolder.cancelButton.setEnabled(false);
            }

            AppUtils.setVisibilityIfChanged(viewHolder.cancelButton, 0);
            AppUtils.setVisibilityIfChanged(viewHolder.imageBar, 8);
            AppUtils.setVisibilityIfChanged(viewHolder.addImageButton, 0);

            // On the first bind of a compose row every button is wired once; clearing
            // cancelButton's tag makes the next check schedule the delayed task.
            if (viewHolder.sendButton.getTag() == null) {
                viewHolder.sendButton.setTag(Boolean.TRUE);
                viewHolder.cancelButton.setTag(null);
                viewHolder.sendButton.setOnClickListener(new ReplyClickListener(viewHolder, 2));
                viewHolder.addImageButton.setOnClickListener(new ActionClickListener(viewHolder, 7));
                viewHolder.addImageButton.setOnTouchListener(new TouchAlphaListener(0));
                viewHolder.cancelButton.setOnClickListener(new ReplyClickListener(viewHolder, 3));
                viewHolder.removeImageButton.setOnClickListener(new ReplyClickListener(viewHolder, 4));
                viewHolder.removeImageButton.setOnTouchListener(new TouchAlphaListener(0));
            }

            // The task is scheduled once per tag reset and runs 400 ms later through the cancel
            // button's postDelayed.
            if (viewHolder.cancelButton.getTag() == null) {
                viewHolder.cancelButton.setTag(Boolean.TRUE);
                viewHolder.cancelButton.postDelayed(
                        new TaskRunnable(this, viewHolder, 24, false), 400L);
            }

            viewHolder.timeAgoText.setText("now");
            // addImageButton is hidden for a logged-in user, or when the image bar is already
            // showing.
            if (this.detail.loggedIn || viewHolder.imageBar.getVisibility() == 0) {
                AppUtils.setVisibilityIfChanged(viewHolder.addImageButton, 8);
            }

            // A tagged image preview switches on the image bar. Logged-in users see uploadStatus and
            // everyone else sees removeImageButton.
            if (viewHolder.imagePreview.getTag() != null) {
                AppUtils.setVisibilityIfChanged(viewHolder.imageBar, 0);
                if (!this.detail.loggedIn) {
                    AppUtils.setVisibilityIfChanged(viewHolder.removeImageButton, 0);
                    AppUtils.setVisibilityIfChanged(viewHolder.uploadStatus, 8);
                } else {
                    AppUtils.setVisibilityIfChanged(viewHolder.uploadStatus, 0);
                    AppUtils.setVisibilityIfChanged(viewHolder.removeImageButton, 8);
                }
            }
        } else {
            // For a posted reply, time, text and counters are shown in place of the compose
            // controls.
            AppUtils.setVisibilityIfChanged(viewHolder.cancelButton, 8);
            AppUtils.setVisibilityIfChanged(viewHolder.headerView, 8);
            AppUtils.setVisibilityIfChanged(viewHolder.footerView, 0);
            viewHolder.timeAgoText.setText(AppHelper.formatRelativeTime(this.detail, reply.time));
            viewHolder.replyText.setText(reply.text);
            // labelText pairs childCount with the like string, and labelContainer pairs likeCount
            // with the images string.
            viewHolder.labelText.setText(reply.childCount + " " + this.resources.getString(R.string.like));
            viewHolder.labelContainer.setText(reply.likeCount + " " + this.resources.getString(R.string.images));
            // reply.liked picks the check decagram icon when true and the alert decagram icon
            // otherwise.
            setVerifiedIcon(viewHolder.colorStrip, viewHolder.labelContainer, reply.liked);

            // hasMore controls moreRepliesRow. clearReplyFlag turns it off for a single row.
            if (reply.hasMore) {
                AppUtils.setVisibilityIfChanged(viewHolder.moreRepliesRow, 0);
                if (viewHolder.moreRepliesButton.getTag() == null) {
                    viewHolder.moreRepliesButton.setTag(Boolean.TRUE);
                    viewHolder.moreRepliesButton.setOnClickListener(new ReplyClickListener(viewHolder, 0));
                }
            } else {
                AppUtils.setVisibilityIfChanged(viewHolder.moreRepliesRow, 8);
            }

            // headerKind is set only when the header holder is created, so this branch depends on
            // the header having been built. reply.voteText must be non-null because it is trimmed
            // here.
            if (this.headerKind == 3) {
                // A blank voteText gives the no_shouts string; any other value gives continue_msg,
                // a space and the text.
                String labelText = !reply.voteText.trim().equals("")
                        ? this.resources.getString(R.string.continue_msg) + " " + reply.voteText
                        : this.resources.getString(R.string.no_shouts);
                viewHolder.badgeText.setText(labelText);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReplyViewHolder viewHolder;
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        if (viewType == 1) {
            // The header layout depends on the discussion kind
            Discussion discussion = (Discussion) this.items.get(0);
            this.headerKind = discussion.type;
            // A type outside 1 to 4 leaves headerView null, and it is passed to the holder as it
            // is.
            View headerView = null;
            if (this.headerKind == 2) {
                headerView = this.inflater.inflate(R.layout.header_detail_reverse, parent, false);
            }
            if (this.headerKind == 1) {
                headerView = this.inflater.inflate(R.layout.header_detail_simple, parent, false);
            }
            if (this.headerKind == 3) {
                headerView = this.inflater.inflate(R.layout.header_detail_top, parent, false);
            }
            if (this.headerKind == 4) {
                headerView = this.inflater.inflate(R.layout.header_detail_three, parent, false);
            }
            viewHolder = new ReplyViewHolder(this, headerView, this.detail, discussion);
        } else {
            View itemView = this.inflater.inflate(R.layout.row_detail, parent, false);
            viewHolder = new ReplyViewHolder(this, itemView, this.detail, null);
        }

        return viewHolder;
    }

    /**
     * Hides the more-replies row of one reply; index must point at a Reply, not at the header.
     */
    public final void clearReplyFlag(int index) {
        ((Reply) this.items.get(index)).hasMore = false;
        notifyItemChanged(index);
    }

    /**
     * The tag of the text view's parent is cleared first; the text view plays no other part in the
     * result.
     */
    public final void setVerifiedIcon(ImageView imageView, TextView textView, boolean verified) {
        ((View) textView.getParent()).setTag(null);
        imageView.setImageDrawable(
                this.resources.getDrawable(
                        verified ? R.drawable.ic_check_decagram : R.drawable.ic_alert_decagram,
                        null
                )
        );
    }

    /**
     * Receives the send outcome for the compose row at index. A failure or a null reply enables
     * the input and button again and leaves the list unchanged; inputLocked is cleared in both
     * cases.
     */
    public final void onReplySubmitted(boolean success, int index, Reply reply, Button button, EditText inputField) {
        this.inputLocked = false;
        if (!success || reply == null) {
            inputField.setEnabled(true);
            button.setEnabled(true);
            button.setText(this.resources.getString(R.string.like));
            return;
        }

        // The posted reply takes the compose placeholder's index, and its id is stored on the
        // Detail.
        this.detail.replyPosition = reply.id;
        this.items.set(index, reply);
        notifyItemChanged(index);

        // A nested reply treats the row just above it as its parent, so a positive depth requires
        // index to be at least 2.
        if (reply.depth > 0) {
            int parentPosition = index - 1;
            Reply parentReply = (Reply) this.items.get(parentPosition);
            parentReply.childCount++;
            notifyItemChanged(parentPosition);
        }

        // The discussion's reply total rises by one and the header rebinds, so 5 becomes 6.
        Discussion discussion = (Discussion) this.items.get(0);
        discussion.replyCount++;
        notifyItemChanged(0);

        inputField.setText("");
        this.posting = false;
        // The current time in milliseconds is saved under last_do_reply.
        AppHelper.writeObjectToFile("last_do_reply", this.detail, "" + System.currentTimeMillis());
        this.detail.showReply = true;

        inputField.setEnabled(true);
        button.setEnabled(true);
        button.setText(this.resources.getString(R.string.like));
    }
}
