/*
 * Shows the loyalty welcome teaser with two tappable areas and a cancel button. The upper area
 * opens the POI activity and the lower area opens the voucher activity, both through the Trm
 * helpers, and every tap closes the screen. onCreate reads the feature_extra intent value, and the
 * listener uses it to skip the target the teaser was opened from, so that target is only closed
 * instead of launched again.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.welcome;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.trm.InboxHelper;
import com.siemens.sdk.flow.trm.LoyaltyHelper;

import talnolor.ComposeBaseActivity;

import java.util.Locale;

public class WelcomeTeaserActivity extends ComposeBaseActivity {
    private static final String TAG = "WelcomeTeaserActivity";
    Button cancel;
    LinearLayout lower;
    ImageView teaser;
    LinearLayout upper;
    /**
     * Name of the feature that opened the teaser, or empty when the intent has no feature_extra.
     * The listener compares it with "POI" and "VOUCHERS".
     */
    String calledBy = "";

    /**
     * A single listener class serves all three views and branches on the id of the clicked view; a
     * click on any other id does nothing.
     */
    public class ImageClickListener implements View.OnClickListener {
        public ImageClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (view.getId() == R.id.loy_wt_upper_part) {
                if (!WelcomeTeaserActivity.this.calledBy.equals("POI")) {
                    InboxHelper inboxHelper = Trm.getInstance().getInboxHelper();
                    Context context = WelcomeTeaserActivity.this;
                    inboxHelper.startPoiActivity(context, context.getString(R.string.trm_poi_activity));
                }
                WelcomeTeaserActivity.this.finish();
            } else if (view.getId() == R.id.loy_wt_lower_part) {
                if (!WelcomeTeaserActivity.this.calledBy.equals("VOUCHERS")) {
                    LoyaltyHelper loyaltyHelper = Trm.getInstance().getLoyaltyHelper();
                    Context context2 = WelcomeTeaserActivity.this;
                    loyaltyHelper.startVoucherActivity(context2, context2.getString(R.string.trans_loy_your_voucher_activity));
                }
                WelcomeTeaserActivity.this.finish();
            } else if (view.getId() == R.id.loy_wt_cancel_button) {
                WelcomeTeaserActivity.this.finish();
            }
        }
    }

    /**
     * Looks the views up in the layout set by onCreate, so it has to run after setContentView; a
     * missing id would make the setOnClickListener calls that follow throw.
     */
    private void initViews() {
        this.upper = (LinearLayout) findViewById(R.id.loy_wt_upper_part);
        this.lower = (LinearLayout) findViewById(R.id.loy_wt_lower_part);
        this.cancel = (Button) findViewById(R.id.loy_wt_cancel_button);
        this.upper.setOnClickListener(new ImageClickListener());
        this.lower.setOnClickListener(new ImageClickListener());
        this.cancel.setOnClickListener(new ImageClickListener());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_welcome_teaser);
        // hasExtra decides the default: without the extra, calledBy stays empty, matches neither
        // target, and both areas launch their activity.
        this.calledBy = getIntent().hasExtra("feature_extra") ? getIntent().getStringExtra("feature_extra") : "";
        initViews();
        // Only an English default locale swaps in the English teaser image; any other language
        // keeps the image that the layout declares.
        if (Locale.getDefault().getLanguage().equals("en")) {
            ImageView imageView = (ImageView) findViewById(R.id.loy_wt_image_iv);
            this.teaser = imageView;
            imageView.setImageResource(R.drawable.loyalty_welcome_teaser_en);
        }
    }
}
