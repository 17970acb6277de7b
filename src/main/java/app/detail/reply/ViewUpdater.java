/*
 * A Runnable that runs one of several deferred jobs, chosen by mode and fed through four untyped
 * slots plus an int, which each constructor fills differently. Modes 0 and 1 are built by the
 * adapter constructor and posted from a row bind. They measure a view after layout, indent a title
 * by that width plus a dimension, and record the index and indent in the owning adapter's lists.
 * Mode 2 copies transition names onto parallel view lists. Mode 3, reached through the default
 * branch, loads an AppOpenAd through zzbbz.
 */
package app.detail.reply;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbvs;

import html.image.IndentSpan;

import java.util.ArrayList;
import java.util.WeakHashMap;

import com.google.android.gms.ads.AdRequest;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class ViewUpdater implements Runnable {
    /**
     * 0 and 1 indent a title, 2 sets transition names, and 3 or any other value takes the ad-load
     * branch.
     */
    public final int mode;
    public final Object holder;
    public final Object view;
    public final Object payload;
    public final Object target;
    public final int index;

    /**
     * Mode 2: i is the number of entries to process from each of the four lists.
     */
    public ViewUpdater(int i, ArrayList view, ArrayList payload, ArrayList target, ArrayList holder) {
        this.mode = 2;
        this.index = i;
        this.view = view;
        this.payload = payload;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int index = this.index;
        Object holderValue = this.holder;
        Object targetValue = this.target;
        Object payloadValue = this.payload;
        Object viewValue = this.view;
        int mode = this.mode;
        switch (mode) {
            case 0: {
                // Indent the text by the measured width of the leading view
                int j = ((View) viewValue).getWidth();
                ResultsAdapter adapter = (ResultsAdapter) holderValue;
                // A measured width of 120 px gives an indent of 120 plus the dimension. The width
                // is read here rather than at bind time because the runnable runs after layout.
                int indent = j + adapter.activity.getResources().getDimensionPixelSize(2131165361);
                IndentSpan indentSpan = new IndentSpan(indent);
                SpannableString span = (SpannableString) payloadValue;
                span.setSpan(indentSpan, 0, span.length(), 0);
                ((TextView) targetValue).setText(span);
                // index is the item type passed by ResultsAdapter, so these paired lists form a
                // type-to-indent cache that later binds search with sessionList.indexOf. Both adds
                // must stay together to keep the indexes aligned.
                adapter.app.sessionList.add(Integer.valueOf(index));
                adapter.app.pendingList.add(Integer.valueOf(indent));
                return;
            }
            case 1: {
                // Indent the text by the measured width of the leading view
                int j = ((View) viewValue).getWidth();
                TopicAdapter adapter = (TopicAdapter) holderValue;
                int indent = j + adapter.activity.getResources().getDimensionPixelSize(2131165364);
                IndentSpan indentSpan = new IndentSpan(indent);
                SpannableString span = (SpannableString) payloadValue;
                span.setSpan(indentSpan, 0, span.length(), 0);
                ((TextView) targetValue).setText(span);
                // Same pairing as mode 0, kept in the TopicAdapter's own lists.
                adapter.spanIds.add(Integer.valueOf(index));
                adapter.spanColors.add(Integer.valueOf(indent));
                return;
            }
            case 2:
                // Each list must hold at least index entries. Entry j of view gets name j of
                // payload, and entry j of target gets name j of holder.
                for (int j = 0; j < index; j++) {
                    View view = (View) ((ArrayList) viewValue).get(j);
                    String name1 = (String) ((ArrayList) payloadValue).get(j);
                    ViewCompat.setTransitionName(view, name1);
                    View view2 = (View) ((ArrayList) targetValue).get(j);
                    String name2 = (String) ((ArrayList) holderValue).get(j);
                    ViewCompat.setTransitionName(view2, name2);
                }
                return;
            // index carries the orientation, and the request's a field is handed to zzbbz together
            // with the context, ad id and callback.
            default: {
                // Load app open ad
                Context context = (Context) viewValue;
                int orientation = index;
                String adId = (String) payloadValue;
                AdRequest adRequest = (AdRequest) targetValue;
                AppOpenAd.AppOpenAdLoadCallback loadCallback = (AppOpenAd.AppOpenAdLoadCallback) holderValue;
                try {
                    new zzbbz(context, adId, adRequest.a, orientation, loadCallback).zza();
                    return;
                } catch (IllegalStateException ex) {
                    zzbvs.zza(context).zzg(ex, "AppOpenAd.load");
                    return;
                }
            }
        }
    }

    public ViewUpdater(Context context, String adId, AdRequest adRequest, int orientation, AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        this.mode = 3;
        this.view = context;
        this.payload = adId;
        this.target = adRequest;
        this.index = orientation;
        this.holder = loadCallback;
    }

    /**
     * The final argument becomes the mode: ResultsAdapter passes 0, and mode 1 expects a
     * TopicAdapter. position fills index, and the first TextView is the one whose width is
     * measured.
     */
    public ViewUpdater(RecyclerView.Adapter adapter, TextView view, SpannableString span, TextView textView, int position, int type) {
        this.mode = type;
        this.holder = adapter;
        this.view = view;
        this.payload = span;
        this.target = textView;
        this.index = position;
    }
}
