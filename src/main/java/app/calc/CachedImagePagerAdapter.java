/*
 * Builds each page as a fresh ImageView, adds it straight to the container and returns it as the
 * page key, which is why isViewFromObject compares by identity. Nothing is reused between pages,
 * so each instantiation starts a new load. The FragmentManager argument is not kept.
 */
package app.calc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import app.net.ImageLoader;
import app.util2.AppHelper;

import java.util.ArrayList;

/**
 * One page per image URL; each page is an ImageView filled through the cached ImageLoader.
 */
public final class CachedImagePagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final ArrayList images;

    public CachedImagePagerAdapter(Activity activity, FragmentManager fm, ArrayList images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public final int getCount() {
        // A null list counts as no pages rather than throwing.
        return this.images == null ? 0 : this.images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The list holds String URLs; each element is cast when its page is built.
        String url = (String) this.images.get(position);
        imageView.setTag(url);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader loader = new ImageLoader(url);
        // maxWidth and context are set on the loader before load is called with the view.
        loader.maxWidth = AppHelper.getScreenWidth(this.activity);
        loader.context = this.activity;
        loader.load(imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the ImageView itself, so removing it undoes what instantiateItem
        // added.
        container.removeView((View) object);
    }
}
