/*
 * Inflates the campaign_row_layout_compact layout and binds its FrameLayout root to eleven
 * required children. The inflate overloads inflate first and then call bind. bind can also be used
 * alone on a view already inflated from this layout. The ids match those of the full row binding,
 * except that con_type_iv takes the place of con_cancel_iv. bind checks each id in a set order,
 * builds the binding only when every child is found, and otherwise throws NullPointerException
 * naming the first id it could not find.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CampaignRowLayoutCompactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView campaignAudioIv;

  @NonNull
  public final ImageView campaignImageList;

  /**
   * Declared as plain View, so whatever view class campaign_line is in the layout is accepted
   * without a cast.
   */
  @NonNull
  public final View campaignLine;

  @NonNull
  public final ImageView campaignShopIv;

  @NonNull
  public final TextView campaignTextList;

  @NonNull
  public final TextView campaignTitleList;

  @NonNull
  public final ImageView campaignTtsIv;

  @NonNull
  public final ImageView campaignWebIv;

  @NonNull
  public final ImageView campaignYtIv;

  /**
   * This is the one slot that differs from the full row binding, which reads con_cancel_iv here.
   */
  @NonNull
  public final ImageView conTypeIv;

  /**
   * Looked up by the camelCase id linearLayout, unlike the snake_case ids of the other children.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private CampaignRowLayoutCompactBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView campaignAudioIv, @NonNull ImageView campaignImageList,
      @NonNull View campaignLine, @NonNull ImageView campaignShopIv,
      @NonNull TextView campaignTextList, @NonNull TextView campaignTitleList,
      @NonNull ImageView campaignTtsIv, @NonNull ImageView campaignWebIv,
      @NonNull ImageView campaignYtIv, @NonNull ImageView conTypeIv,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.campaignAudioIv = campaignAudioIv;
    this.campaignImageList = campaignImageList;
    this.campaignLine = campaignLine;
    this.campaignShopIv = campaignShopIv;
    this.campaignTextList = campaignTextList;
    this.campaignTitleList = campaignTitleList;
    this.campaignTtsIv = campaignTtsIv;
    this.campaignWebIv = campaignWebIv;
    this.campaignYtIv = campaignYtIv;
    this.conTypeIv = conTypeIv;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignRowLayoutCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignRowLayoutCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that a non-null parent only provides layout params and the row
    // view itself is returned; the actual attach is done below.
    View root = inflater.inflate(R.layout.campaign_row_layout_compact, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignRowLayoutCompactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one. If, for example,
      // campaign_text_list is missing, id still equals R.id.campaign_text_list at the break. The
      // four views before it have been found, and the six after it are never searched.
      id = R.id.campaign_audio_iv;
      ImageView campaignAudioIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignAudioIv == null) {
        break missingId;
      }

      id = R.id.campaign_image_list;
      ImageView campaignImageList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignImageList == null) {
        break missingId;
      }

      id = R.id.campaign_line;
      // No cast is done here, matching the plain View field type.
      View campaignLine = ViewBindings.findChildViewById(rootView, id);
      if (campaignLine == null) {
        break missingId;
      }

      id = R.id.campaign_shop_iv;
      ImageView campaignShopIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignShopIv == null) {
        break missingId;
      }

      id = R.id.campaign_text_list;
      TextView campaignTextList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTextList == null) {
        break missingId;
      }

      id = R.id.campaign_title_list;
      TextView campaignTitleList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleList == null) {
        break missingId;
      }

      id = R.id.campaign_tts_iv;
      ImageView campaignTtsIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTtsIv == null) {
        break missingId;
      }

      id = R.id.campaign_web_iv;
      ImageView campaignWebIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignWebIv == null) {
        break missingId;
      }

      id = R.id.campaign_yt_iv;
      ImageView campaignYtIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignYtIv == null) {
        break missingId;
      }

      // This lookup replaces the con_cancel_iv lookup used by the full row binding; it runs tenth,
      // before linearLayout.
      id = R.id.con_type_iv;
      ImageView conTypeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (conTypeIv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have succeeded. The cast assumes the layout root is
      // a FrameLayout and throws ClassCastException for any other root.
      return new CampaignRowLayoutCompactBinding((FrameLayout) rootView, campaignAudioIv,
          campaignImageList, campaignLine, campaignShopIv, campaignTextList, campaignTitleList,
          campaignTtsIv, campaignWebIv, campaignYtIv, conTypeIv, linearLayout);
    }
    // The resource name comes back as package:type/entry, so the exception message identifies the
    // missing id by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
