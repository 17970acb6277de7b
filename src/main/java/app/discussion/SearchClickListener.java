/*
 * Handles the Search screen's search and back buttons. A non-blank query resets paging to the
 * first page (nextCursor -1) and starts runSearch with the trimmed text, the same path the
 * keyboard's search action takes in EditorActionListener.
 */
package app.discussion;

import android.view.View;

import com.evveria.ohm_vape.Activity.Search;

import strings.StringUtils;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Search search;

    public SearchClickListener(Search search, int kind) {
        this.kind = kind;
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: // the "search" button
                Search s = search;
                if (!StringUtils.textEquals(s.searchInput, "")) {
                    s.nextCursor = -1;
                    Search.runSearch(s,s.searchInput.getText().toString().trim());
                }
                break;
            default: // the back button
                search.onBackPressed();
                break;
        }
    }
}
