/*
 * Binds the five views of the loyalty sponsor layout under a LinearLayout root: a title, an image,
 * a description, a list of shops and a web address text. inflate produces the tree and passes it
 * to bind. bind finds each id in order, throws on the first one absent, and hands the array to the
 * private constructor.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.siemens.sdk.flow.R;

/** View binding of fragment_loyalty_sponsor: the views that LoyaltySponsorFragment reads. */
public final class FragmentLoyaltySponsorBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView loyaltySponsorTitleTv;
  @NonNull public final ImageView loyaltySponsorImage;
  @NonNull public final TextView loyDetailDescriptionTv;
  @NonNull public final RecyclerView loySponsorShopsList;
  @NonNull public final TextView loyDetailWebUrlTv;

  /**
   * The index order matches the ids in bind: v[3] is the shops list and v[4] the web address text.
   */
  private FragmentLoyaltySponsorBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.loyaltySponsorTitleTv = (TextView) v[0];
    this.loyaltySponsorImage = (ImageView) v[1];
    this.loyDetailDescriptionTv = (TextView) v[2];
    this.loySponsorShopsList = (RecyclerView) v[3];
    this.loyDetailWebUrlTv = (TextView) v[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltySponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The root is added to parent below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltySponsorBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.loyalty_sponsor_title_tv, R.id.loyalty_sponsor_image, R.id.loy_detail_description_tv, R.id.loy_sponsor_shops_list, R.id.loy_detail_web_url_tv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The lookup covers only the root's descendants, so an id carried by the root alone would
      // not be found.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new FragmentLoyaltySponsorBinding((LinearLayout) rootView, views);
  }
}
