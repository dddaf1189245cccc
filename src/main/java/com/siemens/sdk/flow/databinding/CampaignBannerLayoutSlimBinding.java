/*
 * Binds the slim campaign banner layout. The LinearLayout, image, AppCompatTextView text and
 * title, and cancel image are found by ID under the RelativeLayout root and held in final fields.
 * Callers create the binding through inflate, which builds the tree from
 * R.layout.campaign_banner_layout_slim, or through bind on a view they already have.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CampaignBannerLayoutSlimBinding implements ViewBinding {
    public final LinearLayout campaignBannerLl;
    public final ImageView campaignImageBanner;
    public final AppCompatTextView campaignTextBanner;
    public final AppCompatTextView campaignTitleBanner;
    public final ImageView conCancelIv;
    /**
     * Exposed only through getRoot; it is the same object bind received as view.
     */
    private final RelativeLayout rootView;

    private CampaignBannerLayoutSlimBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, ImageView imageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ImageView imageView2) {
        this.rootView = relativeLayout;
        this.campaignBannerLl = linearLayout;
        this.campaignImageBanner = imageView;
        this.campaignTextBanner = appCompatTextView;
        this.campaignTitleBanner = appCompatTextView2;
        this.conCancelIv = imageView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CampaignBannerLayoutSlimBinding inflate(LayoutInflater layoutInflater) {
        // Same as inflating with no parent; the root is returned detached.
        return inflate(layoutInflater, null, false);
    }

    public static CampaignBannerLayoutSlimBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Not attaching here keeps the return value as the banner root for bind, while viewGroup
        // still informs the layout params.
        View inflate = layoutInflater.inflate(R.layout.campaign_banner_layout_slim, viewGroup, false);
        if (z) {
            // If bind throws afterwards, the view stays attached to viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampaignBannerLayoutSlimBinding bind(View view) {
        // The LinearLayout is checked first; i follows each ID so the exception can name whichever
        // lookup failed.
        int i = R.id.campaign_banner_ll;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.campaign_image_banner;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.campaign_text_banner;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    i = R.id.campaign_title_banner;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView2 != null) {
                        i = R.id.con_cancel_iv;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            // All five lookups succeeded; the root cast requires the layout's top
                            // view to be a RelativeLayout.
                            return new CampaignBannerLayoutSlimBinding((RelativeLayout) view, linearLayout, imageView, appCompatTextView, appCompatTextView2, imageView2);
                        }
                    }
                }
            }
        }
        // Example: with campaign_banner_ll missing, the first check fails, i is still
        // R.id.campaign_banner_ll, and its resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
