/*
 * Builds the Compose body of the vouchers screen. VouchersContent draws a header row, a settings
 * item that the header toggles through the caller's showSettings state, and a heading shown only
 * when vouchers exist. It then hands the caller's LazyListState to NextgenVouchersListContent,
 * whose LazyColumn is filled by populateVouchers. That function splits the voucher list by status
 * into active, ready and remaining groups and emits them in that order. Every row is keyed by
 * voucher id. Rows read userLocation during composition, so a new location redraws them.
 */
package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

import android.content.Context
import android.location.Location
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.loyalty.presentation.nextgen.main.components.SettingItem
import talnolor.BodyLvl1
import talnolor.LocalTheme

/**
 * The vouchers screen's body: the header row (close, title, settings toggle), the settings item
 * while it is toggled on, the saved coupons heading with the ad notice when there are vouchers,
 * and the list below.
 */
@Composable
internal fun VouchersContent(
    viewModel: NextgenVouchersViewModel,
    context: Context,
    activity: ComponentActivity?,
    showSettings: MutableState<Boolean>,
    currentVouchersList: State<List<LoyaltyVoucher>?>,
    userLocation: MutableState<Location?>,
    listState: LazyListState,
    imageLoader: ImageLoader
) {
    BodyLvl1(Color.Transparent) {
        // Header row: close button, title and settings toggle
        Row(
            modifier = Modifier
                .padding(start = 24.dp, top = 36.dp, end = 24.dp, bottom = 0.dp)
                .fillMaxWidth()
        ) {
            // When activity is null the close button is still shown, but tapping it does nothing.
            IconButton(onClick = { activity?.finish() }) {
                BackIconContent(this@Row)()
            }
            // This spacer and the one after the title have equal weight, so they split the
            // leftover width evenly and keep the title centred between the two buttons.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.trans_loy_vouchers_activity),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = MaterialTheme.typography.titleLarge.copy(
                    color = LocalTheme.current.colors.content.primary,
                    fontWeight = FontWeight.SemiBold
                )
            )
            Spacer(Modifier.weight(1f))
            // showSettings is read in the if below, so flipping it recomposes this function and
            // shows or hides the settings item.
            IconButton(onClick = { showSettings.value = !showSettings.value }) {
                SettingsIconContent(this@Row)()
            }
        }
        if (showSettings.value) {
            // The feature status is read again on each recomposition while settings are shown. The
            // callback ignores the switch's new value and passes the status as read here, so the
            // view model works out the new state from the old one.
            val isFeatureActive = viewModel.isVouchersFeatureEnabled(context)
            SettingItem(isFeatureActive) { _ -> viewModel.toggleFeatureStatus(context, isFeatureActive) }
        }
        // A null or empty list gives the same result here as in populateVouchers, which re-reads
        // the state on its own.
        val currentVouchers = currentVouchersList.value
        // A null or empty list hides the saved coupons heading and the ad notice; the list below
        // is still shown.
        if (!currentVouchers.isNullOrEmpty()) {
            // Saved coupons heading with the ad notice below it
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 0.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.trm_nextgen_vouchers_saved_coupons),
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = LocalTheme.current.colors.content.primary,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Text(
                    text = stringResource(R.string.trm_nextgen_vouchers_adsense),
                    modifier = Modifier.padding(top = 10.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = LocalTheme.current.colors.content.primary
                    )
                )
            }
        }
        // NextgenVouchersListContent is a BoxScope extension, so it needs this Box. The Box fills
        // the space left below the heading, and the LazyColumn scrolls inside it.
        Box(modifier = Modifier.fillMaxSize()) {
            NextgenVouchersListContent(listState, currentVouchersList, context, viewModel, imageLoader, userLocation)
        }
    }
}

/**
 * This is declared on BoxScope but uses none of its members. The scroll position lives in the
 * caller's listState, so it survives recomposition of this function.
 */
@Composable
fun BoxScope.NextgenVouchersListContent(
    listState: LazyListState,
    currentVouchersList: State<List<LoyaltyVoucher>?>,
    context: Context,
    viewModel: NextgenVouchersViewModel,
    imageLoader: ImageLoader,
    userLocation: MutableState<Location?>
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState
    ) {
        // Runs inside LazyColumn's content lambda, so this LazyListScope is passed on as scope.
        // The list state is read there, and a change to it rebuilds the items.
        populateVouchers(
            currentVouchersList = currentVouchersList,
            context = context,
            viewModel = viewModel,
            imageLoader = imageLoader,
            userLocation = userLocation,
            scope = this
        )
    }
}

/**
 * Not composable: it only registers item factories on scope, and LazyColumn composes each row on
 * demand.
 */
private fun populateVouchers(
    currentVouchersList: State<List<LoyaltyVoucher>?>,
    context: Context,
    viewModel: NextgenVouchersViewModel,
    imageLoader: ImageLoader,
    userLocation: MutableState<Location?>,
    scope: LazyListScope
) {
    // A null or empty list registers no items, and the LazyColumn stays empty.
    val currentList = currentVouchersList.value
    currentList?.let {
        if (it.isNotEmpty()) {
            // Each filter keeps the input order, so the sections are stable. Example: [ready R1,
            // active A1, other X1, active A2] is shown as A1, A2, R1, X1. getStatus can run up to
            // four times per voucher across the three filters.
            val activeVouchers = currentList.filter { voucher ->
                voucher.getStatus(context) == VoucherStatus.ACTIVE
            }
            val readyVouchers = currentList.filter { voucher ->
                voucher.getStatus(context) == VoucherStatus.READY
            }

            // Vouchers that are neither active nor ready
            val remainingVouchers = currentList.filter { voucher ->
                voucher.getStatus(context) != VoucherStatus.ACTIVE &&
                    voucher.getStatus(context) != VoucherStatus.READY
            }


            // The sections follow a fixed order (active, ready, remaining) whatever the order of
            // the source list.
            if (activeVouchers.isNotEmpty()) {
                with(scope) {
                    val activeVouchersToDisplay = activeVouchers
                    // Keying by id lets LazyColumn keep a row's state and scroll anchor when a
                    // voucher changes status and moves to another section.
                    items(
                        items = activeVouchersToDisplay,
                        key = { voucher -> activeVoucherKey(voucher) }
                    ) { voucher ->
                        activeVoucherItemContent(
                            voucher,
                            viewModel,
                            context,
                            imageLoader,
                            userLocation
                        )
                    }
                }
            }

            if (readyVouchers.isNotEmpty()) {
                with(scope) {
                    val readyVouchersToDisplay = readyVouchers
                    items(
                        items = readyVouchersToDisplay,
                        key = { voucher -> readyVoucherKey(voucher) }
                    ) { voucher ->
                        readyVoucherItemContent(
                            voucher,
                            viewModel,
                            context,
                            imageLoader,
                            userLocation
                        )
                    }
                }
            }


            if (remainingVouchers.isNotEmpty()) {
                with(scope) {
                    val vouchersToDisplay = remainingVouchers

                    // The index is the position within the remaining group, not in the whole list.
                    // Example: with two active and one ready voucher, the first remaining voucher
                    // gets index 0 but is the fourth row.
                    itemsIndexed(
                        items = vouchersToDisplay,
                        key = { index, item -> indexedVoucherKey(index, item) }
                    ) { index, item ->
                        IndexedVoucherItemContent(vouchersToDisplay, viewModel, context, imageLoader, userLocation)(this, index)
                    }
                }
            }
        }
    }
}


/**
 * All three key functions return the id, so ids must be unique across the whole list. LazyColumn
 * throws on duplicate keys.
 */
private fun activeVoucherKey(
    voucher: LoyaltyVoucher
): Any = voucher.id

private fun readyVoucherKey(
    voucher: LoyaltyVoucher
): Any = voucher.id


/**
 * The index is ignored, which makes remaining rows share the id key scheme of the other sections.
 */
@Suppress("UnusedParameter")
private fun indexedVoucherKey(
    index: Int,
    item: LoyaltyVoucher
): Any = item.id


/**
 * One voucher of the active section.
 */
@Composable
private fun activeVoucherItemContent(
    voucher: LoyaltyVoucher,
    viewModel: NextgenVouchersViewModel,
    context: Context,
    imageLoader: ImageLoader,
    userLocation: MutableState<Location?>
) {
    // userLocation is read during composition, so a new location recomposes the item.
    displayVoucherItems(viewModel, voucher, context, imageLoader, userLocation.value)
}

/**
 * One voucher of the ready section.
 */
@Composable
private fun readyVoucherItemContent(
    voucher: LoyaltyVoucher,
    viewModel: NextgenVouchersViewModel,
    context: Context,
    imageLoader: ImageLoader,
    userLocation: MutableState<Location?>
) {
    // Draws exactly like the active section, because the grouping only sets the position in the
    // list, not how a row looks.
    displayVoucherItems(viewModel, voucher, context, imageLoader, userLocation.value)
}
