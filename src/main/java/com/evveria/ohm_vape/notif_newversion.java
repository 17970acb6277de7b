/*
 * New-version notice screen. onCreate colours the status bar and binds the update and later
 * buttons to NewVersionClickListener with modes 0 and 1. It then starts a BackgroundTask in mode 1
 * on a main-thread Handler. A back press starts the panel's slide-down and finishes at once with a
 * zoom-out exit.
 */
package com.evveria.ohm_vape;

import app.ui.BackgroundTask;
import app.ui.NewVersionClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class notif_newversion extends Activity {


    public View btnUpdate, btnLater;

	public View panel;

	@Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notif_new_version);

        // Status bar colour
        Window window = getWindow();
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent status flag cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(2131099715));


        panel = findViewById(R.id.ses_buttonsView);

        // Onclick
        btnUpdate = findViewById(R.id.update);
        btnLater = findViewById(R.id.later);
        btnUpdate.setOnClickListener(new NewVersionClickListener(this, 0));
        btnLater.setOnClickListener(new NewVersionClickListener(this, 1));

        Handler handler = new Handler();
        new BackgroundTask(this,handler,1).start();
    }

	@Override
	public final void onBackPressed() {
		Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_slide_down);
		panel.startAnimation(startAnimation);
		// The activity finishes right after the slide starts, using dialog_zoom_out as its exit
		// transition and no enter animation for the screen beneath.
		super.onBackPressed();
		overridePendingTransition(0, R.anim.dialog_zoom_out);
	}
}
