/*
 * Inflates the splash layout, creates the handler, and then starts BackgroundTask with code 3 on
 * this activity.
 */
package com.evveria.ohm_vape.Activity;

import com.evveria.ohm_vape.R;

import app.tasks2.BackgroundTask;

import android.os.Bundle;
import android.os.Handler;

public class Splash extends RootActivity {

    public Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler = new Handler();
        new BackgroundTask(this, 3).start();
    }
}
