/*
 * Fetches one usage by id through the view model's service and writes the result into the view
 * model's observable fields. On Failure or ErrorResult it sets the order state to UNKNOWN and
 * clears the booking state, and on Success it fills in the title, alerts, price and segment rows
 * and then updates the booking state. Any other result type throws IllegalBranchException.
 */
package talnolor

import kotlin.Unit

class UsageUpdateCoroutine(
    private val viewModel: BookingDetailsViewModel,
    private val usageId: String,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val service = viewModel.service

        val deferred = service.withErrorHandling<DynamicUsage>(
            SpfRequestCoroutine(service, "${service.baseUrl}/usage/$usageId", ConfigBlock2.DEFAULT),
        )

        if (deferred is Result2.Failure || deferred is Result2.ErrorResult) {
            viewModel.orderLiveData.value = UsageState.UNKNOWN
            viewModel.updateBookingState(null)
            return
        }
        
        if (deferred is Result2.Success) {
            val data = deferred.payload as DynamicUsage

            // Task states are only taken over for taxi_deutschland usages
            val gefosProperties = (data.times?.properties as? GefosStateProperties)
                ?.takeIf { data.note == "taxi_deutschland" }
            // Combines the alerts and display state with the task statuses, which stay null unless
            // the note matched.
            viewModel.orderTitle.value = ErrorInfo(
                data.alerts,
                data.status?.data?.displayState,
                gefosProperties?.taskStatus,
                gefosProperties?.taskVsStatus,
            )

            viewModel.orderLiveData.value = data.alerts

            viewModel.pollState.value = OrderPollState(
                price  = data.times?.currentPrice,
            )

            val usageDetails = viewModel.usageDetails
            // A null segments list leaves usageDetails null rather than empty.
            usageDetails.value = data.segments?.map { detail ->
                AnchorValue(text = detail.text, value = detail.value)
            }
            
            // The booking state is updated last, after every other field for this usage has been
            // set.
            viewModel.updateBookingState(data)
        } else {
            throw IllegalBranchException()
        }
    }
}
