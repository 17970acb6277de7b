/*
 * Binds the simpler header variant of a discussion's detail list. After the base class sets the
 * counts, bind fills the title, a short time prefix, the author name, city and avatar, and one
 * HTML description. It then inflates a native ad into ad_container. It shares DetailViewHolder's
 * item, adapter and count views, and uses the same avatar sizing and image quality as
 * DetailHeaderHolder.
 */
package app.discussion;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.R;

import app.detail.reply.DetailReplyAdapter;
import app.util.AppUtils;
import app.util2.AppHelper;
import html.image.HtmlImageGetter;
import content.HeaderImageCallback;
import model.UserInfo;
import ui.ActivityUtils;

public final class DetailSimpleHolder extends DetailViewHolder {
    public UserInfo info;
    public TextView descriptionView;
    public TextView likeView;
    public TextView authorView;
    public TextView locationView;
    public ImageView avatarView;
    public Activity activity;
    public TextView timeView;
    public View root;
    public TextView titleView;

    @Override
    public void bind() {
        super.bind();
        // A time below 1 stops binding after the counts.
        if (this.item.time < 1L) {
            return;
        }
        this.titleView.setText(this.item.title);
        Activity ac = this.activity;
        // Uses the short time prefix, a space, then the relative time.
        this.timeView.setText(ac.getResources().getString(R.string.short_post_time_prefix) + " " + AppHelper.formatRelativeTime(ac, this.item.time));
        this.info = this.item.getUser();
        this.authorView.setText(this.info.name);
        String string = this.info.city;
        if (string != null && !string.trim().equals("")) {
            this.locationView.setText(this.info.city);
            this.locationView.setVisibility(View.VISIBLE);
        } else {
            this.locationView.setVisibility(View.GONE);
        }
        // Requests the avatar at screen width / 13, so 720 px gives 55 px. A blank URL uses the
        // fallback drawable.
        int imageSize = AppHelper.getScreenWidth(this.activity) / 13;
        string = this.info.avatarUrl;
        if (string != null && !string.trim().equals("")) {
            string = this.info.avatarUrl;
            int n = this.activity.getResources().getDimensionPixelSize(2131165368);
            AppUtils.loadImage(this.avatarView, string, imageSize, false, n, 2131230961, false);
        } else {
            Drawable drawable = this.activity.getResources().getDrawable(2131230961, null);
            this.avatarView.setImageDrawable(drawable);
        }

        String contentString = this.item.body.trim();
        // A blank body hides the description. The verified icon is only updated in the other
        // branch, so in this case imageView and likeView keep their earlier state.
        if (contentString.trim().equals("")) {
            this.descriptionView.setVisibility(View.GONE);
        } else {
            // Images inside the HTML report to the adapter and are requested at quality 50; the
            // text size comes from a dimension resource.
            HtmlImageGetter htmlImageGetter = new HtmlImageGetter(this.descriptionView);
            DetailReplyAdapter adapter = this.holderData;
            htmlImageGetter.listener = adapter;
            htmlImageGetter.quality = 50;
            HeaderImageCallback callback = new HeaderImageCallback(this, htmlImageGetter);
            float f = (float) this.activity.getResources().getDimensionPixelSize(2131165346);
            Spanned spannedContent = AppUtils.fromHtmlText(contentString, htmlImageGetter, callback, f, true);
            this.descriptionView.setText(spannedContent);
            this.descriptionView.setVisibility(View.VISIBLE);
            this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

            boolean isVerified = this.item.verified;
            adapter.setVerifiedIcon(this.imageView, this.likeView, isVerified);
        }

        ActivityUtils.prepare(this.activity);
        ActivityUtils.inflateInto(this.activity, (ViewGroup) this.root.findViewById(R.id.ad_container), R.layout.ad_native, 1, null);
    }

    public DetailSimpleHolder(View view, DetailReplyAdapter holder, Detail detail) {
        super(view, holder, detail);
    }
}
