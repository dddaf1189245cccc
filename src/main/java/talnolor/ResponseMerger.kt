package talnolor

internal class ResponseMerger :
    Function3<RequestError?, Boolean?, List<*>?, RequestError?> {
    override fun invoke(
        firstRequestError: RequestError?,
        secondRequestHasData: Boolean?,
        firstRequestConnections: List<*>?,
    ): RequestError? {
        return when {

            // Data from the second request wins even if the first request failed.
            secondRequestHasData == true -> null // always return connections when second request was successful
            firstRequestError != null -> firstRequestError // if first request failed return error

            // A first request with no error and no connections, or null connections, falls through
            // to RESPONSE_EMPTY.
            firstRequestConnections?.isNotEmpty() == true -> null // always return connections when first request was successful

            else -> RequestError(
                errorCode = RequestError.ErrorCode.RESPONSE_EMPTY,
                message = "",
                detail = null,
            )
        }
    }
}
