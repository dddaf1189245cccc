/*
 * Binds the image-only campaign banner layout to typed references: the image, nested
 * RelativeLayout, text, title and cancel views, plus the root. inflate produces the tree from
 * R.layout.campaign_banner_layout_only_image, and bind checks each required ID before building the
 * object.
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

public final class CampaignBannerLayoutOnlyImageBinding implements ViewBinding {
    public final ImageView campaignImageBanner;
    public final RelativeLayout campaignRlBanner;
    public final TextView campaignTextBanner;
    public final TextView campaignTitleBanner;
    public final ImageView conCancelIv;
    private final RelativeLayout rootView;

    private CampaignBannerLayoutOnlyImageBinding(RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, TextView textView, TextView textView2, ImageView imageView2) {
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

    public static CampaignBannerLayoutOnlyImageBinding inflate(LayoutInflater layoutInflater) {
        // Leaves the root detached and without parent layout params.
        return inflate(layoutInflater, null, false);
    }

    public static CampaignBannerLayoutOnlyImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so that bind receives the banner root, not viewGroup.
        View inflate = layoutInflater.inflate(R.layout.campaign_banner_layout_only_image, viewGroup, false);
        // With z true, viewGroup must be non-null; the root is added before bind runs.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run image, RelativeLayout, text, title, cancel. i names the ID under test at each
     * step so a failure can report it.
     */
    public static CampaignBannerLayoutOnlyImageBinding bind(View view) {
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
                            // view is cast to RelativeLayout as the root, which is a different
                            // view from the campaign_rl_banner child found above.
                            return new CampaignBannerLayoutOnlyImageBinding((RelativeLayout) view, imageView, relativeLayout, textView, textView2, imageView2);
                        }
                    }
                }
            }
        }
        // Example: when campaign_rl_banner is missing, only the image lookup has passed. i is
        // R.id.campaign_rl_banner, and getResourceName supplies its full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
