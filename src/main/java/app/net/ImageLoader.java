/*
 * Loads one image into an ImageView, trying the shared in-memory bitmap cache first and then a
 * file under the external cache directory. If neither has it, it starts a BackgroundTask. Shape
 * and size options must be set before load, because they are baked into cacheKey on the first
 * call. decodeBitmap turns an HTTP response into a bitmap using the same scaling and shape
 * options. showBitmap hands a result to the listener or the view, and BitmapDelivery calls it from
 * a Runnable. The view's tag, with any _Checked suffix removed, must equal url both for memory
 * caching and for replacing an already tagged view's image.
 */
package app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.evveria.ohm_vape.App;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import app.tasks2.BackgroundTask;

import app.util2.AppHelper;

public final class ImageLoader  {
    public String url;
    /**
     * Key into App.bitmapCache; when unset it is derived from the view's tag without _Checked plus
     * maxWidth.
     */
    public String memoryKey;
    /**
     * Disk file name, built only once, so changing options after the first load does not change
     * which file is used.
     */
    public String cacheKey;
    public ImageView imageView = null;
    public boolean useMemoryCache = true;
    public Context context;
    public int cornerRadius = 0;
    public boolean square = false;
    /**
     * 0 disables scaling in decodeBitmap.
     */
    public int maxWidth = 0;
    public Handler handler;
    public ImageLoadListener listener;
    public Drawable placeholder = null;
    /**
     * A borderColor of 0 disables the border even when borderWidth is positive.
     */
    public int borderColor = 0;
    public int borderWidth = 0;

    public ImageLoader(String url2) {
        this.url = url2;
    }
 
    /**
     * Does nothing for a null or blank url. Only the first ImageView argument is used; any others
     * are ignored.
     */
    public final void load(ImageView... imageViews) {
    Bitmap bitmap;
        if (this.url != null && !this.url.trim().equals("")) {
        if (!this.url.startsWith("http")) {
                // Relative paths are prefixed with App.instance before they enter any key, so
                // cache keys always use the full URL.
                this.url = App.instance + this.url;
            }
            if (this.cacheKey == null) {
                // For example, maxWidth 200, square true, radius 10 and no border give the
                // sanitized URL followed by _200_true_10_0_0. Each option combination therefore
                // gets its own disk file.
                this.cacheKey = AppHelper.sanitizeFileName(this.url) + "_" + this.maxWidth + "_" + this.square + "_" + this.cornerRadius + "_" + this.borderColor + "_" + this.borderWidth;
            }
            if (imageViews.length > 0) {
                this.imageView = imageViews[0];
                // The view is cleared so it shows nothing, rather than its previous image, while
                // loading.
                this.imageView.setImageDrawable(null);
            }
          // The memory cache is consulted only when caching is on and the view's tag, minus
          // _Checked, equals url; in every other case it starts from disk.
          if (!this.useMemoryCache || this.imageView == null || this.imageView.getTag() == null || !((String) this.imageView.getTag()).replace("_Checked", "").equals(this.url)) {
                bitmap = null;
            } else {
                if (this.memoryKey == null) {
                    // For example, a tag of T_Checked with maxWidth 200 gives the key T200.
                    this.memoryKey = ((String) this.imageView.getTag()).replace("_Checked", "") + this.maxWidth;
                }
                App.initBitmapCache();
                bitmap = (Bitmap) App.bitmapCache.get(this.memoryKey);
            }
          if (bitmap == null) {
              if (this.context == null && this.imageView != null) {
                    this.context = this.imageView.getContext();
                }
                // The images subfolder is created on demand. Context falls back to the view's own,
                // so at least one of them has to be set.
                File file = new File(this.context.getExternalCacheDir(), "images");
                if (!file.exists()) {
                    file.mkdirs();
                }
                File imageFile = new File(file, AppHelper.sanitizeFileName(this.cacheKey));
              if (!imageFile.exists()) {
                    // This condition reduces to a view being present with no placeholder, in which
                    // case the view is cleared.
                    if (!(this.imageView == null || this.placeholder != null || this.imageView == null)) {
                        this.imageView.setImageDrawable(null);
                    }
                    if (this.listener != null) {
                        // The listener hears immediately, with null, that no bitmap is available
                        // yet.
                        this.listener.onImageLoaded(this.imageView, null);
                    }
                    // Hands this loader to a BackgroundTask with mode 4 and returns, so the
                    // listener is not called again in this method.
                    new BackgroundTask(this, 4).start();
                    return;
                }
                // The cached file is decoded with maxWidth passed to the sampling helper; the
                // result can be null.
                bitmap = AppHelper.decodeSampledBitmap(imageFile.getAbsolutePath(), this.maxWidth);
              if (!(this.imageView == null || bitmap == null)) {
                    this.imageView.setImageBitmap(bitmap);
                }
              // The same tag check as the memory lookup applies, so only a view whose tag matches
              // url stores the decoded bitmap.
              if (this.useMemoryCache && this.imageView != null && this.imageView.getTag() != null && ((String) this.imageView.getTag()).replace("_Checked", "").equals(this.url)) {
                    if (this.memoryKey == null) {
                        this.memoryKey = ((String) this.imageView.getTag()).replace("_Checked", "") + this.maxWidth;
                    }
                    // The bitmap and memoryKey are passed to app.ui.BackgroundTask with mode 0.
                    new app.ui.BackgroundTask(0, bitmap, this.memoryKey).start();
                }
            } else if (this.imageView != null) {
                this.imageView.setImageBitmap(bitmap);
            }
            // Reached for both memory and disk hits; the bitmap may be null if decoding the file
            // failed.
            if (this.listener != null) {
                this.listener.onImageLoaded(this.imageView, bitmap);

            }

        } 

    }
 


    /**
     * A listener, when set, takes over completely and the view is not touched here. Without one,
     * null shows the placeholder if there is one. A bitmap is shown when the tag matches url, or
     * when the view is untagged, in which case the view is also tagged with url so later calls
     * match.
     */
    public final void showBitmap(Bitmap bitmap) {
        if (this.listener != null) {
        this.listener.onImageLoaded(this.imageView, bitmap);
        } else if (bitmap == null) {
            if (this.placeholder != null) {
                this.imageView.setImageDrawable(this.placeholder);
            }
        } else {
          if (this.imageView != null && this.imageView.getTag() != null && ((String) this.imageView.getTag()).replace("_Checked", "").equals(this.url)) {
                this.imageView.setImageBitmap(bitmap);
            }
            if (this.imageView != null && this.imageView.getTag() == null) {
                this.imageView.setImageBitmap(bitmap);
                this.imageView.setTag(this.url);
            }
        }
    }


    /**
     * Reads and closes the connection's body once. It then applies scaling, square or rounded
     * masking and a circular border, in that order.
     */
    public final Bitmap decodeBitmap(HttpURLConnection urlConnection) throws IOException {

        final BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferQualityOverSpeed = false;
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bmOptions.inDither = false;

        InputStream stream1 = urlConnection.getInputStream();
        Bitmap myBitmap = null;

            // A response carrying the Hartajicompresed header is not decoded and yields null.
            if(urlConnection.getHeaderFields().containsKey("Hartajicompresed"))
               {
                   myBitmap = null;
               }
               else {
                   // Any url containing png or gif is decoded with default options; all others use
                   // ARGB_8888 without dithering.
                   if(url.endsWith(".png") || url.endsWith(".gif") || url.contains("png") || url.contains("gif")){
                       myBitmap = BitmapFactory.decodeStream(stream1);
                   } else {
                       myBitmap = BitmapFactory.decodeStream(stream1, null, bmOptions);
                   }
               }



        stream1.close();

        if(myBitmap != null) {



            if(maxWidth>0)
            {
                // pic.new dimensions
                int pic_w = maxWidth;
                // For example, a 600x400 image with maxWidth 300 gives pic_h 200, and dividing
                // both sides by 1.5 yields 200x133. The final width is therefore two thirds of
                // maxWidth, not maxWidth itself.
                int pic_h =myBitmap.getHeight() * maxWidth / myBitmap.getWidth();
                if(pic_h > 0) {
                    myBitmap = Bitmap.createScaledBitmap(myBitmap, (int) (pic_w / 1.5), (int) (pic_h / 1.5), false);
                }
            }
            // Draws an opaque shape, then paints the bitmap with SRC_IN so only pixels inside the
            // shape survive.
            if (cornerRadius > 0 || square) {
                boolean useradius = cornerRadius > 0;
                boolean square  = this.square;
                int height = myBitmap.getHeight();
                int width = myBitmap.getWidth();
                // In square mode the canvas is width by width and the source rect takes the top
                // width-by-width region of the image.
                if (square)
                    height = width;
                final Bitmap roundCornerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(roundCornerBitmap);
                final int color = 0xff424242;
                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, width, height);
                final RectF rectF = new RectF(rect);
                paint.setAntiAlias(true);
                // The canvas starts fully transparent, so everything outside the shape stays clear
                // after masking.
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(color);
                if (useradius)
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                else
                    canvas.drawRect(rectF, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(myBitmap, rect, rect, paint);
                myBitmap = roundCornerBitmap;
            }


        }

        // Applies whenever a border width and a non-zero colour are set, whether or not masking
        // ran. For a 100x80 image the output is 108x88, the radius is 40 and the centre is
        // (54,44).
        if(myBitmap != null && borderWidth>0 && borderColor!=0) {

                int width = myBitmap.getWidth();
                int height = myBitmap.getHeight();
                int radius = Math.min(height/2, width/2);
                Bitmap output = Bitmap.createBitmap( width + 8, height + 8, Bitmap.Config.ARGB_8888);
                Paint p = new Paint();
                p.setAntiAlias(true);
                Canvas c = new Canvas(output);
                c.drawARGB(0, 0, 0, 0);
                p.setStyle(Paint.Style.FILL);

                c.drawCircle((width/2)+4, (height/2)+4, radius, p);

                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                // The offset of 4 centres the image inside a canvas 8 pixels larger on each axis.
                c.drawBitmap(myBitmap, 4, 4, p);
                p.setXfermode(null);
                p.setStyle(Paint.Style.STROKE);
                p.setColor(borderColor);
                p.setStrokeWidth(borderWidth);
                // The stroke is centred on the circle's edge, so half its width lies over the
                // image and half outside it.
                c.drawCircle((width/2)+4, (height/2)+4, radius, p);
                myBitmap = output;
        }
        return myBitmap;
    }
}
