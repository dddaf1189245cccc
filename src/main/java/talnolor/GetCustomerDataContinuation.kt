/*
 * Raises the pending count, stores the fetched customer data or any thrown error as a LoadResult,
 * then lowers the count in finally.
 */
package talnolor

internal suspend fun CustomerDataViewModel.getCustomerData() {
  pendingCount.value = pendingCount.value + 1
  try {
    val currentFilterErrorInfo = customerDataRequestHandler.fetchFirst()
    val container = from((currentFilterErrorInfo as RequestResult.Success<*>).value as CustomerDataResponse)
    statusState.value = LoadResult(container)
  } catch (e: Throwable) {
    statusState.value = LoadResult(e)
  } finally {
    decrementPendingCount()
  }
}
