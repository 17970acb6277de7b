/*
 * Shows a full-screen prompt with a caption and yes/no buttons; the texts come from the "caption",
 * "yes" and "no" extras. If there is no "caption" extra, the layout's own texts and the "aged_"
 * prefix stay. Yes goes to WarningClickListener code 0, and the optional read label to code 1. No
 * goes to ActionClickListener code 5. Back does nothing until closable is true; after that it
 * fades the view out and hands off to ActivityAnimationListener code 5.
 */
package com.evveria.ohm_vape.Activity;

import actions.ActionClickListener;

import com.evveria.ohm_vape.R;

import app.discussion.ActivityAnimationListener;
import app.discussion.AnimationStartListener;
import app.discussion.WarningClickListener;

import app.util2.AppHelper;

import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

public class Warning extends RootActivity {
    public static final int NONE;

    public View rootView;
    public TextView captionView;
    public Button yesButton;
    public Button noButton;
    public TextView readLabel;

    public boolean readFlag;
    public boolean closable = false;

    /**
     * Kept only when "caption" is absent; otherwise it is overwritten by the "filename" extra.
     */
    public String filenamePrefix = "aged_";
    public String caption;
    public String yesText;
    public String noText;

    /**
     * Both start false and are not changed anywhere in this class.
     */
    public boolean exitRequested = false, agreed = false;

    static {
        NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setBackgroundDrawable(null);

        this.overridePendingTransition(R.anim.fade, 0);

        setContentView(R.layout.activity_warning);

        this.bindNavIcon();

        rootView = findViewById(R.id.rootView);
        yesButton = rootView.findViewById(R.id.yesButton);
        noButton = rootView.findViewById(R.id.noButton);
        captionView = rootView.findViewById(R.id.captionView);
        readLabel = rootView.findViewById(R.id.readLabel);

        AppUtils.applyTypefaceRecursively(this, (ViewGroup) rootView);

        if (getIntent() != null && getIntent().hasExtra("caption")) {
            caption = getIntent().getStringExtra("caption");
            yesText = getIntent().getStringExtra("yes");
            noText = getIntent().getStringExtra("no");

            filenamePrefix = getIntent().getStringExtra("filename");
            // readFlag is read only inside this branch, so without a caption the read label stays
            // in its layout state and gets no listener.
            readFlag = getIntent().getBooleanExtra("read", false);
            if (readFlag) readLabel.setVisibility(View.VISIBLE);

            captionView.setText(caption);
            yesButton.setText(yesText);
            noButton.setText(noText);
        }

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.appear);
        rootView.startAnimation(animation);
        animation.setAnimationListener(new AnimationStartListener(1));

        yesButton.setOnClickListener(new WarningClickListener(this, 0));

        if (readFlag) {
            readLabel.setOnClickListener(new WarningClickListener(this, 1));
            AppHelper.disableTouch(readLabel);
        }

        noButton.setOnClickListener(new ActionClickListener(this, 5));
    }

    @Override
    public final void onBackPressed() {
        // Back is swallowed until closable becomes true.
        if (!closable) return;

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        animation.setDuration(200);
        rootView.startAnimation(animation);
        animation.setAnimationListener(new ActivityAnimationListener(this, 5));
    }
}
