/*
 * Starts location collection for a booking. It takes the items of the order whose id equals
 * targetId, or an empty list when orders are unset, no order matches or items are null.
 */
package talnolor

import android.content.Context

class ExecuteFlowContinuation(
    private val context: Context,
    private val viewModel: BookingDetailsViewModel,
    private val handler: FlowHandler,
    private val targetId: String
) {

    suspend fun invoke(bookingId: String) {
        // 用法位置提取器
        UsageLocationFetcher.collectLocations(
            context,
            viewModel.service,
            bookingId,
            viewModel.bookingState.value,
            handler,
            viewModel.orders.value
                ?.firstOrNull { it.id == targetId }?.items
                ?: emptyList()
        )
    }
}
