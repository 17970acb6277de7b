/*
 * Downloads an image URL in the background, re-encodes it at the requested quality, decodes the
 * result, and sizes it with the getter's computeScale. onPostExecute posts TaskRunnable case 27 to
 * the view with the drawable. It also saves the bitmap to the cache under the sanitized URL plus
 * an underscore, the name HtmlImageGetter.getDrawable looks for. Any failure yields null, in which
 * case nothing is posted or saved.
 */
package html.image;

import app.dispatch.TaskRunnable;
import app.util2.AppHelper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;

public final class ImageFetchTask
        extends AsyncTask {

    public final DelegateDrawable holder;
    public final View textView;
    public final HtmlImageGetter getter;
    public final Resources resources;

    public View attachedView;
    public float scale;
    public String url;
    public int quality;

    public ImageFetchTask(DelegateDrawable holder,
                   HtmlImageGetter getter,
                   TextView textView,
                   int quality) {
        scale = 0.0F;
        // The 70 is replaced by the constructor argument a few lines below.
        this.quality = 70;

        this.holder = holder;
        this.textView = textView;
        this.getter = getter;

        resources = textView.getResources();
        this.quality = quality;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        url = ((String[]) params)[0];

        if (url != null) {
            // Removes every backslash-quote pair from the URL before it is fetched, and before the
            // same value is used for the cache name.
            url = url.replace("\\\"", "");
        }

        final String src = url;

        Drawable output = null;

        InputStream input;
        Bitmap resultBitmap;
        ByteArrayOutputStream out;
        boolean png;

        try {
            // The result of getContent is cast to InputStream; any other content type throws here,
            // and the method returns null.
            input = getter != null
                    ? (InputStream) URI.create(src)
                    .toURL()
                    .getContent()
                    : null;

            resultBitmap =
                    new BitmapDrawable(resources, input)
                            .getBitmap();

            out = new ByteArrayOutputStream();

            png = src.contains(".png");
        } catch (Exception e) {

            return output;
        }

        final int q = quality;

        // A failure anywhere in re-encoding, decoding or scaling is swallowed, leaving output
        // null.
        try {
            // PNG is chosen when the URL contains .png or .PNG, otherwise JPEG; for PNG, Android
            // ignores the quality value.
            Bitmap.CompressFormat format =
                    (png || src.contains(".PNG"))
                            ? Bitmap.CompressFormat.PNG
                            : Bitmap.CompressFormat.JPEG;

            // re-encode at the requested quality before scaling to the view width
            resultBitmap.compress(format, q, out);
            // The source bitmap and stream are released once the encoded bytes are held in out.
            resultBitmap.recycle();
            input.close();

            // Decoding the re-encoded bytes gives a bitmap with the quality loss applied.
            BitmapDrawable newDrawable =
                    new BitmapDrawable(
                            resources,
                            BitmapFactory.decodeStream(
                                    new ByteArrayInputStream(out.toByteArray())
                            )
                    );

            out.close();

            // This also overwrites the getter's shared scale field with the value for this image.
            scale = getter.computeScale(newDrawable);

            newDrawable.setBounds(
                    0,
                    0,
                    (int) (scale * newDrawable.getIntrinsicWidth()),
                    (int) (scale * newDrawable.getIntrinsicHeight())
            );

            output = newDrawable;

        } catch (Exception e) {
        }

        return output;
    }

    @Override
    public final void onPostExecute(Object result) {
        // AsyncTask runs this on the main thread with the value returned from doInBackground.
        Drawable resultDrawable = (Drawable) result;

        if (resultDrawable != null) {
            Runnable postRunnable =
                    new TaskRunnable(
                            this,
                            resultDrawable,
                            27,
                            false
                    );

            View view = textView;
            view.post(postRunnable);

            Bitmap bitmap =
                    ((BitmapDrawable) resultDrawable).getBitmap();

            Context context = view.getContext();

            // The cache copy is always written at quality 70, whatever the quality field holds.
            AppHelper.saveBitmap(
                    context,
                    bitmap,
                    70,
                    AppHelper.sanitizeFileName(url) + "_"
            );
        }
    }
}
