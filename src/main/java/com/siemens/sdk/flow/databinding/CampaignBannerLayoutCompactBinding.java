/*
 * Binds the compact campaign banner layout. inflate builds the view tree from
 * R.layout.campaign_banner_layout_compact and passes its root to bind. bind resolves five child
 * views by ID and stores them, with the root, in final fields. Callers then read the views from
 * those public fields and the root from getRoot.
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

public final class CampaignBannerLayoutCompactBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final LinearLayout campaignBannerLl;
    public final ImageView campaignImageBanner;
    public final AppCompatTextView campaignTextBanner;
    public final AppCompatTextView campaignTitleBanner;
    public final ImageView conCancelIv;

    private CampaignBannerLayoutCompactBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, ImageView imageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ImageView imageView2) {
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

    /**
     * Passes a null parent, so the root gets no parent-derived layout params and stays detached.
     */
    public static CampaignBannerLayoutCompactBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CampaignBannerLayoutCompactBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so inflate returns the layout's own root rather than viewGroup.
        // Attaching by hand afterwards requires viewGroup to be non-null whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.campaign_banner_layout_compact, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampaignBannerLayoutCompactBinding bind(View view) {
        // i tracks the ID being looked up, so the failure message below can name the first view
        // that was not found.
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
                            // The root must be a RelativeLayout and each child must match its
                            // cast, or a ClassCastException is raised instead.
                            return new CampaignBannerLayoutCompactBinding((RelativeLayout) view, linearLayout, imageView, appCompatTextView, appCompatTextView2, imageView2);
                        }
                    }
                }
            }
        }
        // Example: if campaign_banner_ll and campaign_image_banner resolve but
        // campaign_text_banner does not, i holds R.id.campaign_text_banner and its full resource
        // name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
