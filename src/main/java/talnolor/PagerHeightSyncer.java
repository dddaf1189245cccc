/*
 * Keeps a ViewPager2's height in step with its page content while the user swipes. The page-scroll
 * callback finds the pager's inner RecyclerView and its LinearLayoutManager. It measures the
 * current page, and the next page if there is one, at their own widths with unbounded height. It
 * then sets the pager's layout height between the two in proportion to the scroll offset.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerHeightSyncer {
    /**
     * Null until assigned; while it is null the callback changes nothing.
     */
    public ViewPager2 pager;
    public final ViewPager2.g pageScrollListener = new ViewPager2.g() {
        // interpolates the pager height between the current and the next page while scrolling
        @Override
        public final void b(int i, float f, int i2) {
            PagerHeightSyncer syncer = PagerHeightSyncer.this;
            View view;
            ViewPager2 pager = syncer.pager;
            if (pager != null) {
                view = pager.getChildAt(0);
            } else {
                view = null;
            }

            LinearLayoutManager linearLayoutManager = null;
            RecyclerView recyclerView = null;
            if (view instanceof RecyclerView) {
                recyclerView = (RecyclerView) view;
            }

            RecyclerView.o layoutManager;
            if (recyclerView != null) {
                layoutManager = recyclerView.n;
            } else {
                layoutManager = null;
            }

            if (layoutManager instanceof LinearLayoutManager) {
                linearLayoutManager = (LinearLayoutManager) layoutManager;
            }

            if (linearLayoutManager != null) {
                // i is the position of the first page shown; if that page has no view, the height
                // is left as it is.
                View currentPage = linearLayoutManager.K(i);
                if (currentPage != null) {
                    View nextPage = linearLayoutManager.K(i + 1);
                    ViewPager2 pager2 = syncer.pager;

                    if (pager2 != null) {
                        // Width is EXACTLY the page's current width and height is UNSPECIFIED, so
                        // the measured height is the content's natural height.
                        currentPage.measure(View.MeasureSpec.makeMeasureSpec(currentPage.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                        int measuredHeight = currentPage.getMeasuredHeight();
                        ViewGroup.LayoutParams layoutParams = pager2.getLayoutParams();

                        // On the last page there is no next view, so the current page's height is
                        // used unchanged.
                        if (nextPage != null) {
                            nextPage.measure(View.MeasureSpec.makeMeasureSpec(nextPage.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                            // Linear interpolation: current 200, next 300 and offset 0.25 give 200
                            // + (100 × 0.25) = 225.
                            measuredHeight += (int) (((float) (nextPage.getMeasuredHeight() - measuredHeight)) * f);
                        }

                        layoutParams.height = measuredHeight;
                        pager2.setLayoutParams(layoutParams);
                        pager2.invalidate();
                    }
                }
            }
        }
    };
}
