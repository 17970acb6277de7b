/*
 * Shows a delete-account confirmation as a transparent, dialog-style screen. onCreate inflates the
 * panel, applies the app typeface to every child view and slides the panel up. It then gives both
 * buttons the same listener class and tells them apart by a mode argument. Back presses do nothing
 * until confirmed becomes true.
 */
package com.evveria.ohm_vape.Activity;

import app.discussion.DeleteAccountClickListener;
import app.discussion.AnimationStartListener;
import app.discussion.ActivityAnimationListener;

import app.util.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.evveria.ohm_vape.R;

public class DeleteAkunWarning extends RootActivity
{
    public static final int DEFAULT_MODE=0;
    public Button btnCancel;
    public Button btnDelete;
    public View rootView;
    public boolean confirmed=false;
    public boolean deleteRequested=false, idle=true;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing the drawable right after setting it leaves the window with no background, so
        // only the inflated panel is drawn over the screen beneath.
        window.setBackgroundDrawable(null);

        overridePendingTransition(R.anim.dialog_zoom_in, 0);
        setContentView(R.layout.diskusi_delete);
        setupLayout();
        rootView=findViewById(R.id.delete_accWarning);
        btnDelete=rootView.findViewById(R.id.dccw_delete);
        btnCancel= rootView.findViewById(R.id.dccw_cancel);

		AppUtils.applyTypefaceRecursively(this, (ViewGroup)rootView);

		Animation startAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_slide_up);
        rootView.startAnimation(startAnimation);
        startAnimation.setAnimationListener(new AnimationStartListener(0));

        // Onclick
        btnDelete.setOnClickListener(new DeleteAccountClickListener(this, 0));
        // Both buttons share DeleteAccountClickListener; the second argument, 0 for delete and 1
        // for cancel, picks the behaviour.
        btnCancel.setOnClickListener(new DeleteAccountClickListener(this, 1));
    }

    @Override
    public final void onBackPressed(){
        // Back is ignored while confirmed is false. Once it is true, the panel slides down over
        // 200 ms and ActivityAnimationListener in mode 0 receives the animation events.
        if(!confirmed)return;
        Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_slide_down);
        animation.setDuration(200);
        rootView.startAnimation(animation);
        animation.setAnimationListener(new ActivityAnimationListener(this, 0));
    }
}
