/*
 * Supplies drawables for images in HTML shown in a TextView. getDrawable returns a
 * DelegateDrawable holder at once. A local or cached file is decoded on the spot, scaled to the
 * container width and placed in the holder through applyDrawable. A remote URL with no usable
 * cache file starts an ImageFetchTask, which fills the same holder later. computeScale measures
 * the container width once and keeps it, and it writes each new scale to the shared scale field,
 * which ImageFetchTask also updates.
 */
package html.image;

import app.tasks.RunnableDispatcher;
import app.util2.AppHelper;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evveria.ohm_vape.App;
import com.evveria.ohm_vape.R;

import java.io.File;
import java.util.ArrayList;

import strings.StringBuilders;

import androidx.recyclerview.widget.RecyclerView;

public final class HtmlImageGetter
        implements Html.ImageGetter {

    /**
     * URLs passed to applyDrawable, each added once.
     */
    public final ArrayList loadedUrls;
    public final TextView textView;
    /**
     * When set, notified of item 0 whenever a drawable arrives that did not come from the cache.
     */
    public RecyclerView.Adapter listener;

    public int quality = 50;
    public float scale = 0.0F;
    /**
     * -1 means not yet measured; computeScale fills it on first use and reuses it afterwards.
     */
    public int containerWidth = -1;

    public HtmlImageGetter(TextView textView) {
        loadedUrls = new ArrayList();
        this.textView = textView;
    }

    public final float computeScale(Drawable drawable) {

        // Example: a 1080 px screen with 16 px padding gives a container width of 1080 - 32 =
        // 1048.
        if (containerWidth < 1) {

            View view = textView;

            containerWidth =
                    AppHelper.getScreenWidth(view.getContext());

            int padding =
                    view.getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.html_image_padding);

            containerWidth = containerWidth - (padding * 2);
        }

        float imageWidth = drawable.getIntrinsicWidth();

        // This is float division: a 524 px image against 1048 gives 2.0, and an intrinsic width of
        // 0 gives infinity rather than an exception.
        scale = containerWidth / imageWidth;
        return scale;
    }

    public final void applyDrawable(Drawable source,
                       DelegateDrawable target,
                       int width,
                       int height,
                       boolean fromCache,
                       String url) {

        if (source == null || target == null) {
            return;
        }

        // A zero dimension only refreshes the cached container width and scale; the bounds below
        // still use the width and height as given.
        if (width == 0 || height == 0) {
            computeScale(source);
        }

        target.setBounds(0, 0, width, height);
        target.delegate = source;

        TextView view = textView;
        // Setting the same text again makes the TextView re-measure its image spans, so the
        // holder's new bounds take effect.
        view.setText(view.getText());
        view.invalidate();

        // An EditText also gets RunnableDispatcher case 23 posted after 400 ms.
        if (view instanceof EditText) {
            view.postDelayed(
                    new RunnableDispatcher(this, 23),
                    400L
            );
        }

        if (listener != null && !fromCache) {
            listener.notifyItemChanged(0);
        }

        // indexOf compares with equals, so a URL already in the list is not added again.
        if (loadedUrls.indexOf(url) < 0) {
            loadedUrls.add(url);
        }
    }


    @Override
    public final Drawable getDrawable(String source) {

        DelegateDrawable holder = new DelegateDrawable();
        TextView view = textView;

        // Without resources a remote image skips the cache and is fetched directly
        if (view.getResources() != null || !source.startsWith("http")) {

            String folder =
                    view.getContext()
                            .getCacheDir()
                            .getAbsolutePath()
                            + "/DEMOAPP_STUDIO/temps/";

            String cachePath;

            if (!source.startsWith("http")) {

                // A local source may contain the __CACHE_FOLDER__ token, which is replaced with
                // the cache folder path; that path ends in a slash.
                cachePath = source.replace("__CACHE_FOLDER__", folder);

            } else {

                int screenWidth =
                        AppHelper.getScreenWidth(view.getContext());

                // small screens ask for the medium-sized variant of the image
                if (screenWidth <= 1100 && "".startsWith(App.instance)) {
                    source =
                            source.replace(".jpg", "_sedang.jpg")
                                    .replace(".png", "_sedang.png");
                }

                // The cache name is the sanitized URL plus a trailing underscore, built the same
                // way as the name ImageFetchTask.onPostExecute saves under, so a fetched image is
                // found here next time.
                cachePath =
                        StringBuilders.start(folder)
                                .append(AppHelper.sanitizeFileName(source))
                                .append("_")
                                .toString();
            }

            File file = new File(cachePath);

            if (file.exists()) {

                Drawable decoded = Drawable.createFromPath(cachePath);

                // If the file exists but fails to decode, an http source falls through to a
                // network fetch and a local source returns an empty holder.
                if (decoded != null) {

                    scale = computeScale(decoded);

                    // Example: scale 2.0 on a 524 x 300 image gives bounds of 1048 x 600.
                    int width =
                            (int) (scale * decoded.getIntrinsicWidth());

                    int height =
                            (int) (scale * decoded.getIntrinsicHeight());

                    decoded.setBounds(0, 0, width, height);

                    applyDrawable(
                            decoded,
                            holder,
                            width,
                            height,
                            true,
                            source
                    );

                    return holder;
                }
            }
        }

        if (source.startsWith("http")) {

            // The holder goes back empty now and is filled when the task completes; quality sets
            // the re-encode quality there.
            new ImageFetchTask(
                    holder,
                    this,
                    textView,
                    quality
            ).execute(new String[]{source});
        }

        return holder;
    }

}
