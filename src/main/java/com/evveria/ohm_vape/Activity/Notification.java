/*
 * Shows the notification list in a RecyclerView filled by BackgroundTask 8, using the same
 * loading-panel and cursor scheme as the discussion list. onCreate starts the first load and gives
 * the close icon's grandparent ActionClickListener index 4. The nav icon is not bound here, but
 * RootActivity.onResume still binds it.
 */
package com.evveria.ohm_vape.Activity;

import app.ui.BackgroundTask;

import app.util.AppUtils;

import app.detail.reply.ReplyAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evveria.ohm_vape.R;

import ui.ActivityUtils;

import actions.ActionClickListener;

public class Notification extends RootActivity {
    /**
     * -1 before any page is loaded; -2 stops onCreate from starting a load.
     */
    public long nextCursor = -1;
    public ReplyAdapter notificationAdapter;
    public View loadingPanel, progressBar, emptyView, toolbarView;
    public boolean isLoading = false;
    public RecyclerView notificationList;
    public static final int NO_FLAGS4 = 0;
    public final void showLoading(boolean show) {
        // The views are resolved lazily on the first call and reused after that.
        if (this.loadingPanel == null) {
            this.loadingPanel = findViewById(R.id.loadingPanel);
            this.progressBar = this.loadingPanel.findViewById(R.id.loadingProgressBar);
            this.emptyView = this.loadingPanel.findViewById(R.id.loadingEmptyView);
        }
        if (show) {
            this.isLoading = true;
            this.loadingPanel.setVisibility(View.VISIBLE);
            // The progress bar is only used before the first page has been loaded
            if (nextCursor != -1L) {
                this.progressBar.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.progressBar.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            }
        } else {
            this.isLoading = false;
            this.loadingPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        overridePendingTransition(R.anim.result_in, R.anim.result_out);
        setContentView(R.layout.notification_activity);
        ActivityUtils.prepare(this);
        AppUtils.applyTypefaceRecursively(this, (ViewGroup) findViewById(R.id.discussionResultList));
        AppUtils.applyAppTypeface(this, findViewById(R.id.title));
        AppUtils.createSignInClient(this);
        // showLoading(true) runs before the task starts, so isLoading is already true while the
        // task runs.
        if (this.nextCursor != -2) {
            this.showLoading(true);
            // Created on the main thread, so the task can post its results back to it.
            Handler uiHandler = new Handler();
            BackgroundTask getList = new BackgroundTask(this, uiHandler, 8);
            getList.start();
        }
        ((View) (findViewById(R.id.closeIcon).getParent().getParent())).setOnClickListener(new ActionClickListener(this, 4));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed, matching the transition set in onCreate.
        overridePendingTransition(R.anim.result_in, R.anim.result_out);
    }
}
