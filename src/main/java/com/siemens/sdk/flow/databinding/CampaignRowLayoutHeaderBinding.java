/*
 * Inflates the campaign_row_layout_header layout and exposes its FrameLayout root and its single
 * title TextView. The inflate overloads inflate and then call bind, and bind alone works on any
 * view inflated from this layout. bind throws NullPointerException naming the title id if it is
 * missing, so the title field is never null.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CampaignRowLayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView campaignHeaderTitle;

  private CampaignRowLayoutHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView campaignHeaderTitle) {
    this.rootView = rootView;
    this.campaignHeaderTitle = campaignHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignRowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignRowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while the inflated
    // header view, not the parent, is returned.
    View root = inflater.inflate(R.layout.campaign_row_layout_header, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignRowLayoutHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.campaign_header_title;
      TextView campaignHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignHeaderTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new CampaignRowLayoutHeaderBinding((FrameLayout) rootView, campaignHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
