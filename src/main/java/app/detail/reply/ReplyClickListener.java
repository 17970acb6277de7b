/*
 * Handles clicks on the controls of a reply row. action is fixed at construction and picks the
 * control; holder gives access to the row's views and its DetailReplyAdapter. Most actions read
 * the Reply tagged on itemView and find it in the adapter's items, whose first entry is cast to
 * Discussion to get the discussion id. Actions 0, 2 and 5 start background work (ReplyLoader,
 * ReplySender, LikeRequest) with a new Handler, so onClick must run on a thread with a Looper,
 * normally the main thread. Actions 3 and 6 remove or insert rows in items and notify the adapter,
 * and the adapter's inputLocked and posting flags decide whether these edits go ahead.
 */
package app.detail.reply;

import app.callbacks.AdapterRunnable;
import app.discussion.ReplyLoader;
import app.feed.LikeRequest;
import app.feed.ReplySender;
import app.tasks.StateRunnable;
import app.util.AppUtils;
import app.util2.AppHelper;

import model.Discussion;
import model.Reply;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.ImageZoom;
import com.evveria.ohm_vape.Activity.report;
import com.evveria.ohm_vape.App;

import java.util.ArrayList;

public final class ReplyClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 6 each have a case, and any other value takes the
     * default, which opens the report screen.
     */
    public final int action;
    public final ReplyViewHolder holder;

    /**
     * Keeps the holder rather than its views, so each click reads the holder's current tags and
     * fields.
     */
    public ReplyClickListener(ReplyViewHolder replyViewHolder, int i) {
        this.action = i;
        this.holder = replyViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The action selects which control of the reply row was clicked
        switch (this.action) {
            case 0: {
                ReplyViewHolder replyViewHolder = this.holder;
                // The index is -1 if the tagged reply is no longer in items. It is stored on
                // moreRepliesRow either way.
                Reply reply = (Reply) replyViewHolder.itemView.getTag();
                int index = replyViewHolder.replyList.items.indexOf(reply);
                replyViewHolder.moreRepliesRow.setTag(Integer.valueOf(index));
                DetailReplyAdapter adapter = replyViewHolder.replyList;
                Detail detail = adapter.detail;
                View moreRepliesProgress = replyViewHolder.moreRepliesRow.findViewById(2131296647);
                View moreRepliesButton = replyViewHolder.moreRepliesRow.findViewById(2131296499);
                // The progress view is shown and the button hidden before the load starts, and
                // ReplyLoader receives both views.
                moreRepliesProgress.setVisibility(View.VISIBLE);
                moreRepliesButton.setVisibility(View.GONE);
                // The load uses the paging values stored on the tagged Reply: its id, parentId,
                // loadOffset and loadLimit.
                int replyId = reply.id;
                int parentId = reply.parentId;
                int offset = reply.loadOffset;
                int limit = reply.loadLimit;
                Handler handler = new Handler();
                new ReplyLoader(detail, replyId, parentId, offset, limit, replyViewHolder.moreRepliesRow, handler, moreRepliesProgress, moreRepliesButton, reply).start();
                return;
            }
            case 1: {
                ReplyViewHolder replyViewHolder = this.holder;
                View replyImage1 = replyViewHolder.attachmentImage;
                // The attachment image carries its URL as a String in its tag. With no tag, the
                // click does nothing.
                if (replyImage1.getTag() != null) {
                    ArrayList imageCount = new ArrayList();
                    imageCount.add((String) replyImage1.getTag());
                    DetailReplyAdapter adapter2 = replyViewHolder.replyList;
                    Intent intent = new Intent(adapter2.detail, ImageZoom.class);
                    intent.putExtra("images", imageCount);
                    // ImageZoom gets a one-element list and position 0, so it opens on that single
                    // image.
                    intent.putExtra("position", 0);
                    adapter2.detail.startActivity(intent);
                    return;
                }
                return;
            }
            case 2: {
                ReplyViewHolder replyViewHolder = this.holder;
                DetailReplyAdapter adapter2 = replyViewHolder.replyList;
                Detail detail2 = adapter2.detail;
                if (detail2.loggedIn) {
                    Toast.makeText(detail2, 2131820680, Toast.LENGTH_LONG).show();
                    return;
                }
                EditText text = replyViewHolder.replyInput;
                // The input is trimmed, so text made only of spaces counts as empty and nothing is
                // sent.
                String content = text.getText().toString().trim();
                if (!content.equals("")) {
                    Reply replyInputAdapter = (Reply) replyViewHolder.itemView.getTag();
                    // A reply no longer in items gives -1, and the click is then ignored.
                    int listPosition = adapter2.items.indexOf(replyInputAdapter);
                    if (listPosition >= 0) {
                        // The input and button are disabled and the button relabelled before
                        // sending, so a second tap cannot submit the same text again.
                        text.setEnabled(false);
                        Button replyButton = (Button) replyViewHolder.sendButton;
                        replyButton.setEnabled(false);
                        replyButton.setText(adapter2.resources.getString(2131820860));
                        // The text and any preview URL are written onto the tagged Reply itself,
                        // which becomes what is sent. imageUrl is set only when the preview tag is
                        // a non-empty string other than "null".
                        replyInputAdapter.text = content;
                        ImageView replyImage = replyViewHolder.imagePreview;
                        String avatarValue = replyImage.getTag() != null ? (String) replyImage.getTag() : "";
                        if (avatarValue != null) {
                            avatarValue = avatarValue.trim();
                            if (!(avatarValue.equals("null") || avatarValue.equals(""))) {
                                replyInputAdapter.imageUrl = avatarValue;
                            }
                        }
                        // Setting inputLocked here also makes action 3 ignore cancel clicks while
                        // the send is in progress.
                        replyInputAdapter.status = 0;
                        adapter2 = replyViewHolder.replyList;
                        adapter2.inputLocked = true;
                        Handler handler = new Handler();
                        Detail detail3 = adapter2.detail;
                        // The last send time is stored as a string of epoch milliseconds. For
                        // example, a stored value 4000 ms older than now is under 10000, so the
                        // toast shows and onReplySubmitted gets false instead of a send starting.
                        String lastDoReply = (String) AppHelper.readObjectFromFile(detail3, "last_do_reply");
                        // At most one reply every 10 seconds
                        if (lastDoReply != null && !lastDoReply.trim().equals("") && System.currentTimeMillis() - Long.valueOf(lastDoReply).longValue() < 10000) {
                            Toast.makeText(detail3, 2131820904, Toast.LENGTH_SHORT).show();
                            // onReplySubmitted receives the clicked view cast to Button, so the
                            // control that triggers action 2 must be a Button.
                            adapter2.onReplySubmitted(false, listPosition, replyInputAdapter, (Button) view, text);
                        } else {
                            ReplySender task = new ReplySender(detail3, replyInputAdapter, handler, adapter2, listPosition, view, text);
                            task.start();
                        }
                        // The preview is cleared right after dispatch, whether the send was
                        // started or refused.
                        replyImage.setTag(null);
                        replyImage.setImageDrawable(null);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                ReplyViewHolder holder = this.holder;
                DetailReplyAdapter adapter3 = holder.replyList;
                // While a send has inputLocked set, cancel clicks do nothing.
                if (!adapter3.inputLocked) {
                    Detail detail6 = adapter3.detail;
                    if (detail6.loggedIn) {
                        Toast.makeText(detail6, 2131820680, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Cancelling resets the image bar, the preview tag and the keyboard. It clears
                    // posting so action 6 can open a new input row, and it re-enables the input
                    // and send button.
                    holder.imageBar.setVisibility(View.GONE);
                    holder.imagePreview.setTag(null);
                    holder.addImageButton.setVisibility(View.VISIBLE);
                    ((InputMethodManager) detail6.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(holder.replyInput.getWindowToken(), 0);
                    holder.cancelButton.setTag(null);
                    adapter3.posting = false;
                    holder.replyInput.setEnabled(true);
                    holder.sendButton.setEnabled(true);
                    ViewGroup buttonBar = holder.buttonBar;
                    // The row is removed at the position tagged on buttonBar. The same tag value
                    // is then used to notify the removal and the rows after it.
                    adapter3.items.remove(((Integer) buttonBar.getTag()).intValue());
                    adapter3.notifyItemRangeRemoved(((Integer) buttonBar.getTag()).intValue(), 1);
                    // The rows after the removed one are rebound. For example, tag 3 with 8 items
                    // left after removal notifies 5 rows, positions 3 to 7.
                    adapter3.notifyItemRangeChanged(((Integer) buttonBar.getTag()).intValue(), adapter3.items.size() - ((Integer) buttonBar.getTag()).intValue());
                    return;
                }
                return;
            }
            case 4: {
                ReplyViewHolder replyViewHolder = this.holder;
                // Removing the attached image resets only the bar's views: the preview and its tag
                // are cleared, the remove button is hidden, and the upload status and add button
                // are shown again. No adapter state changes.
                replyViewHolder.imageBar.setVisibility(View.GONE);
                replyViewHolder.imagePreview.setTag(null);
                replyViewHolder.removeImageButton.setVisibility(View.GONE);
                replyViewHolder.uploadStatus.setVisibility(View.VISIBLE);
                replyViewHolder.addImageButton.setVisibility(View.VISIBLE);
                replyViewHolder.imagePreview.setImageDrawable(null);
                return;
            }
            case 5: {
                ReplyViewHolder replyViewHolder = this.holder;
                DetailReplyAdapter adapter2 = replyViewHolder.replyList;
                Detail detail6 = adapter2.detail;
                // Without a signed-in user, the like click goes to the login flow.
                if (!AppUtils.hasSignedInUser(detail6)) {
                    detail6.goLoginGoogle(view);
                } else if (view.getTag() == null) {
                    view.setTag(Boolean.valueOf(true));
                    Reply reply2 = (Reply) replyViewHolder.itemView.getTag();
                    int id = reply2.id;
                    ArrayList items = adapter2.items;
                    int index = items.indexOf(reply2);
                    int userId = reply2.user.id;
                    // items' first entry must be a Discussion for this cast to hold, because the
                    // discussion id comes from it.
                    int discussionId = ((Discussion) items.get(0)).id;
                    adapter2 = replyViewHolder.replyList;
                    new LikeRequest(id, discussionId, userId, adapter2.detail, view, new Handler(), adapter2, index).start();
                }
                return;
            }
            case 6: {
                ReplyViewHolder replyViewHolder = this.holder;
                DetailReplyAdapter adapter2 = replyViewHolder.replyList;
                if (AppUtils.hasSignedInUser(adapter2.detail)) {
                    Detail detail2 = adapter2.detail;
                    // A signed-in user whose canPost is false only gets a toast.
                    if (!((App) detail2.getApplication()).gaUser.canPost) {
                        Toast.makeText(detail2, 2131820916, Toast.LENGTH_LONG).show();
                        return;
                    }

                    // posting allows one open reply input at a time. It stays true until something
                    // clears it, such as action 3 in this listener.
                    if (!adapter2.posting) {
                        adapter2.posting = true;
                        // The button's parent is disabled, and an AdapterRunnable for this holder
                        // is posted to run one second later.
                        TextView replyBtn = replyViewHolder.labelText;
                        ((View) replyBtn.getParent()).setEnabled(false);
                        ((View) replyBtn.getParent()).postDelayed(new AdapterRunnable(replyViewHolder, 10), 1000);
                        View aReply = replyViewHolder.itemView;
                        if (aReply.getTag() != null) {
                            Reply reply3 = (Reply) aReply.getTag();
                            ArrayList items = adapter2.items;
                            int index = items.indexOf(reply3);
                            int replyId = reply3.id;
                            int replyUserId = reply3.user.id;
                            int id = ((Discussion) items.get(0)).id;
                            Reply newReply = new Reply();
                            newReply.user = ((App) detail2.getApplication()).gaUser;
                            // The new Reply answers the tagged one. It takes that reply's id as
                            // parentId, takes the user id as parentUserId only when positive, and
                            // gets depth 1 only for a positive reply id.
                            if (replyUserId > 0) {
                                newReply.parentUserId = replyUserId;
                            }
                            newReply.parentId = replyId;
                            if (replyId > 0) {
                                newReply.depth = 1;
                            }
                            newReply.discussionId = id;
                            newReply.time = System.currentTimeMillis();
                            // The new row goes just below the tagged reply. For example, a reply
                            // at index 2 with 6 items after insertion puts the new row at 3 and
                            // rebinds rows 4 and 5 (count 6 - 2 - 2 = 2).
                            items.add(index + 1, newReply);
                            adapter2.notifyItemRangeInserted(index + 1, 1);
                            adapter2.notifyItemRangeChanged(index + 2, items.size() - index - 2);
                            EditText editText = replyViewHolder.replyInput;
                            // Posted on the input view, so it runs on that view's thread 500 ms
                            // after the row is inserted.
                            editText.postDelayed(new StateRunnable(index, 1, replyViewHolder), 500);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Without a signed-in user, the reply click goes to the login flow.
                adapter2.detail.goLoginGoogle(view);
                return;
            }
            default: {
                ReplyViewHolder replyViewHolder = this.holder;
                DetailReplyAdapter adapter2 = replyViewHolder.replyList;
                Intent intent2 = new Intent(adapter2.detail, report.class);
                // The default case reads the reply at the position tagged on buttonBar, so that
                // tag must be an Integer index within items.
                int i = ((Integer) replyViewHolder.buttonBar.getTag()).intValue();
                Reply reply4 = (Reply) adapter2.items.get(i);
                if (reply4 != null) {
                    // childReplies is cleared on the list's own Reply object before it goes into
                    // the intent, so the extra carries no child replies.
                    reply4.childReplies = null;
                    intent2.putExtra("reply", reply4);
                    adapter2.detail.startActivity(intent2);
                    return;
                }
                return;
            }
        }
    }
}
