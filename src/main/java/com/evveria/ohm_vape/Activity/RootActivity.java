/*
 * Base activity for the app's screens. It keeps the App instance, offers activityHelper for
 * launching screens for a result, and manages the nav icon. The icon is looked up once, given a
 * ClickHandler once, and tinted with the accent colour while app.notifyEnabled is true. Each nav
 * icon update also starts BackgroundTask 5 when app.gaSynced is set, then clears that flag.
 */
package com.evveria.ohm_vape.Activity;

import app.tasks2.BackgroundTask;

import app.discussion.ClickHandler;

import app.util.AppUtils;

import helpers.ActivityHelper;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.core.content.ContextCompat;

import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.R;

import base.BaseActivity;

public class RootActivity extends BaseActivity {
    public App app;
    public ImageView navIcon;
    public static final int NO_FLAGS = 0;
    /**
     * Built at construction, before onCreate; MainActivity.launchForResult launches through it.
     */
    public final ActivityHelper activityHelper = new ActivityHelper(this, new ActivityResultContracts.StartActivityForResult());

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        app = (App) getApplication();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again if still null, so the checks below can rely on app.
        if (app == null) {
            app = (App) getApplication();
        }
        // userId must be non-null whenever gaUser is set. The nav container is shown only for a
        // non-blank id.
        if (app.gaUser != null && !app.gaUser.userId.trim().equals("")) {
            bindNavIcon();
            if (navIcon != null)
                AppUtils.setVisibilityIfChanged((View) navIcon.getParent(), View.VISIBLE);
        }
        // Does nothing when the icon is already bound; otherwise it binds the icon for users
        // without an id as well.
        bindNavIcon();
        // The tint follows notifyEnabled again on return, e.g. after the notification list.
        updateNavIcon();
    }

    public final void bindNavIcon() {
        // If the layout has no navIcon, the lookup yields null and is retried on each call.
        if (navIcon == null) {
            navIcon = findViewById(R.id.navIcon);
            updateNavIcon();
        }
    }

    // Tints the nav icon while notifications are pending and starts a pending sync
    public final void updateNavIcon() {
        if (navIcon != null) {
            // A null tag on the icon means the click listener is not set yet, so the listener is
            // attached only once.
            if (navIcon.getTag() == null) {
                View v = (View) navIcon.getParent();
                v.setOnClickListener(new ClickHandler(this, 3));
                navIcon.setTag(true);
            }
            // The parent's tag marks that a tint was applied. Trace: with notifyEnabled false and
            // a null tag, the icon is tinted here, then the next block clears the tint, so the end
            // result is a tint exactly when notifyEnabled is true.
            if (app.notifyEnabled || ((View) navIcon.getParent()).getTag() == null) {
                final int color = ContextCompat.getColor(getApplicationContext(), R.color.colorAccent);
                navIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                ((View) navIcon.getParent()).setTag(true);
            }
            if (!app.notifyEnabled && (View) navIcon.getParent() != null) {
                navIcon.clearColorFilter();
                ((View) navIcon.getParent()).setTag(null);
            }
            // gaSynced is consumed: the task starts and the flag is reset, so the task runs once
            // each time the flag is set.
            if (app.gaSynced) {
                BackgroundTask gaSynced = new BackgroundTask(this, 5);
                gaSynced.start();
                app.gaSynced = false;
            }
        }
    }
}
