/*
 * Click handler with two modes, chosen by the constructor. Mode 0 is built by
 * DiscussionRepliesHolder for each clickable vote row. It opens VoteItemDetail with the option and
 * discussion as extras for a signed-in user and starts sign-in otherwise. Mode 1 is built from a
 * view and a method name. It finds a public method of that name taking a View on the view's
 * Context or its base contexts, caches it with the owning context and invokes it reflectively on
 * each click.
 */
package app.discussion;

import app.tasks.RunnableDispatcher;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.VoteItemDetail;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.util.AppUtils;
import strings.StringUtils;
import model.Discussion;
import model.VoteItem;

public final class VoteClickListener implements View.OnClickListener {

    /**
     * In mode 0, target is the holder, argument the VoteItem and extra the option's button. In
     * mode 1, target and extra start null and become the resolved Context and Method on the first
     * click.
     */
    public Object target;
    public final int mode;
    public final Serializable argument;
    public final View itemView;
    public Object extra;

    public VoteClickListener(DiscussionRepliesHolder discussionRepliesHolder, View view, VoteItem voteItem, TextView textView){

        this.mode = 0;
        this.target = discussionRepliesHolder;
        this.itemView = view;
        this.argument = voteItem;
        this.extra = textView;
    }

    @Override
    public final void onClick(View view) {

        if (this.mode != 0) {
            Serializable serializable = argument;
            View anchor = this.itemView;
            Method method = (Method) extra;
            if (method == null) {
                // walk up the context chain looking for the android:onClick handler
                Context context = anchor.getContext();
                // Restricted contexts are skipped, and each miss moves to the ContextWrapper's
                // base context. Once a non-wrapper is passed, the loop throws with the view's
                // class and, when it has an id, its resource entry name.
                while (true) {
                    if (context == null) {
                        int id = anchor.getId();
                        String entry = id != -1 ? " with id '" + anchor.getContext().getResources().getResourceEntryName(id) + "'" : "";
                        throw new IllegalStateException(StringUtils.concat("Could not find method ", (String) serializable, "(View) in a parent or ancestor Context for android:onClick attribute defined on view ").append(anchor.getClass()).append(entry).toString());
                    }
                    try {
                        if (!context.isRestricted()) {
                            Method method2 = context.getClass().getMethod((String) serializable, new Class[]{View.class});
                            if (method2 != null) {
                                method = method2;
                                extra = method2;
                                this.target = context;
                                break;
                            }
                        }
                    } catch (NoSuchMethodException unused) {
                    }
                    if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    } else {
                        context = null;
                    }
                }
            }
            try {
                // Reflection failures become IllegalStateException, with separate messages for an
                // inaccessible method and one that threw.
                method.invoke((Context) this.target, new Object[]{view});
                return;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
            } catch (InvocationTargetException e2) {
                throw new IllegalStateException("Could not execute method for android:onClick", e2);
            }
        } else {
            DiscussionRepliesHolder discussionRepliesHolder = (DiscussionRepliesHolder) this.target;
            // A user who is not signed in is sent to sign-in, and the row stays enabled.
            if (!AppUtils.hasSignedInUser(discussionRepliesHolder.activity)) {
                discussionRepliesHolder.activity.goLoginGoogle(view);
                return;
            }

            // The row is disabled before the launch, and a RunnableDispatcher with code 21 is
            // posted on it to run 1000 ms later.
            itemView.setEnabled(false);
            itemView.postDelayed(new RunnableDispatcher(this, 21), 1000);

            // The listener sits on the row, whose tag is the same VoteItem, and its discussionId
            // is set on that object before it is sent.
            VoteItem item = (VoteItem) view.getTag();
            Discussion discussion = discussionRepliesHolder.item;
            item.discussionId = discussion.id;

            Intent intent = new Intent(discussionRepliesHolder.activity, VoteItemDetail.class);

            VoteItem repItem = (VoteItem) argument;
            // direct_to_comment is true only for an option with neither comment nor description,
            // the case whose button the holder labels add_choice on an open vote.
            if (repItem.getComment() != null && !repItem.getComment().trim().equals("")) {
                intent.putExtra("direct_to_comment", false);
            } else if (repItem.description == null || repItem.description.trim().equals("")) {
                intent.putExtra("direct_to_comment", true);
            } else {
                intent.putExtra("direct_to_comment", false);
            }

            intent.putExtra("disabled_click", discussion.closed);
            intent.putExtra("diskusi_user_id", discussion.getUser().id);
            // urutan is the option's index, read from the button's tag set by the holder.
            intent.putExtra("urutan", ((Integer) ((TextView) extra).getTag()).intValue());
            intent.putExtra("about", discussion.title);
            intent.putExtra("vote_item", item);

            Detail detail = discussionRepliesHolder.activity;
            detail.activityHelper.launch(intent, new ActivityResultHandler(30, 0, detail));
        }
    }

    /**
     * extra and target stay null here, so the first onClick runs the context lookup.
     */
    public VoteClickListener(View view, String str){

        this.mode = 1;
        this.itemView = view;
        this.argument = str;
    }
}
