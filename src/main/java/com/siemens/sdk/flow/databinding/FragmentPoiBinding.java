/*
 * Binds the views of the points of interest layout, whose root is a RelativeLayout. They are a
 * shimmer placeholder, a list in a swipe-refresh container, two empty-state texts, a search bar
 * with a search button, search input and query button, a map button, a tab bar and a map view.
 * inflate creates the tree and calls bind. bind resolves twelve ids in order and throws on the
 * first missing one before the constructor runs.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.siemens.sdk.flow.R;

/** View binding of fragment_poi: the views that PoiFragment reads. */
public final class FragmentPoiBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final RelativeLayout poiRl;
  @NonNull public final ShimmerFrameLayout shimmerLayout;
  @NonNull public final RecyclerView poiListRv;
  @NonNull public final TextView poiEmptyTv;
  @NonNull public final TextView poiFavoriteEmptyTv;
  @NonNull public final ConstraintLayout poiSearchBar;
  @NonNull public final SwipeRefreshLayout poiListSrl;
  @NonNull public final FloatingActionButton poiSearchBtn;
  @NonNull public final TextInputEditText poiSearchInputEt;
  @NonNull public final Button poiQueryBtn;
  @NonNull public final FloatingActionButton poiMapBtn;
  @NonNull public final TabLayout poiTabTl;
  @NonNull public final MapView mapView;

  /**
   * poiRl is the root itself rather than a looked-up child, so thirteen view fields come from
   * twelve ids. The indices in v therefore run one behind the field order: v[0] is the shimmer
   * layout and v[11] the map view.
   */
  private FragmentPoiBinding(@NonNull RelativeLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    // This is the same object as rootView, so the two fields cannot differ.
    this.poiRl = rootView;
    this.shimmerLayout = (ShimmerFrameLayout) v[0];
    this.poiListRv = (RecyclerView) v[1];
    this.poiEmptyTv = (TextView) v[2];
    this.poiFavoriteEmptyTv = (TextView) v[3];
    this.poiSearchBar = (ConstraintLayout) v[4];
    this.poiListSrl = (SwipeRefreshLayout) v[5];
    this.poiSearchBtn = (FloatingActionButton) v[6];
    this.poiSearchInputEt = (TextInputEditText) v[7];
    this.poiQueryBtn = (Button) v[8];
    this.poiMapBtn = (FloatingActionButton) v[9];
    this.poiTabTl = (TabLayout) v[10];
    this.mapView = (MapView) v[11];
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below attaches the root when asked, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiBinding bind(@NonNull View rootView) {
    // There are twelve ids, and none of them is for poiRl, since that field is the root.
    int[] ids = {R.id.shimmer_layout, R.id.poi_list_rv, R.id.poi_empty_tv, R.id.poi_favorite_empty_tv,
        R.id.poi_search_bar, R.id.poi_list_srl, R.id.poi_search_btn, R.id.poi_search_input_et,
        R.id.poi_query_btn, R.id.poi_map_btn, R.id.poi_tab_tl, R.id.map_view};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root must be a RelativeLayout, or this cast fails.
    return new FragmentPoiBinding((RelativeLayout) rootView, views);
  }
}
