/*
 * Tag handler passed to Html.fromHtml for a discussion body, which at the end of parsing turns
 * every inline image into a tap target. It gathers the image sources once, then gives each image a
 * ClickableSpan that starts ImageZoom from the holder's Detail activity with the full source list
 * and that image's index.
 */
package content;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.evveria.ohm_vape.Activity.ImageZoom;

import org.xml.sax.XMLReader;

import java.util.ArrayList;

import app.discussion.DetailViewHolder;
import html.image.HtmlImageGetter;

/**
 * Image handling of a discussion body shown in Detail (kind 1 for the two-part body of
 * DetailHeaderHolder, 0 for DetailSimpleHolder). Once the body is parsed, each inline image opens
 * ImageZoom on tap, showing the body's images from the one tapped.
 */
public final class HeaderImageCallback implements Html.TagHandler {
    public final DetailViewHolder holder;

    public HeaderImageCallback(DetailViewHolder holder, HtmlImageGetter getter, HtmlImageGetter secondGetter, int kind) {
        this.holder = holder;
    }

    /**
     * Used where the body has a single getter; kind becomes 0 and the second getter null.
     */
    public HeaderImageCallback(DetailViewHolder holder, HtmlImageGetter getter) {
        this(holder, getter, null, 0);
    }

    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The parser closes "body" after the last element, when every image span is in place.
        if (opening || !tag.equalsIgnoreCase("body")) {
            return;
        }
        ImageSpan[] images = output.getSpans(0, output.length(), ImageSpan.class);
        // Filled in the same order as images, so index i in both refers to the same image.
        final ArrayList<String> sources = new ArrayList<>();
        for (ImageSpan image : images) {
            sources.add(image.getSource());
        }
        for (int i = 0; i < images.length; i++) {
            int start = output.getSpanStart(images[i]);
            int end = output.getSpanEnd(images[i]);
            // The editor wraps each photo in a link to its own file; the zoom takes its place.
            for (URLSpan link : output.getSpans(start, end, URLSpan.class)) {
                output.removeSpan(link);
            }
            // A copy fixed for this span; e.g. with three images, tapping the second sends
            // position 1 together with all three sources.
            final int position = i;
            output.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // detail is both the context of the intent and the activity that starts it.
                    Intent intent = new Intent(holder.holderData.detail, ImageZoom.class);
                    intent.putExtra("images", sources);
                    intent.putExtra("position", position);
                    holder.holderData.detail.startActivity(intent);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
