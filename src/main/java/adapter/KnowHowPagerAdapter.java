/*
 * Supplies ViewPager pages, each an inflated layout showing one PagerImage bitmap. When the
 * Context is a KnowHowAppActivity, tapping a page's image asks that activity to go to the
 * following page; with any other Context the images take no taps. Each page is its own view, added
 * to the container here and removed in destroyItem.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import cc.seltavik.com.chefchili.activity.KnowHowAppActivity;
import model.PagerImage;

/**
 * The know-how pages: one image each. Tapping a page on the know-how screen turns to the next.
 */
public class KnowHowPagerAdapter extends PagerAdapter {

    private final ArrayList<PagerImage> images;
    private final Context context;

    public KnowHowPagerAdapter(ArrayList<PagerImage> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object that instantiateItem returns is the page view itself, so an identity check
        // matches them.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.one_item_know_how_page, container, false);
        ImageView image = page.findViewById(R.id.know_how_image);
        image.setImageBitmap(images.get(position).getImage());
        if (context instanceof KnowHowAppActivity) {
            // Passes position + 1 on every page, the last one included: a tap on index 2 requests
            // index 3.
            image.setOnClickListener(view -> ((KnowHowAppActivity) context).goToPage(position + 1));
        }
        // The pager expects instantiateItem to attach the page; destroyItem later removes the same
        // view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
