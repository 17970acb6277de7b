/*
 * Binds the header row of a discussion's detail list. The constructor looks up the title, body,
 * author, time, link and count views and applies the typeface and auto-sizing. bind lets
 * DetailViewHolder set the counts first, then fills the title, time, link row, author details,
 * avatar and the two HTML body parts from the shared Discussion. It ends by inflating a native ad
 * layout into ad_container. Clicks on the link row go to ClickHandler kind 4, which reads
 * item.link and activity back from this holder.
 */
package app.discussion;

import android.app.Activity;
import android.os.Build;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.R;

import app.detail.reply.DetailReplyAdapter;
import app.feed.TouchAlphaListener;
import app.util.AppUtils;
import app.util2.AppHelper;
import content.HeaderImageCallback;
import html.image.HtmlImageGetter;
import model.Discussion;
import model.UserInfo;
import strings.StringBuilders;
import androidx.core.widget.TextViewCompat;
import ui.ActivityUtils;

public final class DetailHeaderHolder extends DetailViewHolder {
    /**
     * Reassigned from item.getUser() on each bind; supplies the name, city and avatar URL.
     */
    public UserInfo info;
    public final View root;
    public final Activity activity;
    public final TextView titleView;
    public final TextView textViewA;
    public final TextView textViewB;
    public final TextView nameView;
    public final TextView locationView;
    public final TextView timeView;
    public final ImageView avatarView;
    public final TextView linkView;
    public final TextView likeView;

    public DetailHeaderHolder(View view, RecyclerView.Adapter listHost, Detail detail, Discussion discussion) {
        super(view, (DetailReplyAdapter) listHost, detail);
        this.root = view;
        this.activity = detail;
        this.titleView = view.findViewById(2131296624);
        this.textViewA = view.findViewById(2131296479);
        this.textViewB = view.findViewById(2131296480);
        this.nameView = view.findViewById(2131297001);
        this.locationView = view.findViewById(2131296999);
        this.timeView = (TextView) view.findViewById(2131296807);
        this.avatarView = view.findViewById(2131297000);
        this.linkView = view.findViewById(2131296936);
        this.likeView = (TextView) view.findViewById(2131296460);
        TextView textView = view.findViewById(2131296461);
        TextView textView2 = view.findViewById(2131296462);
        // Applies the activity's typeface to every view under the row before any text is set.
        AppUtils.applyTypefaceRecursively(detail, (ViewGroup) view);
        // Uniform auto-sizing is only set on API 26 and above; older versions keep fixed text
        // sizes.
        if (Build.VERSION.SDK_INT >= 26) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this.titleView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this.textViewA, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this.textViewB, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
    }

    @Override
    public void bind() {
        super.bind();
        // A time below 1 stops binding after the counts set by super.bind, leaving every other
        // view unchanged.
        if (this.item.time < 1L) {
            return;
        }
        this.titleView.setText(this.item.title);
        Activity activity = this.activity;
        // The time text is the prefix string, a space, then the relative time computed from
        // item.time.
        this.timeView.setText(activity.getResources().getString(R.string.posted_prefix) + " " + AppHelper.formatRelativeTime(activity, this.item.time));
        boolean bl = this.item.verified;
        this.holderData.setVerifiedIcon(this.imageView, this.likeView, bl);
        // A null or blank link hides linkView (8 is GONE). Otherwise the host is shown after a
        // label.
        boolean bl2 = this.item.link == null || this.item.link.trim().equals("");
        boolean bl3 = true ^ bl2;
        if (bl3) {
            String string = activity.getResources().getString(2131820896);
            TextView textView = this.linkView;
            StringBuilder stringBuilder = StringBuilders.builderOf(string, " ");
            stringBuilder.append(AppHelper.getHostFromUrl(this.item.link));
            textView.setText(stringBuilder.toString());
            this.linkView.setVisibility(0);
        } else {
            this.linkView.setVisibility(8);
        }
        this.info = this.item.getUser();
        // Name is always set, while city and avatar each fall back when blank.
        this.nameView.setText(this.info.name);
        String string2 = this.info.city;
        // locationView is visible (0) only for a non-blank city.
        if (string2 != null && !string2.trim().equals("")) {
            this.locationView.setText(this.info.city);
            this.locationView.setVisibility(0);
        } else {
            this.locationView.setVisibility(8);
        }
        // The avatar is requested at one thirteenth of the screen width, so 1080 px gives 83 px. A
        // blank URL shows the fallback drawable instead of loading.
        int imageSize = AppHelper.getScreenWidth(activity) / 13;
        string2 = this.info.avatarUrl;
        if (string2 != null && !string2.trim().equals("")) {
            int n2 = this.activity.getResources().getDimensionPixelSize(2131165368);
            AppUtils.loadImage(this.avatarView, string2, imageSize, false, n2, 2131230961, false);
        } else {
            this.avatarView.setImageDrawable(this.activity.getResources().getDrawable(2131230961, null));
        }
        HtmlImageGetter htmlImageGetter = new HtmlImageGetter(this.textViewA);
        HtmlImageGetter htmlImageGetter2 = new HtmlImageGetter(this.textViewB);
        // Images in the first part report to the adapter, are scaled to textViewA's layout width
        // and are requested at quality 50.
        htmlImageGetter.listener = this.holderData;
        htmlImageGetter.containerWidth = this.textViewA.getLayoutParams().width;
        htmlImageGetter.quality = 50;
        // The body may hold a second part after the "##ADS##" marker
        String[] parts = this.item.body.split("##ADS##");
        // split drops trailing empty strings, so "text##ADS##" yields one part and hides
        // textViewB. With no marker, parts[0] is the whole body, and text after a second marker is
        // never shown.
        String string3 = parts[0].trim();
        float f = (float) this.activity.getResources().getDimensionPixelSize(2131165346);
        // A single callback, given the holder and both getters, serves both body parts.
        HeaderImageCallback callback = new HeaderImageCallback(this, htmlImageGetter, htmlImageGetter2, 1);
        Spanned spanned = AppUtils.fromHtmlText(string3, htmlImageGetter, callback, f, true);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this.textViewA, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        this.textViewA.setText((CharSequence) spanned);
        this.textViewA.setMovementMethod(LinkMovementMethod.getInstance());
        // The second part gets its own getter, the same text-size dimension and the same link
        // movement method.
        if (parts.length > 1) {
            htmlImageGetter2.listener = this.holderData;
            htmlImageGetter2.quality = 50;
            Spanned spanned2 = AppUtils.fromHtmlText(parts[1].trim(), htmlImageGetter2, callback, this.activity.getResources().getDimensionPixelSize(2131165346), true);
            this.textViewB.setVisibility(0);
            htmlImageGetter2.containerWidth = this.textViewB.getLayoutParams().width;
            if (sdkInt >= 26) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this.textViewB, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            }
            this.textViewB.setText((CharSequence) spanned2);
            this.textViewB.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            this.textViewB.setVisibility(8);
        }
        string2 = this.item.link;
        if (string2 != null && !string2.trim().equals("")) {
            // The listener is only attached for a non-blank link. ClickHandler kind 4 opens the
            // link and TouchAlphaListener kind 0 handles its touches.
            this.linkView.setOnClickListener((View.OnClickListener) new ClickHandler(this, 4));
            this.linkView.setOnTouchListener((View.OnTouchListener) new TouchAlphaListener(0));
        }
        // prepare runs before the native ad layout is inflated into this row's ad_container.
        ActivityUtils.prepare(activity);
        ActivityUtils.inflateInto(activity, (ViewGroup) this.root.findViewById(R.id.ad_container), R.layout.ad_native, 1, null);
    }
}
