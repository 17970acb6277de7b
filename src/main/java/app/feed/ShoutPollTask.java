/*
 * Timer task that starts a ShoutFetcher for newer shouts, with signedIn false, whenever the
 * adapter is not already loading. Setting loading to true before starting the thread stops a later
 * tick from launching a second fetch until the fetcher or its posted updater clears it. The
 * constructor sets the view to null, so no progress view is shown or passed on.
 */
package app.feed;

import android.os.Handler;
import android.view.View;
import app.detail.reply.ShoutAdapter;
import com.evveria.ohm_vape.Activity.ShoutActivity;
import java.util.TimerTask;

public final class ShoutPollTask extends TimerTask {
    public final ShoutAdapter state;
    public final ShoutActivity activity;
    public final View view;
    public final Handler handler;

    public ShoutPollTask(ShoutAdapter state, ShoutActivity activity, Handler handler) {
        this.state = state;
        this.activity = activity;
        this.view = null;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ShoutAdapter state = this.state;
        if (state != null && !state.loading) {
            View view = this.view;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            state.loading = true;
            new ShoutFetcher(state, true, false, this.activity, this.handler, view).start();
        }
    }
}
