/*
 * Shows a dialog-style chooser. It applies the app typeface to the whole root view, fades the root
 * in, and routes every click to PickTypeClickListener. The choice itself is handled by that
 * listener, not in this class. Back always fades the root out over 200 ms and hands off to
 * ActivityAnimationListener code 7.
 */
package com.evveria.ohm_vape.Activity;

import com.evveria.ohm_vape.R;

import app.discussion.ActivityAnimationListener;
import app.discussion.AnimationStartListener;
import app.discussion.PickTypeClickListener;

import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Chooser with three options, a dismiss area and a back button. selectedType starts at -1.
 */
public class pick_discussion_type extends RootActivity {
    public View rootView;
    public View backButton;

    public View dismissArea, secondOption, thirdOption, fourthOption;

    public int selectedType = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) finish();

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setBackgroundDrawable(null);

        overridePendingTransition(R.anim.fade, 0);

        setContentView(R.layout.activity_pick_discussion_type);

        rootView = findViewById(R.id.rootView);
        dismissArea = rootView.findViewById(R.id.dialog_dismiss_area);

        secondOption = rootView.findViewById(R.id.secondOption);
        thirdOption = rootView.findViewById(R.id.thirdOption);
        fourthOption = rootView.findViewById(R.id.fourthOption);

        // Runs after the option views are found and before any listener is attached, so every text
        // view in the root gets the typeface.
        AppUtils.applyTypefaceRecursively(this, (ViewGroup) rootView);
        dismissArea = rootView.findViewById(R.id.dialog_dismiss_area);
        backButton = findViewById(R.id.backButton);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.appear);
        rootView.startAnimation(animation);
        // The start listener with code 3 is attached after the animation has already been started
        // on rootView.
        animation.setAnimationListener(new AnimationStartListener(3));

        // Listener codes: 0 for the dismiss area, 1 for back, and 2 to 4 for the options.
        dismissArea.setOnClickListener(new PickTypeClickListener(this, 0));
        backButton.setOnClickListener(new PickTypeClickListener(this, 1));

        secondOption.setOnClickListener(new PickTypeClickListener(this, 2));
        thirdOption.setOnClickListener(new PickTypeClickListener(this, 3));
        fourthOption.setOnClickListener(new PickTypeClickListener(this, 4));
    }

    /**
     * There is no guard here, so each back press starts a new fade on rootView.
     */
    @Override
    public final void onBackPressed() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        animation.setDuration(200);
        rootView.startAnimation(animation);
        animation.setAnimationListener(new ActivityAnimationListener(this, 7));
    }
}
