/*
 * Holds the five views of the loyalty voucher list layout, whose root is a LinearLayout: a shimmer
 * placeholder, a swipe-refresh container with its list, an empty-state text and a filter tab bar.
 * inflate creates the tree and calls bind. bind resolves the ids in order and constructs the
 * binding only once every one is found, so callers never see a null field.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.siemens.sdk.flow.R;

/** View binding of fragment_loyalty_voucher: the views that LoyaltyVouchersFragment reads. */
public final class FragmentLoyaltyVoucherBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ShimmerFrameLayout shimmerLayout;
  @NonNull public final SwipeRefreshLayout trmLoyVoucherListSrl;
  @NonNull public final RecyclerView trmLoyVoucherListRv;
  @NonNull public final TextView trmLoyVoucherEmptyTv;
  @NonNull public final TabLayout vouchersFilterTl;

  /**
   * v[1] is the swipe-refresh container and v[2] its list, following the order of the ids array in
   * bind.
   */
  private FragmentLoyaltyVoucherBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.shimmerLayout = (ShimmerFrameLayout) v[0];
    this.trmLoyVoucherListSrl = (SwipeRefreshLayout) v[1];
    this.trmLoyVoucherListRv = (RecyclerView) v[2];
    this.trmLoyVoucherEmptyTv = (TextView) v[3];
    this.vouchersFilterTl = (TabLayout) v[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_loyalty_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding bind(@NonNull View rootView) {
    // There are five ids, one per field, and the loop checks all of them before the constructor
    // sees the array.
    int[] ids = {R.id.shimmer_layout, R.id.trm_loy_voucher_list_srl, R.id.trm_loy_voucher_list_rv,
        R.id.trm_loy_voucher_empty_tv, R.id.vouchers_filter_tl};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new FragmentLoyaltyVoucherBinding((LinearLayout) rootView, views);
  }
}
