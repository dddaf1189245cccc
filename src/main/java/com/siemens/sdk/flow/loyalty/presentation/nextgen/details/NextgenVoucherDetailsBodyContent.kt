package com.siemens.sdk.flow.loyalty.presentation.nextgen.details

import android.app.Activity
import android.content.Context
import android.location.Location

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.presentation.nextgen.shops.NextgenShopCard
import kotlinx.coroutines.launch
import talnolor.InfoChip
import talnolor.LocalTheme
import talnolor.NxtButton
import java.net.URLEncoder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import coil.ImageLoader

import kotlinx.coroutines.CoroutineScope

/**
 * Receives every value from NextgenVoucherDetailsBoxContent except the back-button flag. The
 * MutableState parameters are shared holders, so any write to them is seen by the caller.
 * missingTime is read-only here and may hold null.
 *
 * Shows the voucher's image, name, status and description; the redeem button while the voucher
 * is ready or active (it opens the redeemed sheet while the redeem countdown runs, else the
 * confirmation sheet); the feedback entry once a redeem has made feedback available, until it has
 * been opened; the sponsor with its description (a tap expands or collapses it) and web page; and
 * the nearest shop with the way to all shops of the sponsor.
 */
@OptIn(ExperimentalMaterialApi::class)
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
    navController: NavController,
    isTimerActive: MutableState<Boolean>,
    missingTime: State<String?>,
    statusText: String,
) {
    val sponsor = voucherType.sponsorRef
    val textColor = LocalTheme.current.colors.content.primary
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp),
    ) {
        AsyncImage(
            model = voucherType.imageRef,
            contentDescription = null,
            imageLoader = imageLoader,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .clip(RoundedCornerShape(15.dp)),
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = viewModel.getLabel(voucherType.name),
            style = MaterialTheme.typography.titleLarge.copy(color = textColor, fontWeight = FontWeight.SemiBold),
        )
        Text(
            text = statusText,
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.labelLarge.copy(color = textColor),
        )
        // While the redeem countdown runs, the time left is shown under the status.
        val timeLeft = missingTime.value
        if (isTimerActive.value && timeLeft != null) {
            Text(
                text = stringResource(R.string.trm_nextgen_voucher_missing_time2, timeLeft),
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.labelLarge.copy(color = textColor),
            )
        }
        Text(
            text = typeDescription,
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.bodyMedium.copy(color = textColor),
        )
        if (isReadyOrActive) {
            Spacer(Modifier.height(20.dp))
            NxtButton(
                text = stringResource(R.string.trm_nextgen_voucher_redeem_coupon),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    coroutineScope.launch {
                        showRedeemSheet(redeemedSheetState, redeemConfirmationSheetState, isTimerActive)
                    }
                },
            )
        }
        // The feedback entry is offered once per screen: opening the sheet closes the entry.
        if (isFeedbackAvailable.value && !isFeedbackClosed.value && voucherType.feedbackForm != null) {
            Spacer(Modifier.height(12.dp))
            NxtButton(
                text = stringResource(R.string.trm_nextgen_voucher_feedback),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    isFeedbackClosed.value = true
                    coroutineScope.launch { showFeedbackSheet(feedbackSheetState) }
                },
            )
        }
        Spacer(Modifier.height(24.dp))
        Text(
            text = sponsor.name,
            style = MaterialTheme.typography.titleMedium.copy(color = textColor, fontWeight = FontWeight.SemiBold),
        )
        // A tap on the sponsor's description expands it or collapses it to three lines.
        Text(
            text = sponsorDescription,
            maxLines = if (isExpanded.value) Int.MAX_VALUE else 3,
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable { isExpanded.value = !isExpanded.value },
            style = MaterialTheme.typography.bodyMedium.copy(color = textColor),
        )
        sponsor.webUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            Text(
                text = url,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable { viewModel.openSponsorUrl(context, url) },
                style = MaterialTheme.typography.bodyMedium.copy(color = textColor, fontWeight = FontWeight.SemiBold),
            )
        }
        // The nearest shop (the list comes sorted by distance) with the way there; the shops line
        // opens the list of all the sponsor's shops.
        shops.firstOrNull()?.let { shop ->
            Spacer(Modifier.height(24.dp))
            if (distance.isNotEmpty()) {
                InfoChip(modifier = Modifier.padding(bottom = 8.dp), text = distance)
            }
            NextgenShopCard(
                shop,
                viewModel.getDescription(shop.description ?: ""),
                userLocation.value?.let { shop.getDistanceString(it) } ?: "",
            ) { viewModel.startNavigation(activity, it, false) }
            Text(
                text = stringResource(R.string.trm_nextgen_voucher_shop_locations_size, shops.size),
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clickable {
                        navController.navigate(
                            "nextgenVouchersShops?branchInfo=${URLEncoder.encode(sponsor.branchInfo, "utf-8")}"
                        )
                    },
                style = MaterialTheme.typography.bodyMedium.copy(color = textColor, fontWeight = FontWeight.SemiBold),
            )
        }
    }
}
