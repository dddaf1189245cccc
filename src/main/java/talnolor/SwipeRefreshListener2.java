/*
 * Swipe-to-refresh listener that reloads the station table by calling refreshResults on its
 * fragment once per refresh gesture.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
   public final StationTableResultFragment fragment;

   public SwipeRefreshListener2(StationTableResultFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh() {
      int i = StationTableResultFragment.INIT_MARKER;
      this.fragment.refreshResults();
   }
}
