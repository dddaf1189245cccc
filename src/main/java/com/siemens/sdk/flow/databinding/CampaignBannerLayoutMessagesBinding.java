/*
 * Binds the messages campaign banner layout, which has a learn-more text view and a nested
 * RelativeLayout alongside the image, text, title and cancel views. Both inflate overloads lead
 * into bind, which resolves six children in a fixed order and fails fast on the first absent ID.
 * The resulting object holds only view references and keeps no other state.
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

public final class CampaignBannerLayoutMessagesBinding implements ViewBinding {
    public final ImageView campaignImageBanner;
    public final TextView campaignMessageBannerLearnMore;
    public final TextView campaignMessageBannerText;
    public final TextView campaignMessageBannerTitle;
    public final RelativeLayout campaignRlBanner;
    public final ImageView conCancelIv;
    /**
     * Private, so the root is reached only through getRoot, the method the ViewBinding interface
     * declares.
     */
    private final RelativeLayout rootView;

    private CampaignBannerLayoutMessagesBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, RelativeLayout relativeLayout2, ImageView imageView2) {
        this.rootView = relativeLayout;
        this.campaignImageBanner = imageView;
        this.campaignMessageBannerLearnMore = textView;
        this.campaignMessageBannerText = textView2;
        this.campaignMessageBannerTitle = textView3;
        this.campaignRlBanner = relativeLayout2;
        this.conCancelIv = imageView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static CampaignBannerLayoutMessagesBinding inflate(LayoutInflater layoutInflater) {
        // Same as inflating with no parent and no attachment; the caller decides where the
        // returned root goes.
        return inflate(layoutInflater, null, false);
    }

    public static CampaignBannerLayoutMessagesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with the parent but attachToRoot false lets viewGroup shape the layout params
        // while still returning the banner's own root for bind.
        View inflate = layoutInflater.inflate(R.layout.campaign_banner_layout_messages, viewGroup, false);
        // If viewGroup is null and z is true, this call throws a NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampaignBannerLayoutMessagesBinding bind(View view) {
        int i = R.id.campaign_image_banner;
        // Each lookup searches below view; a null result ends the chain and skips every later
        // lookup.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.campaign_message_banner_learn_more;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.campaign_message_banner_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.campaign_message_banner_title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.campaign_rl_banner;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                        if (relativeLayout != null) {
                            i = R.id.con_cancel_iv;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                // campaign_rl_banner is a second RelativeLayout inside the root;
                                // the root itself is view, cast here.
                                return new CampaignBannerLayoutMessagesBinding((RelativeLayout) view, imageView, textView, textView2, textView3, relativeLayout, imageView2);
                            }
                        }
                    }
                }
            }
        }
        // For example, if only con_cancel_iv is absent, the first five lookups succeed, i ends as
        // R.id.con_cancel_iv, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
