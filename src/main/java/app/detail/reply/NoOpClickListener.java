/*
 * Click listener whose onClick body is empty, so clicks trigger no action.
 */
package app.detail.reply;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
