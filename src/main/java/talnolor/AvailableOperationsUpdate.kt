/*
 * Loads the operations offered for one usage and stores them in the view model. It sends a GET to
 * the usage's operation URL through the service. On success it puts every operation that has an
 * icon into orderIdState, and turns those whose steps are all allowed into AvailableOperation
 * items for availableOperations. Idle or failed results leave both states unchanged.
 */
package talnolor

class AvailableOperationsUpdate(
    private val viewModel: BookingDetailsViewModel,
    private val usageId: String,
) {

    suspend operator fun invoke() {
        val service = viewModel.service
        val url = "${service.baseUrl}/usage/$usageId/operation"
        val response = service.execute {
            service.request(url, RequestMethod.Get)
        }
        when (response) {
            is EntitlementRepository.Result.Success -> {
                val allOperations = (response.data as OperationsResponse).operations
                    ?.filter { it.icon != null }
                viewModel.orderIdState.value = allOperations

                viewModel.availableOperations.value = response.data
                    .operations
                    ?.filter { operationItem2 -> // Keep only operations whose steps are all supported
                        AvailableOperation.allowedSteps.containsAll(operationItem2.steps)
                    }
                    ?.mapNotNull {
                        // A null icon drops the entry, and a null operations list ends as an empty
                        // list.
                        it.icon?.let { imageName2 ->
                            AvailableOperation(
                                icon = imageName2,
                                type = it.steps,
                                value = it.value,
                            )
                        }
                    }
                    ?: emptyList()
            }
            is EntitlementRepository.Result.Idle,
            is EntitlementRepository.Result.Failure,
            -> Unit
        }
    }
}
