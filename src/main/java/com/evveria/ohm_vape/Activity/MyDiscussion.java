/*
 * Lists the user's own discussions, or the liked ones when the "liked" extra is present, in a
 * RecyclerView filled by BackgroundTask 7. showLoading switches a shared loading panel between a
 * progress bar and an empty view and keeps isLoading in step. nextCursor decides both which of the
 * two is shown and whether onCreate starts a load.
 */
package com.evveria.ohm_vape.Activity;

import actions.ActionClickListener;

import app.ui.BackgroundTask;

import app.util.AppUtils;

import app.detail.reply.TopicAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveria.ohm_vape.R;

import ui.ActivityUtils;

public class MyDiscussion extends RootActivity {
    /**
     * -1 means no page has been loaded yet; -2 makes onCreate skip the initial load.
     */
    public long nextCursor = -1;
    public TopicAdapter discussionAdapter;
    public View loadingPanel, progressBar, emptyView, toolbarView;
    public boolean isLoading = false, showLikedOnly = false;
    public RecyclerView discussionList;
    public static final int NO_FLAGS3 = 0;

    public final void showLoading(final boolean show) {
        // The panel and its two children are looked up once, on the first call.
        if (this.loadingPanel == null) {
            this.loadingPanel = findViewById(R.id.loadingPanel);
            progressBar = this.loadingPanel.findViewById(R.id.loadingProgressBar);
            emptyView = this.loadingPanel.findViewById(R.id.loadingEmptyView);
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
        this.setContentView(R.layout.my_discussion_activity);
        // Called after setContentView because it looks up the nav icon in this layout.
        bindNavIcon();
        ActivityUtils.prepare(this);
        AppUtils.applyTypefaceRecursively(this, (ViewGroup) findViewById(R.id.discussionResultList));
        AppUtils.applyAppTypeface(this, findViewById(R.id.title));
        AppUtils.createSignInClient(this);
        // Only the presence of "liked" matters; its value is not read.
        if (getIntent() != null && getIntent().hasExtra("liked")) {
            showLikedOnly = true;
            ((TextView)findViewById(R.id.title)).setText(R.string.my_liked_title);
        }
        if (this.nextCursor != -2) {
            this.showLoading(true);
            // The no-argument Handler binds to the current main-thread looper, so the task can
            // post its results back to the UI.
            Handler uiHandler = new Handler();
            BackgroundTask getList = new BackgroundTask(this, uiHandler, 7);
            getList.start();
        }
        ((View) (findViewById(R.id.closeIcon).getParent().getParent())).setOnClickListener(new ActionClickListener(this, 3));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super, so it applies to this closing screen.
        overridePendingTransition(R.anim.result_in, R.anim.result_out);
    }
}
