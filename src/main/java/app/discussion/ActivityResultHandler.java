/*
 * Sends the results of launched activities back to the screen that launched them, and also acts as
 * an accessibility command that moves a side sheet to a requested state. Each instance pairs a
 * target object with a request code and a kind. handleActivityResult switches on kind and hands
 * the raw result to one per-host method. That method casts target to its host, compares
 * requestCode and the result code, and reads Intent extras such as "diskusi", "path" or
 * "list_diskusi_position". It then writes them into the host's adapters, fields and views, often
 * by posting a runnable to a view with a short delay.
 */
package app.discussion;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResult;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.DiskusiActivity;
import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.Activity.InputActivityVoteItem;
import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.MyDiscussion;
import com.evveria.ohm_vape.Activity.Notification;
import com.evveria.ohm_vape.Activity.Profile;
import com.evveria.ohm_vape.Activity.Search;
import com.evveria.ohm_vape.Activity.ShoutActivity;
import com.evveria.ohm_vape.Activity.insert_photo_options;
import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.R;

import app.analytics.Analytics;
import app.anim.AnimInterpolator;
import app.calc.DiskusiFragment;
import app.calc.DiskusiViewModel;
import app.detail.reply.DetailReplyAdapter;
import app.detail.reply.ResultsAdapter;
import app.detail.reply.TopicAdapter;
import app.dispatch.TaskRunnable;
import model.Discussion;
import model.NotificationItem;
import model.Reply;
import model.UserInfo;
import model.VoteItem;
import app.callbacks.AdapterRunnable;
import app.tasks.StateRunnable;
import app.tasks2.BackgroundTask;
import app.update.ItemUpdateRunnable;
import app.util.AppUtils;
import app.util2.AppHelper;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The same object serves two roles. In perform, target must be a SideSheetBehavior and requestCode
 * a sheet state. In handleActivityResult, target must be the host that kind selects, and a
 * mismatch throws ClassCastException at the host method's first cast.
 */
public final class ActivityResultHandler implements AccessibilityViewCommand {
    /**
     * Values 0 to 10 each pick one host handler; any other value, negative ones included, goes to
     * the discussion fragment handler.
     */
    public final int kind;

    public final Object target;

    /**
     * Matched against each host's fixed request codes, such as 802, 893 or 563. perform reads it
     * as the sheet state passed to setState.
     */
    public final int requestCode;

    /**
     * The request code comes first here, unlike the two-argument constructor at the end, which
     * takes target first.
     */
    public ActivityResultHandler(int requestCode, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.requestCode = requestCode;
    }

    /**
     * Moves the sheet held in target to the state in requestCode. States 1 (dragging) and 2
     * (settling) are refused with IllegalArgumentException, and the message names the refused
     * state. If the view's parent has a layout pending and the view is attached, the change is
     * posted to run after that pass; in every other case it runs at once. The method returns true
     * on every path that does not throw.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
        sideSheetBehavior.getClass();
        int i = requestCode;
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(strings.StringUtils.append(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = new WeakReference<>(view);
        // A null view leaves the weak reference empty, so the state is set directly without any
        // layout check.
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.setState(i);
            return true;
        }
        View view2 = (View) reference.get();
        // Built before the layout check so that the same runnable serves both the posted path and
        // the direct path.
        StateRunnable stateRunnable = new StateRunnable(i, 2, sideSheetBehavior);
        ViewParent parent = view2.getParent();
        // Defer the state change until the pending layout pass when the sheet is attached.
        if (parent != null && parent.isLayoutRequested()) {
            // Only an attached view takes the posted path; a detached one falls through, and the
            // state is applied immediately.
            if (view2.isAttachedToWindow()) {
                view2.post(stateRunnable);
                return true;
            }
        }
        stateRunnable.run();
        return true;
    }

    // Routes the activity result to the handler of the host selected by kind.
    public void handleActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                onDetailResult(result);
                break;
            case 1:
                onDiskusiResult(result);
                break;
            case 2:
                onInputResult(result);
                break;
            case 3:
                onVoteItemResult(result);
                break;
            case 4:
                onMainResult(result);
                break;
            case 5:
                onMyDiscussionResult(result);
                break;
            case 6:
                onNotificationResult(result);
                break;
            case 7:
                onProfileResult(result);
                break;
            case 8:
                onSearchResult(result);
                break;
            case 9:
                onShoutResult(result);
                break;
            case 10:
                onInsertPhotoResult(result);
                break;
            // Every kind outside 0 to 10 lands here, so the fragment handler is the fallback.
            default:
                onDiskusiFragmentResult(result);
                break;
        }
    }

    /**
     * Handles four request codes for the detail screen. 802 loads a picked image, 9802 installs an
     * edited discussion, 30 applies a vote result, and 893 finishes sign-in. Of these, only 802
     * compares the result code with -1 (Activity.RESULT_OK); the other three act on whatever data
     * came back.
     */
    public void onDetailResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Detail detail = (Detail) target;
        detail.getClass();
        int i2 = result.getResultCode();
        Intent intent = result.getData();
        if (requestCode == 802 && i2 == -1) {
            if (intent != null && intent.hasExtra("path")) {
                // The intent travels whole into TaskRunnable mode 12, which runs 200 ms later on
                // the image view's queue.
                detail.imageView.postDelayed(new TaskRunnable(detail, intent, 12, false), 200L);
            }
        } else if (requestCode == 9802) {
            if (intent != null) {
                if (intent.hasExtra("diskusi")) {
                    Discussion serializableExtra = (Discussion) intent.getSerializableExtra("diskusi");
                    if (serializableExtra != null) {
                        // The edited copy replaces both the activity field and row 0 of the
                        // adapter, which holds the discussion itself; only row 0 is redrawn.
                        detail.discussion = serializableExtra;
                        detail.showOwner = true;
                        DetailReplyAdapter detailReplyAdapter = detail.adapter;
                        detailReplyAdapter.items.set(0, serializableExtra);
                        detailReplyAdapter.notifyItemChanged(0);
                    }
                }
            }
        } else if (requestCode == 30) {
            if (intent == null) {
            } else if (detail.adapter != null) {
                // vote_item_voter_count must be present; each of the other extras read below falls
                // back to -1 when it is absent.
                if (intent.hasExtra("vote_item_voter_count")) {
                    String stringExtra = intent.getStringExtra("filtered_comment");
                    int intExtra = intent.getIntExtra("vote_item_voter_count", -1);
                    int intExtra2 = intent.getIntExtra("reply_last_id", -1);
                    int intExtra3 = intent.getIntExtra("all_voter_count", -1);
                    // The "urutan" value is used as the index of the chosen item in
                    // discussion.voteItems.
                    int intExtra4 = intent.getIntExtra("urutan", -1);
                    DetailReplyAdapter detailReplyAdapter = detail.adapter;
                    ArrayList arrayList = detailReplyAdapter.items;
                    Discussion discussion = (Discussion) arrayList.get(0);
                    discussion.voterCount = intExtra3;
                    discussion.voted = true;
                    // The chosen item takes the returned vote count first. Then every item gets
                    // updateTotal with the new overall voter count. For example, with 10 voters
                    // and urutan 1, item 1 receives its votes, and updateTotal(10) runs on items
                    // 0, 1 and 2 alike.
                    VoteItem voteItem = (VoteItem) discussion.voteItems.get(intExtra4);
                    voteItem.votes = intExtra;
                    voteItem.updateTotal(intExtra3);
                    discussion.selectedVote = voteItem.title;
                    for (int i6 = 0; i6 < discussion.voteItems.size(); i6++) {
                        if (i6 != intExtra4) {
                            ((VoteItem) discussion.voteItems.get(i6)).updateTotal(intExtra3);
                        }
                    }
                    DetailReplyAdapter recyclerNotifier = detailReplyAdapter;
                    // This payload form of notifyItemChanged hands the discussion to the bound
                    // holder, so it can apply a partial update instead of a full rebind.
                    recyclerNotifier.notifyItemChanged(0, discussion);
                    if (stringExtra != null) {
                        // A comment sent along with the vote becomes a local reply at row 1, just
                        // under the discussion. Null, empty or whitespace-only text adds nothing.
                        if (!stringExtra.trim().equals("")) {
                            UserInfo userInfo = ((App) detailReplyAdapter.detail.getApplication()).gaUser;
                            Reply reply = new Reply();
                            // reply_last_id becomes the new reply's id, so it is -1 when the extra
                            // is missing.
                            reply.id = intExtra2;
                            reply.user = userInfo;
                            reply.text = stringExtra;
                            reply.time = System.currentTimeMillis();
                            String str = voteItem.title;
                            // voteText is filled only for a non-blank choice title; a blank title
                            // leaves the field unset.
                            if (!(str == null || str.trim().equals(""))) {
                                reply.voteText = str;
                            }
                            arrayList.add(1, reply);
                            recyclerNotifier.notifyItemRangeInserted(1, 1);
                            // Every row from 2 onward has shifted down by one, so size - 2 rows
                            // are marked changed. With 5 rows after the insert, this rebinds rows
                            // 2 to 4.
                            recyclerNotifier.notifyItemRangeChanged(2, arrayList.size() - 2);
                        }
                    }
                    // A size of 1 means only the discussion row exists, so no comment was inserted
                    // above. In that case a positive reply id is kept in replyPosition.
                    if (detail.adapter.items.size() == 1) {
                        if (intExtra2 > 0) {
                            detail.replyPosition = intExtra2;
                        }
                    }
                    detail.showOwner = true;
                }
            }
        } else if (requestCode == 893) {
            // The sign-in task is built from the returned data whatever the result code was. A
            // non-null user means the sign-in produced an account.
            UserInfo handleGoogleSignInResult = AppUtils.handleGoogleSignInResult(detail, AppHelper.getSignInResultTask(intent), null, detail.findViewById(R.id.native_content_view));
            if (handleGoogleSignInResult != null) {
                View view = detail.loginView;
                if (view != null) {
                    // loginView's click listener is run programmatically now that a user exists.
                    view.callOnClick();
                }
            }
        }
    }

    /**
     * 894 with an OK result closes the screen through onBackPressed. 9980 pushes a returned
     * discussion into the current page's list. 9874 schedules a deferred action by its tipe extra.
     * 893 finishes sign-in and reveals the views for signed-in users.
     */
    public void onDiskusiResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        DiskusiActivity diskusiActivity = (DiskusiActivity) target;
        diskusiActivity.getClass();
        int i2 = result.getResultCode();
        if (requestCode == 894) {
            if (i2 == -1) {
                diskusiActivity.onBackPressed();
            }
        } else {
            Intent intent = result.getData();
            if (requestCode == 9980) {
                // Any missing piece ends the 9980 case with no change: a non-OK result, no pager
                // adapter, no data, or no diskusi extra.
                if (i2 != -1 || diskusiActivity.pagerAdapter == null || intent == null || !intent.hasExtra("diskusi")) {
                    return;
                }
                Discussion discussion = (Discussion) intent.getSerializableExtra("diskusi");
                ArrayList arrayList = discussion.categoryIds;
                if (arrayList != null) {
                    int i3 = diskusiActivity.tabIndex;
                    // The discussion is shown only when the current tab is 0 or appears in its
                    // categoryIds, and only when its id is 1 or more. For example, tabIndex 3 with
                    // categoryIds [1, 3] qualifies, while tabIndex 2 with the same list does not.
                    // A null categoryIds skips it entirely.
                    if ((i3 == 0 || arrayList.indexOf(Integer.valueOf(i3)) != -1) && discussion.id >= 1) {
                        DiskusiFragment diskusiFragment = (DiskusiFragment) diskusiActivity.pagerAdapter.getItem(diskusiActivity.pageIndex);
                        ResultsAdapter adapter = diskusiFragment.adapter;
                        DiskusiViewModel viewModel = diskusiFragment.viewModel;
                        if (adapter != null) {
                            // ItemUpdateRunnable mode 4 gets the fragment's adapter, the
                            // discussion and the view model, and it is posted on the pager's
                            // queue.
                            diskusiActivity.viewPager.post(new ItemUpdateRunnable(adapter, discussion, viewModel, 4, false));
                        }
                    }
                }

                return;
            }
            if (requestCode != 9874) {
                if (requestCode == 893) {
                    UserInfo handleGoogleSignInResult = AppUtils.handleGoogleSignInResult(diskusiActivity, AppHelper.getSignInResultTask(intent), diskusiActivity.logoImage, diskusiActivity.findViewById(R.id.native_content_view));
                    // On success the parent of the shout button becomes visible, rather than the
                    // button itself; the user views are refreshed and loggedIn is set.
                    if (handleGoogleSignInResult != null) {
                        ((View) diskusiActivity.findViewById(R.id.shoutButton).getParent()).setVisibility(View.VISIBLE);

                        diskusiActivity.refreshUserViews();

                        diskusiActivity.loggedIn = true;
                    }
                }
            } else if (i2 != -1 || !intent.hasExtra("tipe")) {
            } else {
                // This runs only for an OK result that carries a tipe extra. Only positive values
                // go on; the default -1 and 0 both return.
                int intExtra = intent.getIntExtra("tipe", -1);
                if (intExtra <= 0) {
                    return;
                }
                // DeferredActionTask mode 0 receives the type and runs 100 ms later on the logo
                // image's queue.
                diskusiActivity.logoImage.postDelayed(new DeferredActionTask(intExtra, 0, diskusiActivity), 100L);
            }
        }
    }

    /**
     * All three codes require an OK result. 6669 adds or replaces a vote option in the discussion
     * being composed. 6969 and 6970 each pass a picked image path to PhotoLoadRunnable, in modes 0
     * and 1, 200 ms later on the body input's queue.
     */
    public void onInputResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        InputActivity inputActivity = (InputActivity) target;
        inputActivity.getClass();
        int i2 = result.getResultCode();
        Intent intent = result.getData();
        if (requestCode == 6669 && i2 == -1) {
            if (intent != null) {
                if (intent.hasExtra("vote_item")) {
                    VoteItem voteItem = (VoteItem) intent.getSerializableExtra("vote_item");
                    if (voteItem != null) {
                        Discussion discussion = inputActivity.discussion;
                        // The discussion and its voteItems list are created on demand, so the
                        // first returned option has a place to go.
                        if (discussion == null) {
                            discussion = new Discussion();
                            inputActivity.discussion = discussion;
                        }
                        if (discussion.voteItems == null) {
                            discussion.voteItems = new ArrayList();
                        }
                        // An urutan extra marks an edit: the item at that index is replaced, and
                        // addUploadItem gets that index and true. Without the extra, the option is
                        // appended, and addUploadItem gets -1 and false. An urutan of -1 or less
                        // changes nothing and still skips the scroll.
                        if (intent.hasExtra("urutan")) {
                            int intExtra = intent.getIntExtra("urutan", -1);
                            if (intExtra > -1) {
                                inputActivity.discussion.voteItems.set(intExtra, voteItem);
                                inputActivity.addUploadItem(voteItem, intExtra, true);
                            }
                        } else {
                            inputActivity.discussion.voteItems.add(voteItem);
                            inputActivity.addUploadItem(voteItem, -1, false);
                        }
                        // The large y value is meant to reach the bottom of the form; scroll views
                        // clamp it to their maximum scroll.
                        inputActivity.scrollView.scrollTo(0, 100000);
                        return;
                    }
                }
            }
        } else if (requestCode == 6969 && i2 == -1) {
            if (intent == null || !intent.hasExtra("path")) {
                return;
            }
            inputActivity.bodyInput.postDelayed(new PhotoLoadRunnable(inputActivity, intent, 0), 200L);
        } else if (requestCode != 6970 || i2 != -1 || intent == null || !intent.hasExtra("path")) {
        } else {
            inputActivity.bodyInput.postDelayed(new PhotoLoadRunnable(inputActivity, intent, 1), 200L);
        }
    }

    /**
     * The request code is compared with the host's own requestCode field rather than a fixed
     * number. On an OK result with a path extra, TaskRunnable mode 15 runs 200 ms later on the
     * vote image's queue.
     */
    public void onVoteItemResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        InputActivityVoteItem inputActivityVoteItem = (InputActivityVoteItem) target;
        inputActivityVoteItem.getClass();
        int i2 = result.getResultCode();
        Intent intent = result.getData();
        if (requestCode == inputActivityVoteItem.requestCode && i2 == -1) {
            if (intent != null && intent.hasExtra("path")) {
                inputActivityVoteItem.voteImage.postDelayed(new TaskRunnable(inputActivityVoteItem, intent, 15, false), 200L);
            }
        }
    }

    /**
     * 765 with an OK result finishes the main screen, and 946 with a non-OK result is ignored. 993
     * on OK reloads the profile picture after a login and plays a transition from a cached image.
     * 893 finishes sign-in. Any other code, including 946 with an OK result, reads the data but
     * matches no later branch.
     */
    public void onMainResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        MainActivity mainActivity = (MainActivity) target;
        mainActivity.getClass();
        int i2 = result.getResultCode();
        int i3 = requestCode;
        if (i3 == 765) {
            if (i2 == -1) {
                mainActivity.finish();
            }
        } else if (i3 == 946 && i2 != -1) {
        } else {
            Intent intent = result.getData();
            if (i3 == 993) {
                if (i2 == -1) {
                    // The login extra counts only when it is true, and then the saved image is
                    // reloaded into profileImage.
                    if (intent.hasExtra("login")) {
                        if (intent.getBooleanExtra("login", false)) {
                            AppUtils.loadSavedImage(mainActivity.profileImage);
                        }
                    }
                    // img_cache names a bitmap file. It is decoded into logoImage while rootView
                    // is hidden, then rootView scales in with scale_up_fast over 500 ms, using
                    // AnimInterpolator mode 1. ActivityAnimationListener mode 3 receives the
                    // animation's callbacks.
                    if (intent.hasExtra("img_cache")) {
                        String stringExtra = intent.getStringExtra("img_cache");
                        mainActivity.rootView.setVisibility(View.GONE);
                        Bitmap decodeFile = BitmapFactory.decodeFile(stringExtra);
                        mainActivity.logoImage.setImageBitmap(decodeFile);
                        mainActivity.logoImage.setVisibility(View.VISIBLE);
                        Animation animationb = AnimationUtils.loadAnimation(mainActivity, R.anim.scale_up_fast);
                        AnimInterpolator interpolator = new AnimInterpolator(1);
                        animationb.setInterpolator(interpolator);
                        animationb.setDuration(500);
                        mainActivity.rootView.startAnimation(animationb);
                        animationb.setAnimationListener(new ActivityAnimationListener(mainActivity, 3));
                    }
                }
            } else if (i3 == 893) {
                UserInfo handleGoogleSignInResult = AppUtils.handleGoogleSignInResult(mainActivity, AppHelper.getSignInResultTask(intent), mainActivity.profileImage, mainActivity.findViewById(R.id.native_content_view));
                // userInfo takes the sign-in result even when it is null.
                mainActivity.userInfo = handleGoogleSignInResult;
                if (handleGoogleSignInResult != null) {
                    View view = mainActivity.findViewById(R.id.shoutButton);
                    if (view != null) {
                        // The visibility change applies to the button's parent container. A
                        // missing button leaves view null, and the step is skipped.
                        view = (View) view.getParent();
                    }
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    if (mainActivity.shoutButton != null) {
                        // BackgroundTask mode 2 starts only when realCountry is present but empty;
                        // a null realCountry does not start it.
                        boolean isEmpty = mainActivity.app.realCountry != null && mainActivity.app.realCountry.isEmpty();
                        if (isEmpty) {
                            new BackgroundTask(mainActivity, 2).start();
                        }
                    }
                }
            }
        }
    }

    /**
     * When a discussion opened from the list returns OK under 563, the row at
     * list_diskusi_position is updated. It is either replaced by the returned diskusi or has its
     * counts updated in place. A missing view, like or reply count is passed on as -1.
     */
    public void onMyDiscussionResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        MyDiscussion myDiscussion = (MyDiscussion) target;
        myDiscussion.getClass();
        int i2 = result.getResultCode();
        if (requestCode == 563 && i2 == -1) {
            TopicAdapter topicAdapter = myDiscussion.discussionAdapter;
            if (topicAdapter == null) {
                return;
            }
            Intent intent = result.getData();
            if (intent != null) {
                int intExtra = intent.getIntExtra("list_diskusi_position", -1);
                if (intExtra >= 0) {
                    int intExtra2 = intent.getIntExtra("count_view", -1);
                    int intExtra3 = intent.hasExtra("count_likes") ? intent.getIntExtra("count_likes", -1) : -1;
                    int intExtra4 = intent.hasExtra("count_reply") ? intent.getIntExtra("count_reply", -1) : -1;
                    // The diskusi extra takes priority over the counts even when both are sent. If
                    // that extra deserializes to null, the row is left untouched and the counts
                    // are not applied either.
                    if (intent.hasExtra("diskusi")) {
                        Discussion discussion = (Discussion) intent.getSerializableExtra("diskusi");
                        if (discussion != null) {
                            topicAdapter.items.set(intExtra, discussion);
                            topicAdapter.notifyItemChanged(intExtra);
                        }
                    } else {
                        // updateCounts receives the position, views, likes and replies, in that
                        // order.
                        topicAdapter.updateCounts(intExtra, intExtra2, intExtra3, intExtra4);
                    }
                }
            }
        }
    }

    /**
     * On an OK 563 result, the notification at the returned position is marked seen and only that
     * row is redrawn. A missing position (-1) is ignored.
     */
    public void onNotificationResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Notification notification = (Notification) target;
        notification.getClass();
        int i2 = result.getResultCode();
        if (requestCode == 563 && i2 == -1) {
            if (notification.notificationAdapter == null) {
                return;
            }
            Intent intent = result.getData();
            if (intent != null) {
                int intExtra = intent.getIntExtra("list_diskusi_position", -1);
                if (intExtra >= 0) {
                    ((NotificationItem) notification.notificationAdapter.replies.get(intExtra)).seen = true;
                    notification.notificationAdapter.notifyItemChanged(intExtra);
                }
            }
        }
    }

    /**
     * The result code is not checked here. 989 with any returned data passes null to
     * updateGaSession and then leaves the screen. 984 refreshes the bio from the sign extra.
     */
    public void onProfileResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Profile profile = (Profile) target;
        profile.getClass();
        Intent intent = result.getData();
        if (requestCode == 989) {
            if (intent != null) {
                profile.app.updateGaSession(null);
                profile.onBackPressed();
            }
        } else if (requestCode == 984) {
            if (intent != null) {
                if (intent.hasExtra("sign")) {
                    String stringExtra = intent.getStringExtra("sign").trim();
                    // A blank bio shows the bio_label placeholder and does not change the view's
                    // visibility. Otherwise the trimmed text is shown and the view is made
                    // visible.
                    if (stringExtra.trim().equals("")) {
                        profile.bioText.setText(R.string.bio_label);
                    } else {
                        profile.bioText.setVisibility(View.VISIBLE);
                        profile.bioText.setText(stringExtra);
                    }
                }
            }
        }
    }

    /**
     * Performs the same row update as onMyDiscussionResult, applied to the search results adapter.
     */
    public void onSearchResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Search search = (Search) target;
        search.getClass();
        int i2 = result.getResultCode();
        if (requestCode == 563 && i2 == -1) {
            TopicAdapter topicAdapter = search.resultAdapter;
            if (topicAdapter == null) {
                return;
            }
            Intent intent = result.getData();
            if (intent != null) {
                int intExtra = intent.getIntExtra("list_diskusi_position", -1);
                if (intExtra >= 0) {
                    int intExtra2 = intent.getIntExtra("count_view", -1);
                    int intExtra3 = intent.hasExtra("count_likes") ? intent.getIntExtra("count_likes", -1) : -1;
                    int intExtra4 = intent.hasExtra("count_reply") ? intent.getIntExtra("count_reply", -1) : -1;
                    if (intent.hasExtra("diskusi")) {
                        Discussion discussion = (Discussion) intent.getSerializableExtra("diskusi");
                        if (discussion != null) {
                            topicAdapter.items.set(intExtra, discussion);
                            topicAdapter.notifyItemChanged(intExtra);
                        }
                    } else {
                        topicAdapter.updateCounts(intExtra, intExtra2, intExtra3, intExtra4);
                    }
                }
            }
        }
    }

    /**
     * 802 loads a picked photo into the preview through TaskRunnable mode 18, 200 ms later. 900
     * with an OK result leaves the screen. 78 with an OK result sends the returned reply. 893 sets
     * loggedIn when sign-in yields a user. 89 with an OK result calls closeWithResult.
     */
    public void onShoutResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        ShoutActivity shoutActivity = (ShoutActivity) target;
        shoutActivity.getClass();
        int i2 = result.getResultCode();
        Intent intent = result.getData();
        if (requestCode == 802 && i2 == -1) {
            if (intent != null && intent.hasExtra("path")) {
                shoutActivity.photoPreview.postDelayed(new TaskRunnable(shoutActivity, intent, 18, false), 200L);
            }
        } else if (requestCode == 900) {
            if (i2 == -1) {
                shoutActivity.onBackPressed();
            }
        } else if (requestCode == 78) {
            if (i2 == -1) {
                String stringExtra = intent.getStringExtra("reply");
                if (stringExtra != null) {
                    // Only an empty string is skipped here; unlike the detail handler, text made
                    // of whitespace alone is still sent.
                    if (!stringExtra.isEmpty()) {
                        // The attached extra is passed on as whatever Serializable came back,
                        // which is null when the extra is absent.
                        shoutActivity.sendMessage(stringExtra, intent.getSerializableExtra("attached"));
                    }
                }
            }
        } else if (requestCode == 893) {
            UserInfo handleGoogleSignInResult = AppUtils.handleGoogleSignInResult(shoutActivity, AppHelper.getSignInResultTask(intent), null, shoutActivity.findViewById(R.id.native_content_view));
            if (handleGoogleSignInResult != null) {
                shoutActivity.loggedIn = true;
            }
        } else if (requestCode == 89 && i2 == -1) {
            shoutActivity.closeWithResult();
        }
    }

    /**
     * 767 with an OK result and a prepared photoFile runs DeferredActionTask mode 3 500 ms later,
     * passing 767 as its first argument. 8937 resolves a picked Uri to a file path, decodes it
     * scaled to getMaxImageSize, and saves it through saveBitmap. The saved file is named from the
     * current milliseconds plus ".jpg", the result goes into photoUrl, and AdapterRunnable mode 6
     * runs 500 ms later.
     */
    public void onInsertPhotoResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        insert_photo_options photo_options = (insert_photo_options) target;
        photo_options.getClass();
        int i2 = result.getResultCode();
        if (requestCode == 767) {
            if (i2 == -1) {
                if (photo_options.photoFile != null) {
                    photo_options.rootView.postDelayed(new DeferredActionTask(requestCode, 3, photo_options), 500);
                    return;
                }
                return;
            }
            return;
        }
        if (requestCode == 8937) {
            if (i2 != -1) {
                return;
            }
            Uri data = result.getData().getData();
            if (data == null) {
                return;
            }
            String path = null;
            // Resolve the picked document to a file system path.
            resolve:
            {
                // Document URIs from the three providers named below follow their own rules. Any
                // other document URI, or a provider case that does not break out, drops to the
                // generic scheme check.
                if (DocumentsContract.isDocumentUri(photo_options, data)) {
                    if ("com.android.externalstorage.documents".equals(data.getAuthority())) {
                        // External storage ids read "volume:relative/path", and only the primary
                        // volume is mapped. For example, "primary:DCIM/a.jpg" becomes the external
                        // storage directory plus "/DCIM/a.jpg", and other volumes fall through.
                        String[] strArrSplit = DocumentsContract.getDocumentId(data).split(":");
                        if ("primary".equalsIgnoreCase(strArrSplit[0])) {
                            path = Environment.getExternalStorageDirectory() + "/" + strArrSplit[1];
                            break resolve;
                        }
                    } else if ("com.android.providers.downloads.documents".equals(data.getAuthority())) {
                        String documentId = DocumentsContract.getDocumentId(data);
                        // A "raw:" id holds the file path itself. A plain number is appended to the
                        // public downloads URI, and the data column is queried from there. Other
                        // ids (such as "msf:12") fall through to the scheme check.
                        if (documentId.startsWith("raw:")) {
                            path = documentId.substring(4);
                            break resolve;
                        }
                        if (documentId.matches("\\d+")) {
                            data = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                            path = Analytics.getDataColumn(photo_options, data, null, null);
                            break resolve;
                        }
                    } else if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                        // Media ids read "type:id". For example, "image:42" queries the images
                        // table with _id=42. An unknown type leaves contentUri, and so path, null.
                        String[] strArrSplit2 = DocumentsContract.getDocumentId(data).split(":");
                        String str = strArrSplit2[0];
                        Uri contentUri = null;
                        if ("image".equals(str)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(str)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(str)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        // The part after the colon is the _id selection argument.
                        path = contentUri == null ? null : Analytics.getDataColumn(photo_options, contentUri, "_id=?", new String[]{strArrSplit2[1]});
                        break resolve;
                    }
                }
                // Reached by non-document URIs and by document URIs not settled above. A content
                // URI is queried for its data column, and a file URI gives its path directly; any
                // other scheme leaves path null.
                if ("content".equalsIgnoreCase(data.getScheme())) {
                    path = Analytics.getDataColumn(photo_options, data, null, null);
                } else if ("file".equalsIgnoreCase(data.getScheme())) {
                    path = data.getPath();
                }
            }
            // A path left unresolved, or one that names no existing file, ends the handler quietly.
            if (path == null) {
                return;
            }
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            // The image is decoded within the size limit before saving, and photoUrl receives
            // whatever saveBitmap returns.
            Bitmap bitmap = AppHelper.decodeScaledBitmap(photo_options, file.getAbsolutePath(), AppHelper.getMaxImageSize(photo_options), false);
            photo_options.photoUrl = AppHelper.saveBitmap(photo_options, bitmap, 80, System.currentTimeMillis() + ".jpg");
            photo_options.rootView.postDelayed(new AdapterRunnable(photo_options, 6), 500);
        }
    }

    /**
     * Handles 563 like the list hosts, but checks the bounds itself and writes the counts inline.
     * A position past the end is skipped: position 5 with 5 items fails the test size - 1 >= 5.
     */
    public void onDiskusiFragmentResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        DiskusiFragment diskusiFragment = (DiskusiFragment) target;
        diskusiFragment.getClass();
        int i = result.getResultCode();
        if (requestCode == 563 && i == -1) {
            ResultsAdapter adapter = diskusiFragment.adapter;
            if (adapter == null) {
                return;
            }
            Intent intent = result.getData();
            if (intent != null) {
                int intExtra = intent.getIntExtra("list_diskusi_position", -1);
                if (intExtra >= 0) {
                    int intExtra2 = intent.getIntExtra("count_view", -1);
                    int intExtra3 = intent.hasExtra("count_likes") ? intent.getIntExtra("count_likes", -1) : -1;
                    int intExtra4 = intent.hasExtra("count_reply") ? intent.getIntExtra("count_reply", -1) : -1;
                    if (intent.hasExtra("diskusi")) {
                        Discussion discussion = (Discussion) intent.getSerializableExtra("diskusi");
                        if (discussion != null) {
                            ResultsAdapter adapter2 = diskusiFragment.adapter;
                            List list = adapter2.items;
                            if (list != null && list.size() - 1 >= intExtra) {
                                list.set(intExtra, discussion);
                                adapter2.notifyItemChanged(intExtra);
                            }
                        }
                    } else {
                        ResultsAdapter adapter2 = diskusiFragment.adapter;
                        List list = adapter2.items;
                        if (list != null && list.size() - 1 >= intExtra) {
                            Discussion discussion2 = (Discussion) list.get(intExtra);
                            // Only positive counts are written; -1 for a missing extra and 0 both
                            // leave the field as it was.
                            if (intExtra2 > 0) {
                                if (intExtra2 < 1) {
                                    discussion2.getClass();
                                } else {
                                    discussion2.viewCount = intExtra2;
                                }
                            }
                            // A positive like count also flips liked, so every result that carries
                            // a like count toggles the flag once.
                            if (intExtra3 > 0) {
                                discussion2.likeCount = intExtra3;
                                discussion2.liked = !discussion2.liked;
                            }
                            if (intExtra4 > 0) {
                                discussion2.replyCount = intExtra4;
                            }
                            // set puts back the same object, already changed in place, and then
                            // the row is redrawn.
                            list.set(intExtra, discussion2);
                            adapter2.notifyItemChanged(intExtra);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fixes requestCode at 563, the only code that the list handlers act on (kinds 5, 6 and 8,
     * plus the fragment fallback).
     */
    public ActivityResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.requestCode = 563;
    }

}
