package com.siemens.sdk.flow.trm;

import android.content.Context;

import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;

/**
 * Opens the SDK's loyalty screens from the app: the user's vouchers (feature code 22) and the
 * loyalty welcome teaser (feature code 24), which a banner or the app's start may show; the
 * teaser is told where it was opened from.
 */
public class LoyaltyHelper {

    public void startVoucherActivity(Context context, String label) {
        Trm.LoyaltyConfig loyaltyConfig = Trm.getInstance().getLoyaltyConfig();
        loyaltyConfig.setActivityLabel(label);
        loyaltyConfig.setActivityIsRoot(true);
        loyaltyConfig.setActivityPackageName(context.getPackageName());
        FeatureInstance fi = loyaltyConfig.getFeatureInstance();
        fi.setFeatureCode(22);
        Trm.getInstance().startFeatureInstance(fi, context);
    }

    public void startLoyaltyWelcomeTeaserActivity(Context context, String label, String source) {
        Trm.LoyaltyConfig loyaltyConfig = Trm.getInstance().getLoyaltyConfig();
        loyaltyConfig.setActivityLabel(label);
        loyaltyConfig.setLoyaltyExtra(source);
        FeatureInstance fi = loyaltyConfig.getFeatureInstance();
        fi.setFeatureCode(24);
        Trm.getInstance().startFeatureInstance(fi, context);
    }
}
