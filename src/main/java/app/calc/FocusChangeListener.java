package app.calc;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import strings.StringUtils;

public final class FocusChangeListener
        implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    /**
     * Kind 0 expects a CalculatorFragment target; any other kind expects a SearchView.
     */
    public FocusChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                CalculatorFragment fragment = (CalculatorFragment) this.target;
                if (hasFocus) {
                    fragment.inputUnderline.setAlpha(1.0f);
                    return;
                } else if (StringUtils.textEquals(fragment.inputField, "")) {
                    fragment.inputUnderline.setAlpha(0.6f);
                    return;
                } else {
                    return;
                }
            default:
                SearchView searchView = (SearchView) this.target;
                // Forwards the event with the SearchView itself as the source view. The query-text
                // focus listener is package-private in SearchView; its query field's own listener
                // is the public way to it, and forwards the same way.
                View.OnFocusChangeListener listener = searchView.findViewById(androidx.appcompat.R.id.search_src_text).getOnFocusChangeListener();
                if (listener != null) {
                    listener.onFocusChange(searchView, hasFocus);
                    return;
                }
                return;
        }
    }
}
