/*
 * Binds the pop campaign banner layout. It holds the image, nested RelativeLayout,
 * AppCompatTextView text and title, and two images, con_cancel_iv and con_dismiss_iv. inflate
 * builds the tree, and bind finds all six children by ID, throwing on the first one absent, before
 * the private constructor fixes them in final fields.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CampaignBannerLayoutPopBinding implements ViewBinding {
    public final ImageView campaignImageBanner;
    public final RelativeLayout campaignRlBanner;
    /**
     * Typed as AppCompatTextView, so the layout must declare views of that type or a subclass for
     * bind's cast to succeed.
     */
    public final AppCompatTextView campaignTextBanner;
    public final AppCompatTextView campaignTitleBanner;
    public final ImageView conCancelIv;
    public final ImageView conDismissIv;
    private final RelativeLayout rootView;

    private CampaignBannerLayoutPopBinding(RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ImageView imageView2, ImageView imageView3) {
        this.rootView = relativeLayout;
        this.campaignImageBanner = imageView;
        this.campaignRlBanner = relativeLayout2;
        this.campaignTextBanner = appCompatTextView;
        this.campaignTitleBanner = appCompatTextView2;
        this.conCancelIv = imageView2;
        this.conDismissIv = imageView3;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CampaignBannerLayoutPopBinding inflate(LayoutInflater layoutInflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    public static CampaignBannerLayoutPopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // inflate is asked not to attach, so it returns the banner root. z then attaches manually,
        // which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.campaign_banner_layout_pop, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampaignBannerLayoutPopBinding bind(View view) {
        // Lookup order matches the constructor's parameter order after the root; i records the
        // current ID for the error message.
        int i = R.id.campaign_image_banner;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.campaign_rl_banner;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = R.id.campaign_text_banner;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    i = R.id.campaign_title_banner;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView2 != null) {
                        i = R.id.con_cancel_iv;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            // The sixth and last lookup; it runs only after the other five have
                            // all succeeded.
                            i = R.id.con_dismiss_iv;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView3 != null) {
                                // view becomes the root and must be a RelativeLayout.
                                return new CampaignBannerLayoutPopBinding((RelativeLayout) view, imageView, relativeLayout, appCompatTextView, appCompatTextView2, imageView2, imageView3);
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking only con_dismiss_iv passes five lookups, leaves i as
        // R.id.con_dismiss_iv, and throws with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
