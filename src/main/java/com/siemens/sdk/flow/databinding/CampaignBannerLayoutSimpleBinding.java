/*
 * Binds the simple campaign banner layout. inflate creates the view tree from
 * R.layout.campaign_banner_layout_simple. bind locates the image, nested RelativeLayout, text,
 * title and cancel views and stores them with the root in a binding whose references are fixed at
 * construction.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CampaignBannerLayoutSimpleBinding implements ViewBinding {
    public final ImageView campaignImageBanner;
    public final RelativeLayout campaignRlBanner;
    public final TextView campaignTextBanner;
    public final TextView campaignTitleBanner;
    public final ImageView conCancelIv;
    /**
     * Set from the view given to bind and returned unchanged by getRoot.
     */
    private final RelativeLayout rootView;

    private CampaignBannerLayoutSimpleBinding(RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, TextView textView, TextView textView2, ImageView imageView2) {
        this.rootView = relativeLayout;
        this.campaignImageBanner = imageView;
        this.campaignRlBanner = relativeLayout2;
        this.campaignTextBanner = textView;
        this.campaignTitleBanner = textView2;
        this.conCancelIv = imageView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CampaignBannerLayoutSimpleBinding inflate(LayoutInflater layoutInflater) {
        // No container is given, so the root is returned unattached and without container layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    public static CampaignBannerLayoutSimpleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the banner root itself, as bind expects.
        View inflate = layoutInflater.inflate(R.layout.campaign_banner_layout_simple, viewGroup, false);
        if (z) {
            // Manual attach; viewGroup must be non-null when z is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampaignBannerLayoutSimpleBinding bind(View view) {
        // Each found view gates the next lookup, so at most one missing ID is reported even if
        // several are absent.
        int i = R.id.campaign_image_banner;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.campaign_rl_banner;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = R.id.campaign_text_banner;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.campaign_title_banner;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.con_cancel_iv;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            // The casts of view and of the children raise ClassCastException if
                            // the layout declares other types.
                            return new CampaignBannerLayoutSimpleBinding((RelativeLayout) view, imageView, relativeLayout, textView, textView2, imageView2);
                        }
                    }
                }
            }
        }
        // Example: if campaign_title_banner and con_cancel_iv are both absent, the chain stops at
        // the title. i is then R.id.campaign_title_banner, and only that name appears.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
