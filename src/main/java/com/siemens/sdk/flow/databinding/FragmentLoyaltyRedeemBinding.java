/*
 * Wraps the loyalty redeem layout, a LinearLayout root with four views: a close button, a
 * description text, and the redeem code as text and as image. inflate inflates the tree and
 * attaches it if asked. bind resolves the four ids in order and builds the binding only when all
 * of them are found.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.siemens.sdk.flow.R;

/** View binding of fragment_loyalty_redeem: the views that LoyaltyRedeemFragment reads. */
public final class FragmentLoyaltyRedeemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button loyCloseButton;
  @NonNull public final TextView loyVredeemDescriptionTv;
  @NonNull public final TextView loyVredeemCodeTv;
  @NonNull public final ImageView loyVredeemCodeIv;

  /**
   * v follows the order of the ids in bind: v[2] is the code text and v[3] the code image.
   */
  private FragmentLoyaltyRedeemBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.loyCloseButton = (Button) v[0];
    this.loyVredeemDescriptionTv = (TextView) v[1];
    this.loyVredeemCodeTv = (TextView) v[2];
    this.loyVredeemCodeIv = (ImageView) v[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_loyalty_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyRedeemBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.loy_close_button, R.id.loy_vredeem_description_tv, R.id.loy_vredeem_code_tv, R.id.loy_vredeem_code_iv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The first missing id aborts the bind, so no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // This fails with ClassCastException unless the root is a LinearLayout.
    return new FragmentLoyaltyRedeemBinding((LinearLayout) rootView, views);
  }
}
