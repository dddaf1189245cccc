package com.siemens.sdk.flow.feedback

import android.os.Bundle
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import talnolor.ActivityWindowHelper
import talnolor.ComposeBaseActivity
import talnolor.ComposeContentHelper
import talnolor.InfotainmentExtras
import talnolor.LoyaltyVoucherExtras
import talnolor.OfferSource
import talnolor.jwb
import talnolor.rememberNavHostController
import talnolor.sxb

public class NextgenFeedbackActivity : ComposeBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The second builder is made from the first one's context.
        val nextgenSdk = OfferSource.Builder(this).build()
        val imageLoader = OfferSource.Builder(nextgenSdk.context).build()

        // Extras that are absent arrive as null, and a missing voucherId defaults to 0.
        val infotainment = InfotainmentExtras.getInfotainmentExtra(intent) as Infotainment?
        val voucherType = LoyaltyVoucherExtras.getLoyaltyVoucherExtra(intent) as LoyaltyVoucherType?
        val voucherId = intent.getIntExtra("voucherId", 0)

        ActivityWindowHelper.setUp(this@NextgenFeedbackActivity)

        ComposeContentHelper.setComposeContent(this) {
            // The voucher extra wins; infotainment is only shown when no voucher type is present.
            if (voucherType != null) {
                // used for Loyalty Voucher
                NextgenVoucherFeedbackScreen(
                    voucherType = voucherType,
                    voucherId = voucherId,
                )
            } else if (infotainment != null) {

                // used for Infotainment
                val navController = rememberNavHostController()

                // Only an explicit true skips the intro; null or false start on the intro screen.
                val route = if (infotainment.feedbackHideIntroPage == true) {
                    "nextgenInfotainmentFeedbackScreen"
                } else {
                    "nextgenInfotainmentIntroScreen"
                }

                sxb.b(
                    navController,
                    route,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                ) {

                    // The route strings here must match the start route chosen above, or
                    // navigation has no destination.
                    jwb.a(this, "nextgenInfotainmentIntroScreen") {
                        NextgenInfotainmentIntroScreen(
                            navController,
                            infotainment,
                            imageLoader,
                        )
                    }

                    jwb.a(this, "nextgenInfotainmentFeedbackScreen") {
                        NextgenInfotainmentFeedbackScreen(infotainment = infotainment)
                    }
                }
            } else {
                // With neither extra the activity has nothing to show, so it closes from within
                // the compose content.
                finish()
            }
        }
    }
}
