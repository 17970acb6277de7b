/*
 * Background thread that fetches a batch of shouts for channel -1 from shouter.php and hands them
 * to the UI thread. The request carries the adapter's last id, last ad position, item count and
 * sign-in flag. Parsed messages are posted in a ShoutListUpdater. An empty or unparseable response
 * instead posts a ViewUpdateTask for the optional view. Each early return clears the adapter's
 * loading flag, and the posted updater clears it after merging.
 */
package app.feed;

import app.tasks.RunnableDispatcher;
import android.os.Handler;
import android.view.View;
import app.detail.reply.ShoutAdapter;
import app.discussion.ViewUpdateTask;
import app.net.JsonApiClient;
import app.util2.AppHelper;
import com.evveria.ohm_vape.Activity.ShoutActivity;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;

public final class ShoutFetcher extends Thread {
    public final ShoutAdapter state;
    public final boolean newer;
    public final boolean signedIn;
    public final ShoutActivity activity;
    public final Handler handler;
    public final View view;

    public ShoutFetcher(ShoutAdapter state, boolean newer, boolean signedIn, ShoutActivity activity, Handler handler, View view) {
        this.state = state;
        this.newer = newer;
        this.signedIn = signedIn;
        this.activity = activity;
        this.handler = handler;
        this.view = view;
    }

    @Override
    public final void run() {
        ShoutAdapter state = this.state;
        // Fewer than 3 items count as a last id of 0. So with hasNewItems set, the fetch is
        // skipped when the list is short or lastId is 0.
        if (state.hasNewItems && (state.items.size() < 3 ? 0 : state.lastId) == 0) {
            state.loading = false;
            return;
        }

        // Create query parameters
        JsonApiClient jsonApiClient = new JsonApiClient(this.activity, ("ohm/shouter.php?channel_id=-1&newer=" + (this.newer && state.items.size() >= 3 ? state.lastId : 0) + "&last_ads=" + state.lastPosition + "&count=" + state.items.size() + "&signin=" + (this.signedIn ? 1 : 0)).trim(), false);
        JSONArray jsonArrayResponse = (JSONArray) jsonApiClient.fetchJson();

        if (this.signedIn) {
            // Signed-in fetches also post a RunnableDispatcher with code 26 to the UI thread
            // before the response is examined.
            this.handler.post(new RunnableDispatcher(this, 26));
        }

        View view = this.view;

        if (jsonArrayResponse == null || jsonArrayResponse.length() == 0) {
            if (view != null) {
                this.handler.post(new ViewUpdateTask(view, 2));
            }
            state.loading = false;
            return;
        }
        ArrayList arrayList = new ArrayList();

        for (int i = 0; i < jsonArrayResponse.length(); i++) {
            try {
                arrayList.add(AppHelper.parseMessage(jsonArrayResponse.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (arrayList.isEmpty()) {
            if (view != null) {
                this.handler.post(new ViewUpdateTask(view, 3));
            }
            state.loading = false;
            return;
        }
        this.handler.post(new ShoutListUpdater(this.newer, state, arrayList, view));
    }
}
