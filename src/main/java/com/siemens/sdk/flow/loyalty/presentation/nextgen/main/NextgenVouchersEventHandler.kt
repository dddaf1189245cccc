/*
 * For a details request, serialises the voucher to JSON with Gson, URL-encodes it as UTF-8, and
 * navigates with it as the route's voucher query argument.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

import androidx.navigation.NavController
import com.google.gson.Gson
import java.net.URLEncoder

internal suspend fun NextgenVouchersViewModel.Event.handleEvent(navController: NavController) {
    return when (this) {
        is NextgenVouchersViewModel.Event.DetailsRequested -> {
            navController.navigate("nextgenVouchersDetails?voucher=${
                URLEncoder.encode(Gson().toJson(voucher), "utf-8")
            }")
        }
    }
}
