package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

import android.content.Context
import android.location.Location
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import talnolor.rc8

/**
 * The user location is passed to every item as a MutableState, so updating it recomposes the items
 * that read it.
 */
@Composable
fun BoxScope.NextgenVouchersListContent(
    listState: LazyListState,
    currentVouchersList: State<List<LoyaltyVoucher>?>,
    context: Context,
    viewModel: NextgenVouchersViewModel,
    imageLoader: rc8,
    userLocation: MutableState<Location?>
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState
    ) {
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

private fun populateVouchers(
    currentVouchersList: State<List<LoyaltyVoucher>?>,
    context: Context,
    viewModel: NextgenVouchersViewModel,
    imageLoader: rc8,
    userLocation: MutableState<Location?>,
    scope: LazyListScope
) {
    // A null or empty list adds no items, so the column renders empty.
    val currentList = currentVouchersList.value
    currentList?.let {
        if (it.isNotEmpty()) {
            // The three filters split the list by status, keeping each voucher's original relative
            // order within its group.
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


            // Sections are emitted in a fixed order (active first, then ready, then the rest), so
            // the order of these blocks sets the on-screen order, whatever order the source list
            // has.
            if (activeVouchers.isNotEmpty()) {
                with(scope) {
                    val activeVouchersToDisplay = activeVouchers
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

                    // The index passed to the content counts from zero within this section only,
                    // not across the whole column.
                    itemsIndexed(
                        items = vouchersToDisplay,
                        key = { index, item -> indexedVoucherKey(index, item) }
                    ) { index, item ->
                        indexedVoucherItemContent(
                            index,
                            item,
                            viewModel,
                            context,
                            imageLoader,
                            userLocation
                        )
                    }
                }
            }
        }
    }
}


/**
 * All three key functions share one LazyColumn, so every id must be unique across the whole list,
 * not just within its section. Keying by id lets Compose keep an item's state and position when
 * the list changes.
 */
private fun activeVoucherKey(
    voucher: LoyaltyVoucher
): Any = voucher.id

private fun readyVoucherKey(
    voucher: LoyaltyVoucher
): Any = voucher.id


/**
 * The index is accepted only to match the itemsIndexed key signature. Keying by id rather than
 * position keeps a voucher's key stable when earlier items are added or removed.
 */
@Suppress("UnusedParameter")
private fun indexedVoucherKey(
    index: Int,
    item: LoyaltyVoucher
): Any = item.id
