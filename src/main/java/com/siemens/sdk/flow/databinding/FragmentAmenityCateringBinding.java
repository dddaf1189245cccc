/*
 * Holds typed references to the views of the fragment_amenity_catering layout so callers can use
 * them without repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind, which finds each child by id, casts it to its declared widget type and passes them
 * all to the private constructor. Callers call bind directly when the tree already exists. A
 * lookup that finds nothing stops the process with a NullPointerException naming that id, so a
 * binding object exists only when every listed view was found. The fields are final, so a binding
 * never changes after construction.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.siemens.sdk.flow.R;

import de.talnolor.slidinguppanel.SlidingUpPanelLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class FragmentAmenityCateringBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, kept private and exposed through getRoot.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final RelativeLayout bannerPlaceholderBottom;

  @NonNull
  public final RelativeLayout bannerPlaceholderTop;

  @NonNull
  public final LinearLayout cateringFilterLl;

  @NonNull
  public final TabLayout cateringFilterTl;

  @NonNull
  public final RelativeLayout cateringMainRl;

  /**
   * This is the same object as rootView, because bind takes it from the root instead of searching
   * the children for it.
   */
  @NonNull
  public final SlidingUpPanelLayout cateringSlidingLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ImageView trmAmyCateringCartEditCancelIv;

  @NonNull
  public final LinearLayout trmAmyCateringCartEditLl;

  @NonNull
  public final TextView trmAmyCateringCartEditTv;

  @NonNull
  public final ConstraintLayout trmAmyCateringCartLl;

  @NonNull
  public final RecyclerView trmAmyCateringCartRv;

  @NonNull
  public final RecyclerView trmAmyCateringCategoriesRv;

  @NonNull
  public final LinearLayout trmAmyCateringCheckoutInnerLl;

  @NonNull
  public final TextView trmAmyCateringCheckoutPriceTv;

  @NonNull
  public final TextView trmAmyCateringCheckoutTaxTv;

  @NonNull
  public final ImageView trmAmyCateringCloseCartIv;

  @NonNull
  public final TextView trmAmyCateringEmptyCartTv;

  @NonNull
  public final TextView trmAmyCateringEmptyTv;

  @NonNull
  public final RecyclerView trmAmyCateringListRv;

  @NonNull
  public final SwipeRefreshLayout trmAmyCateringListSrl;

  @NonNull
  public final Button trmAmyCateringMainButton;

  /**
   * Stores the root and each found view unchanged. bind checks every view for null before it gets
   * here, which is how the NonNull fields stay non-null.
   */
  private FragmentAmenityCateringBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull RelativeLayout bannerPlaceholderBottom, @NonNull RelativeLayout bannerPlaceholderTop,
      @NonNull LinearLayout cateringFilterLl, @NonNull TabLayout cateringFilterTl,
      @NonNull RelativeLayout cateringMainRl,
      @NonNull SlidingUpPanelLayout cateringSlidingLayout,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ImageView trmAmyCateringCartEditCancelIv,
      @NonNull LinearLayout trmAmyCateringCartEditLl, @NonNull TextView trmAmyCateringCartEditTv,
      @NonNull ConstraintLayout trmAmyCateringCartLl, @NonNull RecyclerView trmAmyCateringCartRv,
      @NonNull RecyclerView trmAmyCateringCategoriesRv,
      @NonNull LinearLayout trmAmyCateringCheckoutInnerLl,
      @NonNull TextView trmAmyCateringCheckoutPriceTv,
      @NonNull TextView trmAmyCateringCheckoutTaxTv, @NonNull ImageView trmAmyCateringCloseCartIv,
      @NonNull TextView trmAmyCateringEmptyCartTv, @NonNull TextView trmAmyCateringEmptyTv,
      @NonNull RecyclerView trmAmyCateringListRv,
      @NonNull SwipeRefreshLayout trmAmyCateringListSrl, @NonNull Button trmAmyCateringMainButton) {
    this.rootView = rootView;
    this.bannerPlaceholderBottom = bannerPlaceholderBottom;
    this.bannerPlaceholderTop = bannerPlaceholderTop;
    this.cateringFilterLl = cateringFilterLl;
    this.cateringFilterTl = cateringFilterTl;
    this.cateringMainRl = cateringMainRl;
    this.cateringSlidingLayout = cateringSlidingLayout;
    this.shimmerLayout = shimmerLayout;
    this.trmAmyCateringCartEditCancelIv = trmAmyCateringCartEditCancelIv;
    this.trmAmyCateringCartEditLl = trmAmyCateringCartEditLl;
    this.trmAmyCateringCartEditTv = trmAmyCateringCartEditTv;
    this.trmAmyCateringCartLl = trmAmyCateringCartLl;
    this.trmAmyCateringCartRv = trmAmyCateringCartRv;
    this.trmAmyCateringCategoriesRv = trmAmyCateringCategoriesRv;
    this.trmAmyCateringCheckoutInnerLl = trmAmyCateringCheckoutInnerLl;
    this.trmAmyCateringCheckoutPriceTv = trmAmyCateringCheckoutPriceTv;
    this.trmAmyCateringCheckoutTaxTv = trmAmyCateringCheckoutTaxTv;
    this.trmAmyCateringCloseCartIv = trmAmyCateringCloseCartIv;
    this.trmAmyCateringEmptyCartTv = trmAmyCateringEmptyCartTv;
    this.trmAmyCateringEmptyTv = trmAmyCateringEmptyTv;
    this.trmAmyCateringListRv = trmAmyCateringListRv;
    this.trmAmyCateringListSrl = trmAmyCateringListSrl;
    this.trmAmyCateringMainButton = trmAmyCateringMainButton;
  }

  /**
   * Satisfies ViewBinding with the narrower SlidingUpPanelLayout type, so callers need no cast to
   * treat the root as a sliding panel.
   */
  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With no parent supplied, the root's own layout_ attributes get no
   * container to turn them into layout parameters, and the root is not added anywhere.
   */
  @NonNull
  public static FragmentAmenityCateringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView. With false, parent only supplies layout parameters for the root.
   */
  @NonNull
  public static FragmentAmenityCateringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because inflating with true returns the parent
    // rather than the layout root, and bind needs the layout root to cast and search.
    View root = inflater.inflate(R.layout.fragment_amenity_catering, parent, false);
    // Adding the view here gives the same attached result as inflating with true, while root still
    // points at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, for example one a fragment has already inflated. A
   * view of the wrong class under a listed id fails at its cast with ClassCastException, not with
   * the missing-view exception.
   */
  @NonNull
  public static FragmentAmenityCateringBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    // Each step assigns id before its lookup, so id still holds the failing id when a break leaves
    // the block. For example, if bannerPlaceholderTop is missing, id is
    // R.id.banner_placeholder_top on exit and that name is reported.
    missingId: {
      id = R.id.banner_placeholder_bottom;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      RelativeLayout bannerPlaceholderBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholderBottom == null) {
        break missingId;
      }

      id = R.id.banner_placeholder_top;
      RelativeLayout bannerPlaceholderTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholderTop == null) {
        break missingId;
      }

      id = R.id.catering_filter_ll;
      LinearLayout cateringFilterLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cateringFilterLl == null) {
        break missingId;
      }

      id = R.id.catering_filter_tl;
      TabLayout cateringFilterTl = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (cateringFilterTl == null) {
        break missingId;
      }

      id = R.id.catering_main_rl;
      RelativeLayout cateringMainRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cateringMainRl == null) {
        break missingId;
      }

      // The sliding layout is the root view itself, which the child search would not match, so it
      // is cast from rootView. A root of another class throws ClassCastException here.
      SlidingUpPanelLayout cateringSlidingLayout = (SlidingUpPanelLayout) rootView;

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_cart_edit_cancel_iv;
      ImageView trmAmyCateringCartEditCancelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringCartEditCancelIv == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_cart_edit_ll;
      LinearLayout trmAmyCateringCartEditLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringCartEditLl == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_cart_edit_tv;
      TextView trmAmyCateringCartEditTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringCartEditTv == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_cart_ll;
      ConstraintLayout trmAmyCateringCartLl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringCartLl == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_cart_rv;
      RecyclerView trmAmyCateringCartRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringCartRv == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_categories_rv;
      RecyclerView trmAmyCateringCategoriesRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringCategoriesRv == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_checkout_inner_ll;
      LinearLayout trmAmyCateringCheckoutInnerLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringCheckoutInnerLl == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_checkout_price_tv;
      TextView trmAmyCateringCheckoutPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringCheckoutPriceTv == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_checkout_tax_tv;
      TextView trmAmyCateringCheckoutTaxTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringCheckoutTaxTv == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_close_cart_iv;
      ImageView trmAmyCateringCloseCartIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringCloseCartIv == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_empty_cart_tv;
      TextView trmAmyCateringEmptyCartTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringEmptyCartTv == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_empty_tv;
      TextView trmAmyCateringEmptyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringEmptyTv == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_list_rv;
      RecyclerView trmAmyCateringListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringListRv == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_list_srl;
      SwipeRefreshLayout trmAmyCateringListSrl = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringListSrl == null) {
        break missingId;
      }

      id = R.id.trm_amy_catering_main_button;
      Button trmAmyCateringMainButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (trmAmyCateringMainButton == null) {
        break missingId;
      }

      // This is reached only after all 21 searched views were found. The root is cast again for
      // the rootView parameter and is the same object as cateringSlidingLayout.
      return new FragmentAmenityCateringBinding((SlidingUpPanelLayout) rootView,
          bannerPlaceholderBottom, bannerPlaceholderTop, cateringFilterLl, cateringFilterTl,
          cateringMainRl, cateringSlidingLayout, shimmerLayout, trmAmyCateringCartEditCancelIv,
          trmAmyCateringCartEditLl, trmAmyCateringCartEditTv, trmAmyCateringCartLl,
          trmAmyCateringCartRv, trmAmyCateringCategoriesRv, trmAmyCateringCheckoutInnerLl,
          trmAmyCateringCheckoutPriceTv, trmAmyCateringCheckoutTaxTv, trmAmyCateringCloseCartIv,
          trmAmyCateringEmptyCartTv, trmAmyCateringEmptyTv, trmAmyCateringListRv,
          trmAmyCateringListSrl, trmAmyCateringMainButton);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the layout entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, is what keeps the NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
