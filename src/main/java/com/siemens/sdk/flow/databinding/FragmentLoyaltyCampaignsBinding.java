/*
 * Collects the nine views of the loyalty campaigns layout, whose root is a LinearLayout: a shimmer
 * placeholder, the campaign list inside a swipe-refresh container, an empty-state text, and a
 * counters row with its texts. inflate creates the tree and hands it to bind, which looks up the
 * ids in order and gives the array to the private constructor. Because bind throws before
 * construction when a view is missing, no field is ever null.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.siemens.sdk.flow.R;

/** View binding of fragment_loyalty_campaigns: the views that LoyaltyCampaignsFragment reads. */
public final class FragmentLoyaltyCampaignsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ShimmerFrameLayout shimmerLayout;
  @NonNull public final RecyclerView loyCampaignRv;
  @NonNull public final LinearLayout loyCampaignVoucherCountLl;
  @NonNull public final SwipeRefreshLayout loyaltySwipeContainer;
  @NonNull public final TextView loyaltyEmpty;
  @NonNull public final TextView loyCampaignAvailableTv;
  @NonNull public final TextView loyCampaignActiveTv;
  @NonNull public final TextView loyCampaignDiscountSumTv;
  @NonNull public final TextView loyCampaignVoucherCountTv;

  /**
   * The index in v picks the field: v[0] is the shimmer layout and v[8] the voucher count text, in
   * the same order as the ids array in bind.
   */
  private FragmentLoyaltyCampaignsBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.shimmerLayout = (ShimmerFrameLayout) v[0];
    this.loyCampaignRv = (RecyclerView) v[1];
    this.loyCampaignVoucherCountLl = (LinearLayout) v[2];
    this.loyaltySwipeContainer = (SwipeRefreshLayout) v[3];
    this.loyaltyEmpty = (TextView) v[4];
    this.loyCampaignAvailableTv = (TextView) v[5];
    this.loyCampaignActiveTv = (TextView) v[6];
    this.loyCampaignDiscountSumTv = (TextView) v[7];
    this.loyCampaignVoucherCountTv = (TextView) v[8];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but attached only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_loyalty_campaigns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyCampaignsBinding bind(@NonNull View rootView) {
    // There are nine ids, and ids.length sizes the views array, so a new field needs its id added
    // here at the index the constructor reads.
    int[] ids = {R.id.shimmer_layout, R.id.loy_campaign_rv, R.id.loy_campaign_voucher_count_ll, R.id.loyalty_swipe_container, R.id.loyalty_empty, R.id.loy_campaign_available_tv, R.id.loy_campaign_active_tv, R.id.loy_campaign_discount_sum_tv, R.id.loy_campaign_voucher_count_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches below rootView, not the root itself.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new FragmentLoyaltyCampaignsBinding((LinearLayout) rootView, views);
  }
}
