/*
 * Opens the ImageZoom activity for the image URL held as the clicked view's tag, passing a
 * one-item list under "images" with position 0 and starting it from the holder's ShoutAdapter
 * activity; action 0, action 1 and any other value all behave the same.
 */
package app.detail.reply;

import android.content.Intent;
import android.view.View;

import com.evveria.ohm_vape.Activity.ImageZoom;

import java.util.ArrayList;

public final class ImageZoomListener implements View.OnClickListener {
    public final int action;
    public final ShoutViewHolder holder;

    @Override
    public final void onClick(View view) {
        ShoutAdapter adapter;
        Intent intent;
        switch (this.action) {
            case 0:
            default:
                // An untagged view does nothing; the tag must be a String URL, or the cast throws.
                if (view.getTag() != null) {
                    ArrayList list = new ArrayList();
                    list.add((String) view.getTag());
                    adapter = this.holder.owner;
                    intent = new Intent(adapter.activity, ImageZoom.class);
                    intent.putExtra("images", list);
                    intent.putExtra("position", 0);
                    adapter.activity.startActivity(intent);
                }
                break;
            case 1:
                if (view.getTag() != null) {
                    ArrayList list = new ArrayList();
                    list.add((String) view.getTag());
                    adapter = this.holder.owner;
                    intent = new Intent(adapter.activity, ImageZoom.class);
                    intent.putExtra("images", list);
                    intent.putExtra("position", 0);
                    adapter.activity.startActivity(intent);
                }
        }

    }

    public ImageZoomListener(ShoutViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }
}
