/*
 * Shows a screen where the user writes a reason for reporting a discussion or a reply, taken from
 * the intent extra "reply" and cast to Discussion when an "isDiskusi" extra is present, or to
 * Reply otherwise. onCreate binds the views and gives six buttons a ReportClickListener each, with
 * codes 0 to 5. submitReply disables input through setInputEnabled and starts a
 * BackgroundRequestThread in mode 1. The busy flag that setInputEnabled sets blocks further
 * submits and the back exit while a request runs. onBackPressed first closes the reply panel if it
 * is open; otherwise it plays an exit animation handled by ActivityAnimationListener.
 */
package com.evveria.ohm_vape.Activity;

import app.discussion.ActivityAnimationListener;
import app.discussion.BackgroundRequestThread;
import app.discussion.ReportClickListener;

import model.Discussion;
import model.Reply;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.evveria.ohm_vape.R;

/**
 * Report screen for either a discussion or a reply. reportedId holds the id of the reported item and
 * stays -1 until onCreate reads it from the intent.
 */
public class report extends RootActivity {
    /**
     * messageInput and doneButton are found inside replyPanel, and backButton is searched in the
     * whole window rather than under rootView.
     */
    public View rootView, sendButton, photoButton, emojiButton, cancelButton, backButton, replyPanel, doneButton;
    public EditText messageInput;
    public boolean busy = false;
    /**
     * True only when the intent carries an "isDiskusi" extra, whatever its value; it decides
     * whether reportedId came from a Discussion or from a Reply.
     */
    public boolean isDiskusi = false;
    public int reportedId = -1;
    /**
     * Read by onBackPressed: while true, back closes the reply panel and shows the send and photo
     * buttons again instead of leaving the screen.
     */
    public boolean replyPanelShow = false;


    /**
     * Static, so the activity is passed in explicitly. When busy is already set it does nothing,
     * so repeated taps during a request start only one thread. The Handler uses the calling
     * thread's Looper, so this must be called from a thread that has one, such as the UI thread.
     */
    public static void submitReply(report parent, String msg) {
        if (!parent.busy) {
            parent.setInputEnabled(false);
            Handler handler = new Handler();
            BackgroundRequestThread thread = new BackgroundRequestThread(parent, msg, handler, 1);
            thread.start();

        }
    }

    /**
     * busy is always the inverse of enabled: setInputEnabled(false) sets busy to true and disables
     * all seven controls. Only photo, send and emoji are dimmed to half alpha; cancel, back, done
     * and the text field are disabled but keep full alpha.
     */
    public final void setInputEnabled(boolean enabled) {
        this.busy = !enabled;
        sendButton.setEnabled(enabled);
        photoButton.setEnabled(enabled);
        cancelButton.setEnabled(enabled);
        backButton.setEnabled(enabled);
        emojiButton.setEnabled(enabled);
        doneButton.setEnabled(enabled);
        messageInput.setEnabled(enabled);

        photoButton.setAlpha(enabled ? 1.0f : 0.5f);
        sendButton.setAlpha(enabled ? 1.0f : 0.5f);
        emojiButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public static final int resultOk = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setBackgroundDrawable(null);
        overridePendingTransition(2130771996, 0);

        setContentView(2131492907);
        this.rootView = findViewById(R.id.rootview);
        this.sendButton = rootView.findViewById(R.id.submit_button);
        this.photoButton = rootView.findViewById(R.id.photo_button);
        this.emojiButton = rootView.findViewById(R.id.emoji_button);
        this.cancelButton = rootView.findViewById(R.id.cancel_button);
        this.replyPanel = rootView.findViewById(R.id.panel_report);
        this.messageInput = (EditText) replyPanel.findViewById(R.id.reasonReport);
        this.doneButton = replyPanel.findViewById(R.id.done_button);
        this.backButton = findViewById(R.id.back_button);
        // Both branches read the same "reply" extra, and only the cast differs. Any exception
        // closes the screen, and return skips the animation and listener setup. This covers a
        // missing extra (null, then a NullPointerException on .id) and an object of the other type
        // (ClassCastException).
        try {
            if (getIntent().hasExtra("isDiskusi")) {
                isDiskusi = true;
                Discussion discussion = (Discussion) getIntent().getSerializableExtra("reply");
                this.reportedId = discussion.id;
            } else {
                Reply reply = (Reply) getIntent().getSerializableExtra("reply");
                this.reportedId = reply.id;
            }
        }catch (Exception exception){
            finish();
            return;
        }

        Animation showAnim = AnimationUtils.loadAnimation(getApplicationContext(), 2130772019);
        rootView.startAnimation(showAnim);
        // Codes 0 to 5 map in order to send, photo, emoji, done, cancel and back, and
        // ReportClickListener chooses its action from the code.
        this.sendButton.setOnClickListener(new ReportClickListener(this,0));
        this.photoButton.setOnClickListener(new ReportClickListener(this,1));
        this.emojiButton.setOnClickListener(new ReportClickListener(this,2));
        this.doneButton.setOnClickListener(new ReportClickListener(this,3));
        this.cancelButton.setOnClickListener(new ReportClickListener(this,4));
        this.backButton.setOnClickListener(new ReportClickListener(this,5));
    }

    @Override
    public final void onBackPressed() {
        // This check comes before the busy check, so back still closes an open panel while a
        // request is running.
        if(this.replyPanelShow){
            this.replyPanelShow = false;
            replyPanel.setVisibility(View.GONE);
            this.sendButton.setVisibility(View.VISIBLE);
            this.photoButton.setVisibility(View.VISIBLE);

            return;
        }
        if (this.busy)
            return;
        // What happens when the exit animation ends is left to ActivityAnimationListener with code
        // 8; while busy, back does nothing at all.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), 2130772018);
        rootView.startAnimation(animation);
        animation.setAnimationListener(new ActivityAnimationListener(this, 8));
    }
}
