/*
 * Inflates the campaign_banner_playlist layout and exposes its RelativeLayout root and its one
 * ViewFlipper child as typed fields. Both inflate overloads inflate the layout and then hand the
 * result to bind. bind may also be called directly on a view that came from this layout. A missing
 * flipper id ends in a NullPointerException naming that id, so a returned binding always holds a
 * non-null flipper.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CampaignBannerPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFlipper campaignBannerViewFlipper;

  private CampaignBannerPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFlipper campaignBannerViewFlipper) {
    this.rootView = rootView;
    this.campaignBannerViewFlipper = campaignBannerViewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignBannerPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignBannerPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent provide layout params while the
    // method still returns the inflated view and not the parent.
    View root = inflater.inflate(R.layout.campaign_banner_playlist, parent, false);
    if (attachToParent) {
      // Callers that pass attachToParent as true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBannerPlaylistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.campaign_banner_view_flipper;
      ViewFlipper campaignBannerViewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (campaignBannerViewFlipper == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout; otherwise the cast throws ClassCastException
      // before any binding exists.
      return new CampaignBannerPlaylistBinding((RelativeLayout) rootView,
          campaignBannerViewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
