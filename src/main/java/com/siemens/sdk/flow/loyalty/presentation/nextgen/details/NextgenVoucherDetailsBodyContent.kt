package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import android.app.Activity
import android.content.Context
import android.location.Location

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.b

import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType

import talnolor.leb
import talnolor.rc8

import kotlinx.coroutines.CoroutineScope

/**
 * Receives every value from NextgenVoucherDetailsBoxContent except the back-button flag. The
 * MutableState parameters are shared holders, so any write to them is seen by the caller.
 * missingTime is read-only here and may hold null.
 */
@Composable
internal fun NextgenVoucherDetailsBodyContent(
    typeDescription: String,
    voucher: LoyaltyVoucher,
    context: Context,
    shops: List<LoyaltySponsorShop>,
    viewModel: NextgenVoucherDetailsViewModel,
    distance: String,
    activity: Activity,
    isReadyOrActive: Boolean,
    coroutineScope: CoroutineScope,
    redeemedSheetState: leb,
    redeemConfirmationSheetState: leb,
    voucherType: LoyaltyVoucherType,
    imageLoader: rc8,
    userLocation: MutableState<Location?>,
    isFeedbackAvailable: MutableState<Boolean>,
    isFeedbackClosed: MutableState<Boolean>,
    feedbackSheetState: leb,
    sponsorDescription: String,
    isExpanded: MutableState<Boolean>,
    navController: b,
    isTimerActive: MutableState<Boolean>,
    missingTime: State<String?>,
) {
}
