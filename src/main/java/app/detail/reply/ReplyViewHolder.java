/*
 * Finds and keeps the views of one DetailReplyAdapter row, and is built in one of two ways. When a
 * Discussion is passed, the constructor only creates a binder for discussion types 1 to 4 and
 * returns, so every reply view field stays null. Without a Discussion, it looks up the reply row's
 * views, applies the typeface once per content view, and sets padding and visibility. It then
 * wires three clicks to ReplyClickListener actions 5 (like), 6 (new reply input) and 7 (report).
 * Those listeners read the fields set here, so only holders built without a Discussion can serve
 * them.
 */
package app.detail.reply;

import androidx.core.widget.TextViewCompat;
import app.discussion.DetailHeaderHolder;
import app.discussion.DetailSimpleHolder;
import app.discussion.DetailViewHolder;
import app.discussion.DiscussionHeaderHolder;
import app.discussion.DiscussionRepliesHolder;
import app.util.AppUtils;
import app.util2.AppHelper;

import model.Discussion;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveria.ohm_vape.Activity.Detail;

import androidx.recyclerview.widget.RecyclerView;

public final class ReplyViewHolder extends RecyclerView.ViewHolder {
    public View headerView;
    public View footerView;
    public EditText replyInput;
    public TextView authorText;
    public TextView timeAgoText;
    public ViewGroup attachmentContainer;
    public ImageView attachmentImage;
    public View attachmentRemove;
    public TextView replyText;
    public ImageView avatarImage;
    public View contentContainer;
    public View sendButton;
    public ViewGroup footerBar;
    public TextView badgeText;
    public View leftColumn;
    public ViewGroup buttonBar;
    public TextView labelText;
    public TextView labelContainer;
    public View moreButton;
    public View addImageButton;
    public ViewGroup imageBar;
    public ImageView imagePreview;
    public View uploadStatus;
    public View removeImageButton;
    public View cancelButton;
    public ImageView colorStrip;
    /**
     * Set only on the discussion path. It stays null for reply rows and for discussion types other
     * than 1 to 4.
     */
    public DetailViewHolder binder = null;

    /**
     * Gives listeners and binders access to the adapter's items, flags, resources and activity.
     */
    public final DetailReplyAdapter replyList;
    public View moreRepliesButton;
    public View moreRepliesProgress;
    public View moreRepliesRow;

    /**
     * The reply path reads adapter.resources and adapter.detail, so both must be set before a
     * reply row is created.
     */
    public ReplyViewHolder(DetailReplyAdapter adapter, View view, Detail activity, Discussion discussion) {
        super(view);
        this.replyList = adapter;

        // Discussion rows are bound by a holder chosen from the discussion type
        if (discussion != null) {
            // Type 1 fills a DetailSimpleHolder here, and types 3, 4 and 2 each get their own
            // binder. Any other type leaves binder null.
            if (discussion.type == 1) {
                // The DetailSimpleHolder gets its root, activity and views assigned here, after it
                // is constructed.
                this.binder = new DetailSimpleHolder(view, adapter, activity);
                DetailSimpleHolder holder = (DetailSimpleHolder) this.binder;

                holder.root = view;
                holder.activity = activity;

                holder.titleView = (TextView) view.findViewById(2131296624);
                holder.descriptionView = (TextView) view.findViewById(2131296479);

                holder.authorView = (TextView) view.findViewById(2131297001);
                holder.locationView = (TextView) view.findViewById(2131296999);
                holder.likeView = (TextView) view.findViewById(2131296460);
                TextView labelText = (TextView) view.findViewById(2131296461);
                TextView labelContainer = (TextView) view.findViewById(2131296462);
                holder.timeView = (TextView) view.findViewById(2131296807);
                holder.avatarView = (ImageView) view.findViewById(2131297000);
                // The typeface walk covers the whole row. Unlike the reply path, it runs on every
                // construction, with no marker tag.
                AppUtils.applyTypefaceRecursively(activity, (ViewGroup) view);

                // Below API 26, the title and description keep their fixed text sizes.
                if (Build.VERSION.SDK_INT >= 26) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.titleView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.descriptionView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                }

                holder.likeView.setTag(discussion);
                labelText.setTag(discussion);
            }

            if (discussion.type == 3) {
                this.binder = new DiscussionRepliesHolder(view, adapter, activity, discussion);
            }

            if (discussion.type == 4) {
                this.binder = new DiscussionHeaderHolder(view, adapter, activity, discussion);
            }

            if (discussion.type == 2) {
                this.binder = new DetailHeaderHolder(view, adapter, activity, discussion);
            }
            return;
        }
        // Every reply field is looked up once here, so later binding and clicks reuse the views
        // without searching again.
        this.buttonBar = (ViewGroup) view.findViewById(2131296815);
        this.headerView = view.findViewById(2131296845);
        this.footerView = view.findViewById(2131296844);
        this.replyInput = (EditText) view.findViewById(2131296540);
        this.authorText = (TextView) view.findViewById(2131297001);
        this.timeAgoText = (TextView) view.findViewById(2131296470);

        this.attachmentContainer = (ViewGroup) view.findViewById(2131296837);
        // The attachment views are searched inside attachmentContainer, and the preview, upload
        // status and remove button inside imageBar. Searching within these containers keeps a
        // matching id elsewhere in the row from being picked up.
        this.attachmentImage = (ImageView) attachmentContainer.findViewById(2131296603);
        this.attachmentRemove = attachmentContainer.findViewById(2131296606);
        this.replyText = (TextView) view.findViewById(2131297002);
        this.avatarImage = (ImageView) view.findViewById(2131297000);
        this.contentContainer = view.findViewById(2131296640);
        this.sendButton = view.findViewById(2131296505);
        this.badgeText = (TextView) view.findViewById(2131297030);
        // leftColumn is the parent of the view with that id, and it starts hidden below.
        this.leftColumn = (View) view.findViewById(2131296462).getParent();
        this.labelText = (TextView) view.findViewById(2131296461);
        this.labelContainer = (TextView) view.findViewById(2131296460);
        this.moreButton = view.findViewById(2131296680);
        this.addImageButton = view.findViewById(2131296339);
        this.imageBar = (ViewGroup) view.findViewById(2131296838);
        this.imagePreview = (ImageView) imageBar.findViewById(2131296605);
        this.uploadStatus = imageBar.findViewById(2131296996);
        this.removeImageButton = imageBar.findViewById(2131296823);
        this.cancelButton = view.findViewById(2131296442);
        // colorStrip is the first child of labelContainer's parent, so it depends on the child
        // order in the layout.
        ViewGroup removeChild = (ViewGroup) labelContainer.getParent();
        this.colorStrip = (ImageView) removeChild.getChildAt(0);
        this.leftColumn.setVisibility(8);
        this.footerBar = (ViewGroup) view.findViewById(2131296343);

        if (Build.VERSION.SDK_INT >= 26) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this.replyText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }

        footerBar = (ViewGroup) view.findViewById(2131296343);

        // The "fonted" tag marks contentContainer as already styled, so a view that carries the
        // tag is not walked again.
        if (contentContainer.getTag() == null) {
            AppUtils.applyTypefaceRecursively(activity, (ViewGroup) view);
            contentContainer.setTag("fonted");
        }

        // Only the right padding of labelContainer's parent comes from the dimension resource; the
        // other three sides become 0.
        int horizontalPadding = adapter.resources.getDimensionPixelOffset(2131165346);
        ((View) labelContainer.getParent()).setPadding(0, 0, horizontalPadding, 0);
        moreRepliesRow = view.findViewById(2131296839);
        moreRepliesProgress = moreRepliesRow.findViewById(2131296647);
        moreRepliesButton = moreRepliesRow.findViewById(2131296499);

        // The badge is made visible only when headerKind is 3. Otherwise it keeps the visibility
        // from the layout.
        if (adapter.headerKind == 3) {
            this.badgeText.setVisibility(View.VISIBLE);
        }
        // A selectedIndex of -1 is replaced once with the screen height, and all later holders of
        // the adapter share that value.
        if (adapter.selectedIndex == -1) {
            adapter.selectedIndex = AppHelper.getScreenHeight(adapter.detail);
        }
        ((View) labelContainer.getParent()).setOnClickListener(new ReplyClickListener(this, 5));
        ((View) labelText.getParent()).setOnClickListener(new ReplyClickListener(this, 6));
        // Action 7 matches no case in ReplyClickListener and falls to its default, which opens the
        // report screen for the reply at buttonBar's tagged position.
        moreButton.setOnClickListener(new ReplyClickListener(this, 7));
    }
}
