/*
 * Hosts a Compose navigation graph with three loyalty voucher screens: a list, a voucher's details
 * and a list of shops. A single image loader is built in onCreate and shared by every screen. The
 * details and shops routes take their data as URL-encoded JSON in a query argument, which is
 * decoded and parsed with Gson before the screen is shown.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import com.google.gson.Gson
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorBranchInfo
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.presentation.nextgen.details.NextgenVoucherDetailsScreen
import com.siemens.sdk.flow.loyalty.presentation.nextgen.main.NextgenVouchersScreen
import com.siemens.sdk.flow.loyalty.presentation.nextgen.shops.NextgenVoucherShopsScreen
import talnolor.ComposeBaseActivity

class NextgenVouchersActivity : ComposeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before setContent, so recompositions reuse this one loader instead of creating new
        // ones.
        val imageLoader = ImageLoader.Builder(this@NextgenVouchersActivity).build().newBuilder().build()

        enableEdgeToEdge()
        setContent {
            // The remembered controller keeps the back stack across recompositions and is handed
            // to each screen so it can navigate.
            val navController = rememberNavController()
            NavHost(
                navController = navController,
                startDestination = "nextgenVouchersScreen"
            ) {
                composable("nextgenVouchersScreen") {
                    NextgenVouchersScreen(navController, imageLoader)
                }
                composable("nextgenVouchersDetails?voucher={voucher}")
                {
                    // This reverses the URL encoding of the argument so Gson receives raw JSON,
                    // and "utf-8" must match the charset used when it was encoded.
                    val decodedParam =
                        java.net.URLDecoder.decode(
                            it.arguments?.getString("voucher"),
                            "utf-8"
                        )
                    // Gson returns null for empty JSON, so the !! below then throws.
                    val voucher = Gson().fromJson(decodedParam, LoyaltyVoucher::class.java)
                    NextgenVoucherDetailsScreen(
                        this@NextgenVouchersActivity,
                        imageLoader,
                        voucher!!,
                        navController
                    )
                }

                composable("nextgenVouchersShops?branchInfo={branchInfo}")
                {
                    val decodedParam =
                        java.net.URLDecoder.decode(
                            it.arguments?.getString("branchInfo"),
                            "utf-8"
                        )
                    // Only the branch's shops list is passed on to the screen.
                    val branchInfo = Gson().fromJson(decodedParam, LoyaltySponsorBranchInfo::class.java)
                    NextgenVoucherShopsScreen(
                        this@NextgenVouchersActivity,
                        imageLoader,
                        branchInfo.shops,
                        navController
                    )
                }
            }
        }
    }
}
