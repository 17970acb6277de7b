/*
 * Routes the start and end of an activity's enter or exit animation to the right activity, using
 * the integer action to pick which activity type the stored holder is cast to. For codes 0, 2, 5,
 * 6, 7, 8 and any other value, the end of the animation finishes the activity with a
 * slide-to-right transition, first setting a result Intent when that activity's flags call for
 * one. Codes 1 and 4 instead finish setting up the discussion pager or the shout screen once the
 * intro animation is over, and code 3 hides the main screen's logo. The holder must be the
 * activity class that matches the action, or the cast throws ClassCastException when the callback
 * fires.
 */
package app.discussion;

import app.calc.DiskusiFragment;
import app.calc.DiskusiPagerAdapter;
import ui.ActivityUtils;
import app.detail.reply.ShoutAdapter;
import app.feed.ShoutFetcher;
import model.Category;
import model.ShoutPost;
import model.UserInfo;
import app.tasks.RunnableDispatcher;
import app.util.AppUtils;
import app.util2.AppHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evveria.ohm_vape.Activity.DeleteAkunWarning;
import com.evveria.ohm_vape.Activity.DiskusiActivity;
import com.evveria.ohm_vape.Activity.InputActivityVoteItem;
import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.Activity.ShoutActivity;
import com.evveria.ohm_vape.Activity.Warning;
import com.evveria.ohm_vape.Activity.detail_shout_reply;
import com.evveria.ohm_vape.Activity.pick_discussion_type;
import com.evveria.ohm_vape.Activity.report;
import com.evveria.ohm_vape.Activity.signature_change;
import com.evveria.ohm_vape.R;

import java.util.ArrayList;
import java.util.Timer;

// Animation listener shared by several activities; action selects the activity it handles
public final class ActivityAnimationListener implements Animation.AnimationListener {
    /**
     * Picks the branch in both callbacks; it must agree with the concrete class of holder.
     */
    public final int action;
    /**
     * Each branch casts this to one specific activity type before touching its fields.
     */
    public final AppCompatActivity holder;

    /**
     * Nothing is checked here, so a mismatched activity and code only fails later, inside an
     * animation callback.
     */
    public ActivityAnimationListener(AppCompatActivity chain, int resultCode) {
        this.action = resultCode;
        this.holder = chain;
    }

    /**
     * No action needs to react to repeats.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Only codes 1 and 3 act at the start, making a view visible for the length of the
        // animation; every other code waits for the end.
        switch (action) {
            case 0: return;
            case 1: ((DiskusiActivity) holder).thumbImage.setVisibility(View.VISIBLE); return;
            case 2: return;
            case 3: ((MainActivity) holder).rootView.setVisibility(View.VISIBLE); return;
            default: return;
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Work happens only after the animation has finished, so the exit animation plays in full
        // before finish() closes the screen, and setup code runs after the intro has been seen.
        switch (action) {
            // Returns delete=true to the caller only when deleteRequested was set, as
            // DeleteAccountTask does on success; otherwise the activity closes with no result set.
            case 0:
                DeleteAkunWarning activityDeleteAkunWarning = (DeleteAkunWarning) holder;
                if (activityDeleteAkunWarning.deleteRequested) {
                    Intent intent = new Intent();
                    intent.putExtra("delete", true);
                    activityDeleteAkunWarning.setResult(Activity.RESULT_OK, intent);
                }
                activityDeleteAkunWarning.finish();
                // overridePendingTransition must come right after finish() to replace the default
                // close animation; 0 means the screen underneath gets no enter animation.
                activityDeleteAkunWarning.overridePendingTransition(0, R.anim.activity_slide_to_right);
                break;
            case 1:
                // Hides the intro image and builds the category pager only now, after the intro
                // animation.
                DiskusiActivity diskusiActivity = (DiskusiActivity) holder;
                diskusiActivity.thumbImage.setVisibility(View.GONE);
                FragmentManager fragmentManager = diskusiActivity.getSupportFragmentManager();
                DiskusiPagerAdapter pagerAdapter = new DiskusiPagerAdapter(diskusiActivity, fragmentManager);
                diskusiActivity.pagerAdapter = pagerAdapter;
                // The adapter holds a reference to the app's own category list, so tabs and
                // fragments follow its order.
                java.util.ArrayList<Category> list = diskusiActivity.app.categories;
                pagerAdapter.categories = list;
                ArrayList<DiskusiFragment> fragmentArrayList = new ArrayList<>();

                // One fragment per category, each given its category and its index; e.g. with
                // three categories the fragments get positions 0, 1 and 2 in list order.
                for (int i = 0; i < list.size(); i++) {
                    Category category = list.get(i);
                    DiskusiFragment fragment = new DiskusiFragment();
                    fragment.activity = pagerAdapter.activity;
                    Bundle args = new Bundle();
                    args.putSerializable("category", category);
                    args.putInt("position", i);
                    fragment.setArguments(args);
                    fragmentArrayList.add(fragment);
                }
                pagerAdapter.fragments = fragmentArrayList;
                diskusiActivity.viewPager.setAdapter(diskusiActivity.pagerAdapter);
                // Tabs are set up only for more than one category; with zero or one, the tab bar's
                // parent is left as it was and no tab listener is added.
                if (diskusiActivity.app.categories.size() > 1) {
                    diskusiActivity.tabLayout = (TabLayout) diskusiActivity.findViewById(R.id.tab_layout);
                    diskusiActivity.tabLayout.setupWithViewPager(diskusiActivity.viewPager);
                    View child = null;
                    ViewGroup.MarginLayoutParams params = null;

                    // The TabLayout's first child holds one view per tab; each one gets a left
                    // margin so tabs are spaced from their neighbour.
                    for (int index = 0; index < diskusiActivity.tabLayout.getTabCount(); index++) {
                        child = ((ViewGroup) diskusiActivity.tabLayout.getChildAt(0)).getChildAt(index);
                        params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                        params.setMargins(diskusiActivity.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin), 0, 0, 0);
                        child.requestLayout();
                    }

                    // After the loop child still points at the last tab, so only that tab also
                    // gets a right margin; the null check covers a tab layout with no tabs.
                    if (child != null) {
                        params.setMargins(diskusiActivity.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin), 0, diskusiActivity.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin), 0);
                        child.requestLayout();
                    }

                    // Fonts are applied before the tab bar's parent is made visible, so the tabs
                    // appear already styled.
                    AppUtils.applyTypefaceRecursively(diskusiActivity, diskusiActivity.tabLayout);
                    ((View) diskusiActivity.tabLayout.getParent()).setVisibility(View.VISIBLE);
                    diskusiActivity.tabLayout.addOnTabSelectedListener(new PagerSelectionHandler(diskusiActivity, 0));
                }

                // These three views are wired with DiscussionClickHandler codes 0, 1 and 2 in
                // every case, whether or not tabs were shown.
                diskusiActivity.accountView.setOnClickListener(new DiscussionClickHandler(diskusiActivity, 0));
                ((View) diskusiActivity.logoImage.getParent()).setOnClickListener(new DiscussionClickHandler(diskusiActivity, 1));
                diskusiActivity.containerView.setOnClickListener(new DiscussionClickHandler(diskusiActivity, 2));
                break;
            case 2:
                // Returns the vote item only when editing and an item exists; the index under
                // "urutan" is added only when hasVoteItem is set, so without it the result carries
                // no position.
                InputActivityVoteItem inputVoteItem = (InputActivityVoteItem) holder;
                if (inputVoteItem.isEditing && inputVoteItem.voteItem != null) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("vote_item", inputVoteItem.voteItem);
                    if (inputVoteItem.hasVoteItem) {
                        intent2.putExtra("urutan", inputVoteItem.position);
                    }
                    inputVoteItem.setResult(Activity.RESULT_OK, intent2);
                }
                inputVoteItem.finish();
                inputVoteItem.overridePendingTransition(0, R.anim.activity_slide_to_right);
                break;
            case 3:
                ((MainActivity) holder).logoImage.setVisibility(View.GONE);
                break;
            case 4:
                // Clears the photo view used during the intro, then looks up the shout screen's
                // views and wires their listeners.
                ShoutActivity shoutActivity = (ShoutActivity) holder;
                shoutActivity.photoView.setVisibility(View.GONE);
                shoutActivity.photoView.clearAnimation();
                // Setting resource 0 and then a transparent colour removes the drawable the view
                // was showing.
                shoutActivity.photoView.setImageResource(0);
                shoutActivity.photoView.setImageResource(android.R.color.transparent);
                ActivityUtils.prepare(shoutActivity);
                AppUtils.createSignInClient(shoutActivity);
                shoutActivity.closeButton = shoutActivity.findViewById(R.id.back_button);
                shoutActivity.messageInput = (EditText) shoutActivity.findViewById(R.id.message_input);
                shoutActivity.sendButton = shoutActivity.findViewById(R.id.send_button);
                shoutActivity.shoutList = (RecyclerView) shoutActivity.findViewById(R.id.list_view);
                shoutActivity.cameraButton = shoutActivity.findViewById(R.id.camera_button);
                shoutActivity.photoPreview = (ImageView) shoutActivity.findViewById(R.id.photo_preview);
                shoutActivity.emptyView = shoutActivity.findViewById(R.id.empty_view);
                shoutActivity.titleView = (TextView) shoutActivity.findViewById(R.id.textView);
                ((View) shoutActivity.findViewById(R.id.activity_shout_register_button).getParent().getParent()).setOnClickListener(new ShoutClickListener(shoutActivity, 0));
                shoutActivity.closeButton.setOnClickListener(new ShoutClickListener(shoutActivity, 1));
                shoutActivity.sendButton.setOnClickListener(new ShoutClickListener(shoutActivity, 2));
                AppHelper.disableTouch(shoutActivity.sendButton);
                AppHelper.disableTouch(shoutActivity.closeButton);
                AppHelper.disableTouch(shoutActivity.cameraButton);
                shoutActivity.attachmentPanel = shoutActivity.findViewById(R.id.image_panel);
                shoutActivity.attachmentPanel.setOnClickListener(new ShoutImageToggleListener(shoutActivity, 0));
                shoutActivity.emptyView.setOnClickListener(new ShoutClickListener(shoutActivity, 3));
                AppHelper.disableTouch(shoutActivity.emptyView);
                // The list is built only once; if shoutAdapter already exists this setup is
                // skipped and only the timer reset and fetch below run.
                if (shoutActivity.shoutAdapter == null) {
                    // Seeds the list with a type-2, non-outgoing greeting that names the signed-in
                    // user, or reads just "hi.. " when there is no user.
                    ShoutPost shoutPost = new ShoutPost();
                    shoutPost.type = 2;
                    StringBuilder sb = new StringBuilder();
                    sb.append("hi.. ");
                    UserInfo userInfo = shoutActivity.app.gaUser;
                    sb.append(userInfo != null ? userInfo.name : "");
                    shoutPost.text = sb.toString();
                    shoutPost.outgoing = false;
                    shoutPost.time = 0L;
                    shoutPost.state = 1;

                    ArrayList<ShoutPost> shoutPosts = new ArrayList<>();
                    // The list starts as a null entry followed by the greeting, so it holds two
                    // items before any fetch.
                    shoutPosts.add(null);
                    shoutPosts.add(shoutPost);
                    ShoutAdapter shoutAdapter = new ShoutAdapter();
                    new ArrayList();
                    shoutAdapter.itemWidth = 0;
                    shoutAdapter.loading = false;
                    shoutAdapter.lastPosition = 0;
                    shoutAdapter.lastId = 0;
                    shoutAdapter.hasNewItems = false;
                    shoutAdapter.items = shoutPosts;
                    shoutAdapter.activity = shoutActivity;
                    shoutActivity.shoutAdapter = shoutAdapter;
                    shoutAdapter.recyclerView = shoutActivity.shoutList;
                    // Fixed size lets RecyclerView skip re-measuring itself when items change, and
                    // turning off nested scrolling keeps the list's scrolling to itself.
                    shoutActivity.shoutList.setNestedScrollingEnabled(false);
                    shoutActivity.shoutList.setHasFixedSize(true);
                    shoutActivity.layoutManager = new LinearLayoutManager(shoutActivity);
                    // stackFromEnd keeps the last items, and the view, pinned to the bottom of the
                    // list.
                    shoutActivity.layoutManager.setStackFromEnd(true);
                    shoutActivity.shoutList.setLayoutManager(shoutActivity.layoutManager);
                    shoutActivity.shoutList.addOnScrollListener(new ListScrollListener(shoutActivity, 4));
                    shoutActivity.shoutList.setAdapter(shoutActivity.shoutAdapter);
                }

                // A timer left over from earlier is cancelled, purged and dropped so it does not
                // keep running alongside the fetch started below.
                if (shoutActivity.refreshTimer != null) {
                    shoutActivity.refreshTimer.cancel();
                    shoutActivity.refreshTimer.purge();
                    shoutActivity.refreshTimer = null;
                }

                ShoutAdapter shoutAdapter2 = shoutActivity.shoutAdapter;
                // The Handler is bound to the main thread that runs this callback, so anything the
                // fetcher posts through it runs on the UI thread.
                Handler handler = new Handler();
                // loading is set before the fetch starts, so a second pass through here cannot
                // start a parallel fetch while one is in progress.
                if (shoutAdapter2 != null && !shoutAdapter2.loading) {
                    shoutAdapter2.loading = true;
                    new ShoutFetcher(shoutAdapter2, false, true, shoutActivity, handler, null).start();
                }

                ActivityUtils.applyStyle(shoutActivity, shoutActivity.findViewById(R.id.act_shout_layout));
                // attachmentPending makes this check run at most once per activity instance; the
                // delayed task is posted only when nothing is stored under "disclaim_".
                if (!shoutActivity.attachmentPending) {
                    shoutActivity.attachmentPending = true;
                    if (AppHelper.readObjectFromFile(shoutActivity, "disclaim_") == null) {
                        shoutActivity.photoView.postDelayed(new RunnableDispatcher(shoutActivity, 17), 1500L);
                    }
                }
                break;
            case 5:
                // Returns exit=true only when exitRequested was set; otherwise the caller gets no
                // result.
                Warning warning = (Warning) holder;
                if (warning.exitRequested) {
                    Intent intent3 = new Intent();
                    intent3.putExtra("exit", true);
                    warning.setResult(Activity.RESULT_OK, intent3);
                }
                warning.finish();
                warning.overridePendingTransition(0, R.anim.activity_slide_to_right);
                break;
            case 6:
                // Codes 6 and 8 just close their activity with the slide-out transition and set no
                // result.
                Activity detailShoutActivity = (detail_shout_reply) holder;
                detailShoutActivity.finish();
                detailShoutActivity.overridePendingTransition(0, R.anim.activity_slide_to_right);
                break;
            case 7:
                pick_discussion_type pickType = (pick_discussion_type) holder;
                // selectedType above 0 means a type was picked (PickTypeClickListener stores 1, 2
                // or 3); with 0 no result is set, so the caller sees the default RESULT_CANCELED.
                if (pickType.selectedType > 0) {
                    Intent intent4 = new Intent();
                    intent4.putExtra("tipe", pickType.selectedType);
                    pickType.setResult(Activity.RESULT_OK, intent4);
                }
                pickType.finish();
                pickType.overridePendingTransition(0, R.anim.activity_slide_to_right);
                break;
            case 8:
                Activity reportActivity = (report) holder;
                reportActivity.finish();
                reportActivity.overridePendingTransition(0, R.anim.activity_slide_to_right);
                break;
            default:
                // Any code outside 0 to 8 lands here and is treated as signature_change; the text
                // under "sign" is returned only once initialized is set.
                signature_change signatureChange = (signature_change) holder;
                if (signatureChange.initialized) {
                    Intent intent5 = new Intent();
                    intent5.putExtra("sign", signatureChange.signatureText);
                    signatureChange.setResult(Activity.RESULT_OK, intent5);
                }
                signatureChange.finish();
                signatureChange.overridePendingTransition(0, R.anim.activity_slide_to_right);
                break;
        }
    }

    private final void onRepeatDeleteWarning(Animation animation) {}
    private final void onRepeatDiskusi(Animation animation) {}
    private final void onRepeatVoteItem(Animation animation) {}
    private final void onRepeatMain(Animation animation) {}
    private final void onRepeatShout(Animation animation) {}
    private final void onRepeatWarning(Animation animation) {}
    private final void onRepeatDetailReply(Animation animation) {}
    private final void onRepeatPickType(Animation animation) {}
    private final void onRepeatReport(Animation animation) {}
    private final void onRepeatSignature(Animation animation) {}
    private final void onStartDeleteWarning(Animation animation) {}
    private final void onStartVoteItem(Animation animation) {}
    private final void onStartShout(Animation animation) {}
    private final void onStartWarning(Animation animation) {}
    private final void onStartDetailReply(Animation animation) {}
    private final void onStartPickType(Animation animation) {}
    private final void onStartReport(Animation animation) {}
    private final void onStartSignature(Animation animation) {}
}
