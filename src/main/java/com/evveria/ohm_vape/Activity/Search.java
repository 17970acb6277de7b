/*
 * Keyword search screen. runSearch is the entry point for a query: it clears old results on a
 * fresh search, disables the input, shows the loading panel and starts BackgroundRequestThread
 * with the keyword. isLoading and nextCursor decide whether a search may start. showLoading picks
 * the spinner or the empty view from the cursor.
 */
package com.evveria.ohm_vape.Activity;

import app.discussion.BackgroundRequestThread;
import app.discussion.EditorActionListener;
import app.discussion.SearchClickListener;

import app.util.AppUtils;

import app.detail.reply.TopicAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evveria.ohm_vape.R;

import ui.ActivityUtils;

public class Search extends RootActivity {
    /**
     * -1 means a fresh search with no page yet; -2 blocks any further runSearch call.
     */
    public long nextCursor = -1;
    public TopicAdapter resultAdapter;
    public View loadingPanel, progressBar, emptyView, searchButton;
    public boolean isLoading = false;
    public EditText searchInput;
    public RecyclerView resultList;
    public static final int NO_FLAGS6 = 0;

    /**
     * Calls are dropped while a request is in flight or once nextCursor is -2. For example, a
     * second tap while isLoading is true does nothing.
     */
    public static void runSearch(Search search, String keyword) {
        if (!search.isLoading) {
            if (search.nextCursor != -2L) {
                // A fresh search clears the previous results first
                if (search.nextCursor == -1L && search.resultAdapter != null && search.resultAdapter.items.size() > 0) {
                    TopicAdapter adapter = search.resultAdapter;
                    adapter.items.clear();
                    // Notify the adapter's observers that the data changed
                    adapter.notifyDataSetChanged();
                }

                // The input box is disabled before the request thread starts.
                search.searchInput.setEnabled(false);
                search.showLoading(true);
                // The Handler is created on the calling main thread, and the request thread gets
                // it to post its results through.
                Handler uiHandler = new Handler();
                BackgroundRequestThread s = new BackgroundRequestThread(search, keyword, uiHandler, 0);
                s.start();

            }
        }
    }

    public final void showLoading(final boolean show) {
        // The views are looked up lazily on the first call.
        if (this.loadingPanel == null) {
            this.loadingPanel = findViewById(R.id.loadingPanel);
            progressBar = loadingPanel.findViewById(R.id.loadingProgressBar);
            emptyView = loadingPanel.findViewById(R.id.loadingEmptyView);
        }
        if (show) {
            isLoading = true;
            loadingPanel.setVisibility(View.VISIBLE);
            // The progress bar is only used before the first page has been loaded
            if (nextCursor != -1L) {
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            isLoading = false;
            loadingPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        overridePendingTransition(R.anim.result_in, R.anim.result_out);
        setContentView(R.layout.search_activity);
        searchInput = findViewById(R.id.searchBox);
        searchButton = findViewById(R.id.doSearch);
        ActivityUtils.prepare(this);
        AppUtils.applyTypefaceRecursively(this, (ViewGroup) findViewById(R.id.discussionResultList));
        AppUtils.applyAppTypeface(this, findViewById(R.id.searchBox));
        ((View) searchButton.getParent()).setOnClickListener(new SearchClickListener(this, 0));
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 0));
        ((View) findViewById(R.id.closeIcon).getParent()).setOnClickListener(new SearchClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The transition is applied after closing, matching the one in onCreate.
        overridePendingTransition(R.anim.result_in, R.anim.result_out);
    }
}
