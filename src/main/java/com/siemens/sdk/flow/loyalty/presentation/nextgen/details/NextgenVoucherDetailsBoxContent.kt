/*
 * Lays out the voucher details screen: a header row with a one-shot back button, a centred title
 * and an invisible twin of the back button, then NextgenVoucherDetailsBodyContent below it. All
 * data, sheet states and state holders come from the caller and pass straight through to the body;
 * only isBackButtonClicked is used here. The MutableState holders are handed on as the same
 * objects, so writes the body makes, such as closing the feedback entry or expanding the sponsor
 * text, are seen by the caller.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import talnolor.CanvasScrollLvl2

import android.app.Activity
import android.content.Context
import android.location.Location

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType

import talnolor.AppTheme
import talnolor.BodyLvl1
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import coil.ImageLoader

import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is needed because the three ModalBottomSheetState parameters come from the
 * experimental Material API. The caller has to keep isBackButtonClicked across recompositions, for
 * example with remember, or the back-button guard starts over as false on each redraw.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun NextgenVoucherDetailsBoxContent(
    navController: NavController,
    isBackButtonClicked: MutableState<Boolean>,
    typeDescription: String,
    voucher: LoyaltyVoucher,
    context: Context,
    shops: List<LoyaltySponsorShop>,
    viewModel: NextgenVoucherDetailsViewModel,
    distance: String,
    activity: Activity,
    isReadyOrActive: Boolean,
    coroutineScope: CoroutineScope,
    redeemedSheetState: ModalBottomSheetState,
    redeemConfirmationSheetState: ModalBottomSheetState,
    voucherType: LoyaltyVoucherType,
    imageLoader: ImageLoader,
    userLocation: MutableState<Location?>,
    isFeedbackAvailable: MutableState<Boolean>,
    isFeedbackClosed: MutableState<Boolean>,
    feedbackSheetState: ModalBottomSheetState,
    sponsorDescription: String,
    isExpanded: MutableState<Boolean>,
    isTimerActive: MutableState<Boolean>,
    missingTime: State<String?>,
    statusText: String,
) {
    BodyLvl1(Color.Transparent) {
        Row(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 36.dp,
                    end = 24.dp,
                    bottom = 0.dp,
                )
                .fillMaxWidth(),
        ) {
            // The flag is set before popBackStack and is never reset here, so any later tap finds
            // it true and does nothing, even one that arrives before the screen has left; the
            // caller shares the flag and can read that a pop has started.
            IconButton(
                onClick = {
                    // Navigate back only once, even if the button is tapped repeatedly
                    if (!isBackButtonClicked.value) {
                        isBackButtonClicked.value = true
                        navController.popBackStack()
                    }
                },
            ) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // This spacer and the one after the title have equal weight, so they split the width
            // left over after the buttons and title; with 120 dp left, each gets 60 dp. That
            // centres the title only while both side buttons are the same size.
            Spacer(Modifier.weight(1f))
            // Row aligns its children to the top by default, so this alignment puts the title
            // level with the middle of the buttons.
            Text(
                text = stringResource(id = R.string.trans_loy_vouchers_activity),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = MaterialTheme.typography.titleLarge.copy(
                    color = AppTheme.colors.content.primary,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
            Spacer(Modifier.weight(1f))
            // Invisible counterpart of the back button that keeps the title centred
            IconButton(
                onClick = {},
                modifier = Modifier.alpha(0f),
            ) {
                // alpha(0f) only hides the button: it still takes its full size in the row and can
                // still receive taps, which the empty onClick ignores.
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
        CanvasScrollLvl2 {
            // The body gets every parameter by name and unchanged, except isBackButtonClicked,
            // which only the header uses; navController is passed on for the body's link to the
            // sponsor's shops.
            NextgenVoucherDetailsBodyContent(
                typeDescription = typeDescription,
                voucher = voucher,
                context = context,
                shops = shops,
                viewModel = viewModel,
                distance = distance,
                activity = activity,
                isReadyOrActive = isReadyOrActive,
                coroutineScope = coroutineScope,
                redeemedSheetState = redeemedSheetState,
                redeemConfirmationSheetState = redeemConfirmationSheetState,
                voucherType = voucherType,
                imageLoader = imageLoader,
                userLocation = userLocation,
                isFeedbackAvailable = isFeedbackAvailable,
                isFeedbackClosed = isFeedbackClosed,
                feedbackSheetState = feedbackSheetState,
                sponsorDescription = sponsorDescription,
                isExpanded = isExpanded,
                navController = navController,
                isTimerActive = isTimerActive,
                missingTime = missingTime,
                statusText = statusText,
            )
        }
    }
}
