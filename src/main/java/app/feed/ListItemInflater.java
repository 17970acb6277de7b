/*
 * Builds one row per UserInfo in the list and appends each to the ViewGroup held in the parent
 * task's payload, so it must run on the UI thread. Each row shows the user's name and carries the
 * UserInfo as its tag. It loads the avatar with a gray border only when the URL is non-blank.
 */
package app.feed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import model.UserInfo;
import app.ui.BackgroundTask;
import app.util.AppUtils;
import java.util.ArrayList;

public final class ListItemInflater implements Runnable {
    public final BackgroundTask parent;
    public final ArrayList items;
    public final LayoutInflater inflater;
    public final int width;

    public ListItemInflater(BackgroundTask parent, ArrayList items, LayoutInflater inflater, int width) {
        this.parent = parent;
        this.items = items;
        this.inflater = inflater;
        this.width = width;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.items.size(); i++) {
            UserInfo user = (UserInfo) this.items.get(i);
            View view = this.inflater.inflate(2131493031, null);
            ImageView imageView = (ImageView) view.findViewById(2131296811);
            TextView textView = (TextView) view.findViewById(2131296813);

            textView.setText(user.name);
            if (user.avatarUrl != null && !user.avatarUrl.trim().equals("")) {
                int size = this.width;
                // The width is passed as the image size and doubled for the following argument, so
                // a width of 40 passes 40 and 80.
                AppUtils.loadImageWithBorder(imageView, user.avatarUrl, size, true, size * 2, 1, Color.GRAY);
            }

            view.setTag(user);
            ((ViewGroup) this.parent.payload).addView(view);
        }
    }
}
