/*
 * Shows one ShoutPost from the "attached" extra: the author name, a relative time, the text and an
 * optional photo. The dismiss area, back button, close button and photo each get
 * ShoutReplyClickListener, with codes 0 to 3 in that order. The root view animates in on start.
 * Back fades it out over 200 ms and hands off to ActivityAnimationListener code 6.
 */
package com.evveria.ohm_vape.Activity;

import com.evveria.ohm_vape.R;

import app.discussion.ActivityAnimationListener;
import app.discussion.AnimationStartListener;
import app.discussion.ShoutReplyClickListener;

import app.util2.AppHelper;

import model.ShoutPost;

import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class detail_shout_reply extends RootActivity {
    public static final int NONE;

    public View rootView, dismissArea, backButton, closeButton;
    public ImageView photoView;
    public TextView nameView;
    public TextView timeView;
    public TextView messageView;
    public EditText replyInput;

    public ShoutPost shout;

    public Intent sourceIntent;

    static {
        NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) finish();
        if (!getIntent().hasExtra("attached")) finish();
        shout = (ShoutPost) getIntent().getSerializableExtra("attached");

        // These two checks return before any layout is set; later lines read shout.user.name.
        if (shout == null) { finish(); return; }
        if (shout.user == null) { finish(); return; }

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setBackgroundDrawable(null);

        overridePendingTransition(R.anim.fade, 0);

        setContentView(R.layout.activity_detail_shout_reply);

        rootView = findViewById(R.id.voteOverlayContainer);
        dismissArea = rootView.findViewById(R.id.dialog_dismiss_area);
        backButton = findViewById(R.id.backButton);
        photoView = findViewById(R.id.photoView);
        nameView = findViewById(R.id.nameView);
        timeView = findViewById(R.id.timeView);
        messageView = findViewById(R.id.messageView);

        replyInput = findViewById(R.id.replyInput);
        closeButton = findViewById(R.id.closeButton);

        dismissArea.setOnClickListener(new ShoutReplyClickListener(this, 0));
        backButton.setOnClickListener(new ShoutReplyClickListener(this, 1));
        closeButton.setOnClickListener(new ShoutReplyClickListener(this, 2));

        // A null or whitespace-only imageUrl hides the photo, and the photo then gets no click
        // listener.
        if (shout.imageUrl == null || shout.imageUrl.trim().isEmpty()) {
            photoView.setVisibility(View.GONE);
        } else {
            photoView.setVisibility(View.VISIBLE);

            // The target width is the view's current width minus 70.
            AppUtils.loadImage(photoView, shout.imageUrl, photoView.getWidth() - 70,
                    false, 0, 0, false);
            photoView.setOnClickListener(new ShoutReplyClickListener(this, 3));
            AppHelper.disableTouch(photoView);
        }

        nameView.setText(shout.user.name);
        // The time is shown relative to now, not as a fixed date.
        timeView.setText(AppHelper.formatRelativeTime(this, shout.time));
        messageView.setText(shout.text);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.appear);
        rootView.startAnimation(animation);
        // The start listener with code 2 is attached after the animation has already been started.
        animation.setAnimationListener(new AnimationStartListener(2));
    }

    @Override
    public final void onBackPressed() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        animation.setDuration(200);
        rootView.startAnimation(animation);
        animation.setAnimationListener(new ActivityAnimationListener(this, 6));
    }
}
