/*
 * Hosts the feedback flow in Compose and uses the intent extras to choose what to show: a loyalty
 * voucher feedback screen, or an infotainment flow that may begin with an intro page. A voucher
 * type takes priority over infotainment, and with neither the activity finishes. The infotainment
 * flow runs in a navigation host whose two routes share the same infotainment object, and the
 * image loader is passed to the intro screen.
 */
package com.siemens.sdk.flow.feedback

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import talnolor.ComposeBaseActivity
import talnolor.InfotainmentExtras
import talnolor.LoyaltyVoucherExtras

public class NextgenFeedbackActivity : ComposeBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The second loader is built from the first one's builder.
        val nextgenSdk = ImageLoader.Builder(this).build()
        // Only this second loader is passed on to the intro screen; the first is used only to
        // obtain its builder.
        val imageLoader = nextgenSdk.newBuilder().build()

        // Either extra may come back null, and which one is present picks the screen below; a
        // missing voucherId extra reads as 0.
        val infotainment = InfotainmentExtras.getInfotainmentExtra(intent) as Infotainment?
        val voucherType = LoyaltyVoucherExtras.getLoyaltyVoucherExtra(intent) as LoyaltyVoucherType?
        val voucherId = intent.getIntExtra("voucherId", 0)

        enableEdgeToEdge()

        setContent {
            if (voucherType != null) {
                // used for Loyalty Voucher
                NextgenVoucherFeedbackScreen(
                    voucherType = voucherType,
                    voucherId = voucherId,
                )
            } else if (infotainment != null) {

                // used for Infotainment
                val navController = rememberNavController()

                // Only an explicit true skips the intro, so false or null both start at the intro
                // screen.
                val route = if (infotainment.feedbackHideIntroPage == true) {
                    "nextgenInfotainmentFeedbackScreen"
                } else {
                    "nextgenInfotainmentIntroScreen"
                }

                NavHost(navController, startDestination = route) {

                    composable("nextgenInfotainmentIntroScreen") {
                        NextgenInfotainmentIntroScreen(
                            navController,
                            infotainment,
                            imageLoader,
                        )
                    }

                    composable("nextgenInfotainmentFeedbackScreen") {
                        NextgenInfotainmentFeedbackScreen(infotainment = infotainment)
                    }
                }
            } else {
                // finish() is called from within the composition, so it runs when the content is
                // first composed with no usable extra.
                finish()
            }
        }
    }
}
