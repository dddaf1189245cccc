/*
 * Sends the customer data JSON as a string through the repository and publishes the outcome on the
 * view model. The loading count goes up before the call, and finishLoading runs in finally, so
 * every path ends the loading. A response becomes a CustomerDataSaveResponse, with its errors
 * mapped to ValidationError values.
 */
package talnolor

import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException

internal class SendCustomerDataCoroutine(
    private val viewModel: CustomerDataViewModel,
    private val jsonBody: JsonObject
) {
    suspend fun invoke() {
        val mutableStateFlow = viewModel.loadingCount
        mutableStateFlow.value = mutableStateFlow.value + 1

        try {
            // A result of any other type fails this cast, and the failure becomes the error event
            // below.
            val result =
                viewModel.repository.fetchById(jsonBody.toString()) as AuthorizationResult.ResponseResult

            val payload = result.result as CustomerDataSaveResponseDto
            val validationErrors =
                payload.errors.map { ValidationError.fromDto(it) }
            val newState =
                CustomerDataSaveResponse(
                    payload.username,
                    payload.password,
                    payload.message,
                    validationErrors
                )

            viewModel.saveResult.value = newState
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            viewModel.errorEvent.value = OneShotEvent(error)
        } finally {
            CustomerDataViewModel.finishLoading(viewModel)
        }
    }
}
