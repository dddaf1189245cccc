/*
 * Binds the sixteen views of the loyalty voucher details layout, whose root is a ScrollView. They
 * are two status texts, the title, validity, description, preconditions and preconditions-label
 * texts, redeem and feedback buttons, the voucher image, a sponsor card with logo, name and
 * subtitle, and two LinearLayout containers. inflate builds the tree and calls bind, which looks
 * up each id in order and throws on the first miss. The private constructor therefore only ever
 * receives sixteen non-null views, which it assigns by position.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.siemens.sdk.flow.R;

/** View binding of fragment_loyalty_voucher_details: the views that LoyaltyVoucherDetailsFragment reads. */
public final class FragmentLoyaltyVoucherDetailsBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;
  @NonNull public final TextView loyVoucherStatus;
  @NonNull public final TextView loyVoucherStatus2;
  @NonNull public final TextView loyaltyVoucherTitleTv;
  @NonNull public final TextView loyDetailValidityTv;
  @NonNull public final TextView loyDetailDescriptionTv;
  @NonNull public final TextView loyDetailPreconditionsLabelTv;
  @NonNull public final TextView loyDetailPreconditionsTv;
  @NonNull public final Button loyaltyRedeemButton;
  @NonNull public final Button loyaltyFeedbackButton;
  @NonNull public final ImageView loyaltyVoucherImage;
  @NonNull public final CardView loyaltyVoucherSponsorCard;
  @NonNull public final ImageView loyaltySponsorLogoImage;
  @NonNull public final TextView loyaltySponsorName;
  @NonNull public final TextView loyaltySponsorSubtitle;
  @NonNull public final LinearLayout loyaltyVoucherCard1Ll2;
  @NonNull public final LinearLayout loyDetailDescriptionLl;

  /**
   * Positions follow the ids array in bind: v[7] and v[8] are the redeem and feedback buttons,
   * v[10] the sponsor card, and v[15] the description container. Inserting an id there without
   * shifting these indices puts views in the wrong fields or fails a cast.
   */
  private FragmentLoyaltyVoucherDetailsBinding(@NonNull ScrollView rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.loyVoucherStatus = (TextView) v[0];
    this.loyVoucherStatus2 = (TextView) v[1];
    this.loyaltyVoucherTitleTv = (TextView) v[2];
    this.loyDetailValidityTv = (TextView) v[3];
    this.loyDetailDescriptionTv = (TextView) v[4];
    this.loyDetailPreconditionsLabelTv = (TextView) v[5];
    this.loyDetailPreconditionsTv = (TextView) v[6];
    this.loyaltyRedeemButton = (Button) v[7];
    this.loyaltyFeedbackButton = (Button) v[8];
    this.loyaltyVoucherImage = (ImageView) v[9];
    this.loyaltyVoucherSponsorCard = (CardView) v[10];
    this.loyaltySponsorLogoImage = (ImageView) v[11];
    this.loyaltySponsorName = (TextView) v[12];
    this.loyaltySponsorSubtitle = (TextView) v[13];
    this.loyaltyVoucherCard1Ll2 = (LinearLayout) v[14];
    this.loyDetailDescriptionLl = (LinearLayout) v[15];
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root the parent's layout params. If
    // attachToParent is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_loyalty_voucher_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyVoucherDetailsBinding bind(@NonNull View rootView) {
    // There are sixteen ids, and their order is the index order the constructor reads.
    int[] ids = {R.id.loy_voucher_status, R.id.loy_voucher_status2, R.id.loyalty_voucher_title_tv, R.id.loy_detail_validity_tv, R.id.loy_detail_description_tv, R.id.loy_detail_preconditions_label_tv, R.id.loy_detail_preconditions_tv, R.id.loyalty_redeem_button, R.id.loyalty_feedback_button, R.id.loyalty_voucher_image, R.id.loyalty_voucher_sponsor_card, R.id.loyalty_sponsor_logo_image, R.id.loyalty_sponsor_name, R.id.loyalty_sponsor_subtitle, R.id.loyalty_voucher_card1_ll2, R.id.loy_detail_description_ll};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches under rootView, so each id must belong to a descendant of the
      // root.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Any root type other than ScrollView fails this cast.
    return new FragmentLoyaltyVoucherDetailsBinding((ScrollView) rootView, views);
  }
}
