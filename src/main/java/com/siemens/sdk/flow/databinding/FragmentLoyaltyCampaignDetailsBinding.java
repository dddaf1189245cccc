/*
 * Holds the eight views of the loyalty campaign details layout, whose root is a ScrollView, in
 * fields a caller reads after a single lookup. inflate builds the view tree and hands its root to
 * bind. bind resolves each id in a fixed order, throws on the first one missing, and passes the
 * found views to the private constructor, which assigns them by position. Since only bind calls
 * that constructor, every binding has all eight views.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

/** View binding of fragment_loyalty_campaign_details: the views that LoyaltyCampaignDetailsFragment reads. */
public final class FragmentLoyaltyCampaignDetailsBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;
  @NonNull public final ImageView loyaltyCampaignImage;
  @NonNull public final TextView loyaltyCampaignTitleTv;
  @NonNull public final TextView loyDetailDescriptionTv;
  @NonNull public final TextView loyDetailPreconditionsTv;
  @NonNull public final TextView loyaltySubscribedTv;
  @NonNull public final TextView loyaltyCampaignStartDateTv;
  @NonNull public final TextView loyaltyCampaignEndDateTv;
  @NonNull public final Button loyaltySubscribeButton;

  /**
   * Fields are taken from v by index in the order of the ids array in bind, so v[0] is the
   * campaign image and v[7] the subscribe button. Reordering one side alone puts a view in the
   * wrong field or fails the cast.
   */
  private FragmentLoyaltyCampaignDetailsBinding(@NonNull ScrollView rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.loyaltyCampaignImage = (ImageView) v[0];
    this.loyaltyCampaignTitleTv = (TextView) v[1];
    this.loyDetailDescriptionTv = (TextView) v[2];
    this.loyDetailPreconditionsTv = (TextView) v[3];
    this.loyaltySubscribedTv = (TextView) v[4];
    this.loyaltyCampaignStartDateTv = (TextView) v[5];
    this.loyaltyCampaignEndDateTv = (TextView) v[6];
    this.loyaltySubscribeButton = (Button) v[7];
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still lets the parent supply the root's layout params, and
    // attaching is done below. When attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_loyalty_campaign_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyCampaignDetailsBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.loyalty_campaign_image, R.id.loyalty_campaign_title_tv, R.id.loy_detail_description_tv,
        R.id.loy_detail_preconditions_tv, R.id.loyalty_subscribed_tv, R.id.loyalty_campaign_start_date_tv,
        R.id.loyalty_campaign_end_date_tv, R.id.loyalty_subscribe_button};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Naming the missing view here makes a layout without one of these ids fail at bind time,
        // not later on a null field.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // This cast throws ClassCastException if the layout's root is not a ScrollView.
    return new FragmentLoyaltyCampaignDetailsBinding((ScrollView) rootView, views);
  }
}
