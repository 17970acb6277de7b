/*
 * Runs a chat-style shout list. sendMessage builds an outgoing ShoutPost, appends it to
 * shoutAdapter, schedules a scroll with AdapterRunnable, and passes the post and its list position
 * to ShoutSender. While the activity is started and an adapter exists, a Timer runs ShoutPollTask
 * on the adapter every 2 seconds; onStop and closeWithResult both cancel it. When the intent has
 * no "from" extra, an "img_cache" bitmap is shown as a fading background. On close, the overlay
 * container is saved as an image and its path is returned with RESULT_OK.
 */
package com.evveria.ohm_vape.Activity;

import app.detail.reply.ShoutAdapter;

import app.anim.AnimInterpolator;

import callbacks.ImageRequestListener;

import com.evveria.ohm_vape.R;

import app.discussion.ActivityAnimationListener;

import app.feed.CountryFetcher;
import app.feed.ShoutPollTask;
import app.feed.ShoutSender;

import app.util2.AppHelper;

import app.net.ImageLoader;

import model.Discussion;
import model.AttachedItem;
import model.ShoutPost;

import app.callbacks.AdapterRunnable;

import app.util.AppUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class ShoutActivity extends RootActivity {
    public static final int NONE;

    public EditText messageInput;
    public View sendButton;
    public View cameraButton;
    public RecyclerView shoutList;
    public ShoutAdapter shoutAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Non-null only while polling is scheduled, so null doubles as the "not running" flag that
     * onStart checks before creating a timer.
     */
    public Timer refreshTimer;
    public View emptyView;
    public boolean loggedIn = false;
    public boolean attachmentPending = false;
    /**
     * Stays true unless the intent carries "from". It selects both the background-image handling
     * in onCreate and the snapshot-and-result path in closeWithResult.
     */
    public boolean fromDiscussion = true;
    public boolean reloadOnResume = false;
    public View attachmentPanel;
    public ImageView photoPreview;
    public View closeButton;

    public TextView titleView;
    public ImageView photoView;
    /**
     * Set to null in sendMessage whenever a non-null tag has been turned into a reply attachment.
     */
    public Serializable pendingShout;
    public ViewGroup overlayContainer;
    public View replyPanel;

    static {
        NONE = 0;
    }

    /**
     * Sources starting with "http" or "ohm/" load through ImageLoader. Any other string is treated
     * as a local file path and decoded at a sampled size. Both branches use the screen width minus
     * a dimension resource as the target width, and both make the preview's parent visible.
     */
    public static void showAttachmentPreview(ShoutActivity activity, String source) {
        if (!source.startsWith("http") && !source.startsWith("ohm/")) {
            //Bukan URL: dibaca sebagai file lokal
            Bitmap bitmap = AppHelper.decodeSampledBitmap(source,
                    AppHelper.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(2131165353));
            activity.photoPreview.setImageBitmap(bitmap);
            AppUtils.setVisibilityIfChanged((View) activity.photoPreview.getParent(), View.VISIBLE);
        } else {
            ImageLoader request = AppUtils.loadImage(activity.photoPreview, source,
                    AppHelper.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(2131165353),
                    false, 0, 0, true);
            // Context and listener are assigned before load() so the request already has them when
            // loading begins.
            request.context = activity;
            request.listener = new ImageRequestListener(4, activity, request);
            request.load();
            AppUtils.setVisibilityIfChanged((View) activity.photoPreview.getParent(), View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shout_window);
        overridePendingTransition(0, 0);

        // Only the presence of the extra matters, not its value.
        if (this.getIntent().hasExtra("from")) fromDiscussion = false;

        if (fromDiscussion) {
            // Without "img_cache", no background is drawn and no animation listener is attached in
            // discussion mode.
            if (getIntent() != null && getIntent().hasExtra("img_cache")) {
                photoView = (ImageView) findViewById(R.id.backgroundView);

                Bitmap myBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("img_cache"));

                photoView.setImageBitmap(myBitmap);

                Animation animation = AnimationUtils.loadAnimation(this, R.anim.fadein);
                animation.setInterpolator(new AnimInterpolator(1));
                animation.setDuration(500);
                photoView.startAnimation(animation);


                // The first child of voteOverlayContainer is made visible while the background is
                // still fading in over 500 ms.
                ViewGroup overlayView = findViewById(R.id.voteOverlayContainer);
                View panelView = overlayView.getChildAt(0);
                panelView.setVisibility(View.VISIBLE);

                animation.setAnimationListener(new ActivityAnimationListener(this, 4));
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Both guards must pass: a timer already running is not replaced, and nothing is scheduled
        // until shoutAdapter exists. The first poll runs after 2000 ms and then repeats every 2000
        // ms. The Handler is created here on the calling thread's looper for the task to use.
        if (refreshTimer == null) {
            if (shoutAdapter != null) {
                Handler handler = new Handler();
                refreshTimer = new Timer();

                TimerTask doAsynchronousTask = new ShoutPollTask(shoutAdapter, this, handler);
                refreshTimer.schedule(doAsynchronousTask, 2000, 2000);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // A cancelled Timer cannot take new tasks, so the field is nulled to let the next onStart
        // build a fresh one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
    }

    @Override
    public final void onBackPressed() {
        // When the overlay's parent is showing, back hides it and still performs the default back
        // action; otherwise closeWithResult handles the close.
        if (overlayContainer != null && ((View) overlayContainer.getParent()).getVisibility() == View.VISIBLE) {
            ((View) overlayContainer.getParent()).setVisibility(View.GONE);
            super.onBackPressed();

        } else {
            closeWithResult();
        }
    }

    /**
     * Stops polling first, then starts CountryFetcher with code 1, then finishes. In discussion
     * mode it captures voteOverlayContainer to an image and puts the path in "img_cache". It adds
     * "login" only when loggedIn is true. setResult is called before super.onBackPressed so the
     * result goes back with the finishing activity.
     */
    public final void closeWithResult() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }

        CountryFetcher tmpFeed = new CountryFetcher(this, 1);
        tmpFeed.start();

        //Tangkap layer ke bawah
        if (fromDiscussion) {
            View backgroundImage = findViewById(R.id.voteOverlayContainer);
            String resultPath = AppHelper.saveViewAsImage(getApplicationContext(), "DiskusiActivity", backgroundImage);

            Intent shoutIntent = new Intent();
            if (loggedIn) shoutIntent.putExtra("login", loggedIn);
            shoutIntent.putExtra("img_cache", resultPath);
            setResult(RESULT_OK, shoutIntent);

            super.onBackPressed();
            this.overridePendingTransition(0, 0);
        } else {
            // Outside discussion mode no result is set, and the exit uses the make_big enter
            // animation with a resource id for the exit.
            super.onBackPressed();

            this.overridePendingTransition(R.anim.make_big, 2130772023);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * message must be non-null; an empty string adds nothing. The tag decides the reply
     * attachment. A ShoutPost tag copies its fields and maps type 2 to 2 and any other type to 3.
     * A Discussion tag gives type 2 with its title as text. A String tag is a photo source with id
     * -1 and type 1. Any other non-null tag yields an AttachedItem left at its defaults.
     */
    public final void sendMessage(String message, Serializable tag) {
        if (message.isEmpty()) return;

        ShoutPost newShout = new ShoutPost();

        //Siapkan post baru
        newShout.state = 2;
        // Every new local post gets the same state 2, type 1 and id 2; ShoutSender is handed the
        // list position, not a unique id.
        newShout.type = 1;
        newShout.user = app.gaUser;
        newShout.text = message;
        newShout.outgoing = true;
        newShout.time = System.currentTimeMillis();
        newShout.id = 2;

        if (tag != null) {
            AttachedItem replyTo = new AttachedItem();

            if (tag instanceof ShoutPost) {
                replyTo.id = ((ShoutPost) tag).id;
                // For example, a tagged post of type 2 gives reply type 2, while types 0 or 1 give
                // reply type 3.
                replyTo.type = ((ShoutPost) tag).type == 2 ? 2 : 3;
                replyTo.user = ((ShoutPost) tag).user;
                replyTo.text = ((ShoutPost) tag).text;
                replyTo.time = ((ShoutPost) tag).time;
                replyTo.imageUrl = ((ShoutPost) tag).imageUrl;

            } else if (tag instanceof Discussion) {
                replyTo.id = ((Discussion) tag).id;
                replyTo.type = 2;
                replyTo.user = ((Discussion) tag).getUser();
                replyTo.text = ((Discussion) tag).title;
                replyTo.time = ((Discussion) tag).time;

            } else if (tag instanceof String) { //berupa photo
                replyTo.id = -1;
                replyTo.type = 1;
                replyTo.imageUrl = (String) tag;

                //Hilangkan attachment panel
                AppUtils.setVisibilityIfChanged((View) photoPreview.getParent(), View.GONE);
                photoPreview.setTag(null);
            }

            newShout.reply = replyTo;
            pendingShout = null;

            if (replyPanel != null) replyPanel.setVisibility(View.GONE);
        }

        //Tambahkan ke list
        shoutAdapter.items.add(newShout);
        // The index passed is the new last slot; with 4 items before the add, the post lands at
        // index 4.
        shoutAdapter.notifyItemInserted(shoutAdapter.items.size() - 1);

        // outgoing was set to true above, so this always posts and recyclerView must be non-null.
        if (newShout.outgoing || (shoutAdapter.recyclerView != null && shoutAdapter.recyclerView.getTag() == null)) {
            shoutAdapter.recyclerView.postDelayed(new AdapterRunnable(shoutAdapter, 11), 200);
        }

        //Kosongkan inputan
        messageInput.setText("");


        //Siapkan sending
        ShoutAdapter adapter = shoutAdapter;
        // Taken right after the add, so it is the new post's index; for example, 3 existing items
        // give position 3.
        int position = adapter.items.size() - 1;
        Handler handler = new Handler();

        // The handler is created on the calling thread, which for a UI send is the main thread.
        new ShoutSender(this, newShout, position, handler, adapter).start();
    }
}
