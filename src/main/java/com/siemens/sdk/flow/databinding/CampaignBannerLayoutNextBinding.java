/*
 * Binds the next-style campaign banner layout. It holds background, main and logo images, a link
 * text, a title, body text, a LinearLayout, a nested RelativeLayout and a cancel image. inflate
 * creates the tree, and bind resolves all nine children in the order their IDs are checked below,
 * then the private constructor stores them alongside the root. A binding can be obtained only
 * through these static methods, since the constructor is private.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CampaignBannerLayoutNextBinding implements ViewBinding {
    public final ImageView campaignBackgroundImageBanner;
    public final LinearLayout campaignBannerLl;
    public final ImageView campaignImageBanner;
    public final ImageView campaignImageLogoBanner;
    public final RelativeLayout campaignRlBanner;
    public final TextView campaignTextBanner;
    public final TextView campaignTextLinkBanner;
    public final TextView campaignTitleBanner;
    public final ImageView conCancelIv;
    /**
     * The RelativeLayout handed to bind; returned by getRoot and not exposed as a public field.
     */
    private final RelativeLayout rootView;

    /**
     * Takes the root first, then the nine children in the same order bind looks them up.
     */
    private CampaignBannerLayoutNextBinding(RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, ImageView imageView4) {
        this.rootView = relativeLayout;
        this.campaignBackgroundImageBanner = imageView;
        this.campaignBannerLl = linearLayout;
        this.campaignImageBanner = imageView2;
        this.campaignImageLogoBanner = imageView3;
        this.campaignRlBanner = relativeLayout2;
        this.campaignTextBanner = textView;
        this.campaignTextLinkBanner = textView2;
        this.campaignTitleBanner = textView3;
        this.conCancelIv = imageView4;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CampaignBannerLayoutNextBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so no layout params come from a container and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public static CampaignBannerLayoutNextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here so that inflate returns the inflated root instead of
        // viewGroup; z alone controls attachment.
        View inflate = layoutInflater.inflate(R.layout.campaign_banner_layout_next, viewGroup, false);
        if (z) {
            // Requires a non-null viewGroup. Attaching happens before bind, so a later lookup
            // failure leaves the view already added to the parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampaignBannerLayoutNextBinding bind(View view) {
        // i is reassigned before each lookup. With nine nested checks, the value it holds at the
        // throw is always the ID whose lookup returned null.
        int i = R.id.campaign_background_image_banner;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.campaign_banner_ll;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.campaign_image_banner;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.campaign_image_logo_banner;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = R.id.campaign_rl_banner;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                        if (relativeLayout != null) {
                            i = R.id.campaign_text_banner;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.campaign_text_link_banner;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = R.id.campaign_title_banner;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        i = R.id.con_cancel_iv;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView4 != null) {
                                            // Reached only when all nine lookups succeed. The
                                            // casts on view and on each child throw
                                            // ClassCastException if the layout's types differ.
                                            return new CampaignBannerLayoutNextBinding((RelativeLayout) view, imageView, linearLayout, imageView2, imageView3, relativeLayout, textView, textView2, textView3, imageView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if campaign_image_logo_banner is absent, the background, LinearLayout and main
        // image lookups pass and the fourth fails. The message then ends with the resource name of
        // campaign_image_logo_banner.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
