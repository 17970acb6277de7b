/*
 * Fills the header row of a discussion detail list from the Discussion that the DetailViewHolder
 * base class holds as item. The constructor looks up the views once, tags the reply and like
 * buttons with the discussion and applies the app typeface. bind() runs the base bind first and
 * stops early for an item without a positive time. Otherwise it writes the title, HTML body,
 * relative time, link host, author, avatar, price, open or closed state and images. It then
 * inflates a banner layout into the content area and dims the row when the discussion is marked
 * removed.
 */
package app.discussion;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.text.NumberFormat;
import java.util.Locale;

import app.calc.CachedImagePagerAdapter;
import app.util.AppUtils;
import app.util2.AppHelper;
import androidx.core.widget.TextViewCompat;
import model.Discussion;
import model.UserInfo;
import app.detail.reply.DetailReplyAdapter;
import ui.ActivityUtils;

public final class DiscussionHeaderHolder extends DetailViewHolder {

    public final ViewGroup container;
    /**
     * Created on the first bind that gets past the time check and kept afterwards, so later binds
     * reuse the pager built from that first item's imageUrls.
     */
    public CachedImagePagerAdapter pagerAdapter;
    public final TextView titleView;
    public final TextView nameView;
    public final TextView timeView;
    public final TextView votesView;
    public final TextView stateView;
    public final TextView repliesCountView;
    public final ImageView avatarView;
    public final TextView bodyView;
    public final TextView locationView;
    public final ViewPager imagePager;
    public final View itemView;
    public UserInfo user;
    public final TextView replyButton;
    public int avatarSize;
    public final Detail activity;

    public DiscussionHeaderHolder(View itemView, RecyclerView.Adapter adapter, Detail activity, Discussion discussion) {
        super(itemView, (DetailReplyAdapter) adapter, activity);
        this.itemView = itemView;
        this.activity = activity;

        activity.getLayoutInflater();

        titleView = (TextView) itemView.findViewById(R.id.tv_about);
        container = (ViewGroup) itemView.findViewById(R.id.vote_list);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        locationView = (TextView) itemView.findViewById(R.id.tv_city);
        bodyView = (TextView) itemView.findViewById(R.id.tv_content);
        timeView = (TextView) itemView.findViewById(R.id.tv_date);
        imagePager = (ViewPager) itemView.findViewById(R.id.vp_image_pager);
        votesView = (TextView) itemView.findViewById(R.id.tv_votes);
        stateView = (TextView) itemView.findViewById(R.id.tv_status);
        repliesCountView = (TextView) itemView.findViewById(R.id.tv_jumlah_komen);

        avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
        replyButton = (TextView) itemView.findViewById(R.id.tv_comment);
        TextView likeButton = (TextView) itemView.findViewById(R.id.tv_like);
        TextView shareButton = (TextView) itemView.findViewById(R.id.tv_share);

        AppUtils.applyTypefaceRecursively(activity, (ViewGroup) itemView);

        replyButton.setTag(discussion);
        likeButton.setTag(discussion);

        // Auto-sizing of the title and body is turned on only from API 26 (Android O) upward;
        // older devices keep the text size from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(titleView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(bodyView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
    }

    @Override
    public void bind() {
        super.bind();

        // A time below 1 leaves the views as the layout or an earlier bind left them, although
        // super.bind() has already run.
        if (item.time < 1) {
            return;
        }

        String title = item.title;
        titleView.setText(title);

        if (!item.body.trim().equals("")) {
            bodyView.setText(Html.fromHtml(item.body));
        } else {
            bodyView.setVisibility(View.GONE);
        }

        // The reply label, a space, then AppHelper's relative form of item.time.
        String s = activity.getResources().getString(R.string.reply) + " " + AppHelper.formatRelativeTime(activity, item.time);
        repliesCountView.setText(s);

        // A non-blank link shows as the added label followed by the host taken from the URL;
        // otherwise the date view is hidden.
        if (!item.link.trim().equals("")) {
            StringBuilder builder = new StringBuilder();

            String added = builder
                .append(activity.getResources().getString(R.string.added))
                .append(" ")
                .append(AppHelper.getHostFromUrl(item.link))
                .toString();

            timeView.setText(added);
        } else {
            timeView.setVisibility(View.GONE);
        }

        user = item.getUser();

        nameView.setText(user.name);

        if (user.city != null && !user.city.trim().equals("")) {
            locationView.setText(user.city);
            locationView.setVisibility(View.VISIBLE);
        }

        // Integer division, so a 1080-pixel-wide screen gives an 83-pixel avatar.
        avatarSize = AppHelper.getScreenWidth(activity) / 13;

        // A null or blank avatar URL falls back to the thumb drawable instead of loading an image.
        if (user.avatarUrl != null && !user.avatarUrl.trim().equals("")) {
            AppUtils.loadImage(avatarView,
                            user.avatarUrl,
                            avatarSize,
                            false,
                            activity.getResources().getDimensionPixelSize(R.dimen.avatar_radius),
                            R.drawable.thumb,
                            false);

        } else {
            avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.thumb, null));
        }

        String str = item.currency + " ";
        // The price is parsed through its string form. A price of 1234567 shows as
        // "1.234.567".
        Double votes = Double.valueOf(String.valueOf(item.price).trim());

        // US grouping, shown with dots as thousands separators
        votesView.setText(str + NumberFormat.getNumberInstance(Locale.US)
                .format(votes)
                .replace(",", "."));

        // A closed (sold) discussion shows as closed. Every other one shows as open.
        stateView.setText(item.closed ? R.string.closed : R.string.open);

        if(pagerAdapter == null) {
            pagerAdapter = new CachedImagePagerAdapter(activity, activity.getSupportFragmentManager(), item.imageUrls);
            imagePager.setAdapter(pagerAdapter);

            // The dot indicator is attached only when there is more than one image, so a single
            // image shows no dots.
            if(item.imageUrls.size() > 1) {
                DotsIndicator dotsIndicator = (DotsIndicator) itemView.findViewById(R.id.dots_indicator);
                dotsIndicator.setViewPager(imagePager);
            }
        }

        // The banner layout is inflated into the content container after ActivityUtils.prepare, on
        // every bind that passes the time check.
        ActivityUtils.prepare(activity);
        ActivityUtils.inflateInto(
            activity,
            (ViewGroup) itemView.findViewById(R.id.content),
            R.layout.banner_ad_layout,
            1,
            null
        );
        // holderData and imageView come from the base class, and the icon follows item.verified.
        holderData.setVerifiedIcon(imageView, replyButton, item.verified);

        // A removed discussion shows at 70% opacity with its removed notice made visible.
        if(item.removed) {
            itemView.setAlpha(0.7f);
            itemView.findViewById(R.id.ll_removed).setVisibility(View.VISIBLE);
        }
    }
}
