/*
 * A ViewPager adapter that pages through banner views kept in two parallel lists, one of views and
 * one of Banner data, both appended at the same index by addBanner. The pager asks instantiateItem
 * for a page, which wraps the stored view in a vertically centred LinearLayout whose height comes
 * from the static BannerViewPager.maxHeight, adds it to the container and returns the wrapper as
 * the page key. destroyItem removes the wrapper again. removeBanner drops both entries,
 * re-attaches the adapter so the pager rebuilds its pages, and detaches the enclosing layout once
 * the last banner is gone.
 */
package com.siemens.sdk.flow.trm;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.utils.ui.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannersAdapter extends PagerAdapter {
    /**
     * views and banners must stay the same length with matching indices: getCount reads banners
     * while instantiateItem reads views.
     */
    private List<View> views;
    private List<Banner> banners;
    private Context context;
    /**
     * Lowered by one on each successful removal and never taken below 0.
     */
    Integer currentPosition = 0;

    /**
     * The enclosing layout, which removeBanner takes out of its parent when no banners remain.
     */
    private View layout;

    public BannersAdapter(Context context, View l) {
        this.context = context;
        this.views = new ArrayList<>();
        this.banners = new ArrayList<>();
        layout = l;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = views.get(position);

        // With a single banner the pager's padding is set to zero, so that one page is not inset.
        if (views.size() == 1) {
            ((BannerViewPager) container).setPadding(0, 0, 0, 0);
        }

        // เพิ่ม linearLayout
        LinearLayout linearLayout = getCenteredView(layout);


        // The wrapper, not the stored view, is returned as the page key, so isViewFromObject's
        // identity check matches the view that destroyItem later removes.
        container.addView(linearLayout);
        return linearLayout;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private LinearLayout getCenteredView(View view) {
        // Create a layout object to return
        LinearLayout layoutCenter = new LinearLayout(context);
        layoutCenter.setGravity(Gravity.CENTER_VERTICAL);

        // A view can have only one parent, and addView throws if it already has one, so the banner
        // view is detached from any earlier wrapper, such as one from a previous instantiation
        // after the adapter was reset.
        if (view.getParent() != null) {
            ViewGroup temp = (ViewGroup) view.getParent();
            temp.removeView(view);
        }

        // The height is read from a static field at wrap time, so every wrapper built after it
        // changes uses the new value.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BannerViewPager.maxHeight);
        layoutCenter.setLayoutParams(layoutParams);
        layoutCenter.addView(view);

        return layoutCenter;
    }

    public void addBanner(Banner banner, View view) {
        views.add(view);
        banners.add(banner);
    }

    public void removeBanner(ViewPager viewPager, Banner banner) {
        try {
            // If the banner is absent, indexOf returns -1 and the pager is left as it is.
            int position = banners.indexOf(banner);
            if (position < 0) {
                return;
            }
            // The adapter is detached before the lists change and re-attached after, which makes
            // the pager drop its current pages and rebuild them from the shortened lists.
            viewPager.setAdapter(null);

            views.remove(position);
            banners.remove(position);

            viewPager.setAdapter(this);
            if (currentPosition > 0) {
                currentPosition--;
            }
            // This needs the layout to have a parent; if it has none, the resulting exception is
            // swallowed by the catch below.
            if (views.isEmpty()) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            // reset
            BannerViewPager.maxHeight = 0;
        } catch (Exception ignore) {
        }
    }
}
