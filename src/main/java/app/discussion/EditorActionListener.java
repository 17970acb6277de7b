/*
 * Routes a keyboard action to one of three screens chosen by kind; target is cast to that screen,
 * so kind and target must agree. Kinds 0 and 1 return true only when they acted, which leaves the
 * IME's default handling to other actions and to rejected input. The SearchView kind always
 * resubmits the current query and returns true.
 */
package app.discussion;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.evveria.ohm_vape.Activity.Search;
import com.evveria.ohm_vape.Activity.insert_photo_options;

import strings.StringUtils;

/**
 * IME action handling: kind 0 starts a search in Search, kind 1 takes
 * a ".jpg" URL in insert_photo_options and closes it, any other kind
 * hands the action to a SearchView.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public EditorActionListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search s = (Search)target;
                    // Blank input does nothing and returns false. A new search resets nextCursor
                    // to -1 so the first page loads, the same way SearchClickListener's search
                    // button does.
                    if (!StringUtils.textEquals(s.searchInput, "")) {
                        s.nextCursor = -1;
                        Search.runSearch(s, s.searchInput.getText().toString().trim());
                        handled = true;
                    }
                }
                return handled;
            }
            case 1:
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    insert_photo_options s = (insert_photo_options)this.target;
                    if (!s.urlInput.getText().toString().trim().isEmpty() && s.urlInput.getText().toString().trim().startsWith("http") && s.urlInput.getText().toString().trim().endsWith(".jpg")) {
                        s.urlMode = false;
                        s.photoUrl = s.urlInput.getText().toString().trim();
                        s.onBackPressed();
                        handled = true;
                    }
                }
            return handled;
            default:
                SearchView searchView = (SearchView) target;
                searchView.setQuery(searchView.getQuery(), true);
                return true;
        }
    }
}
