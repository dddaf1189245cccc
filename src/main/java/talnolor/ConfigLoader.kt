package talnolor

/**
 * Resolves the tariff search info for a request. Request failures are printed and kept in the returned result,
 * any other failure is rethrown.
 */
class ConfigLoader(val context: androidx.fragment.app.FragmentActivity) {

    /**
     * A null resolution is turned into an empty-response request error, so failures land in the
     * result.
     */
    suspend fun loadConfiguration(params: TariffRequestParams) = runCatching {
        TariffSearchInfoResolver(
            HciRequestFactory.createRequestConfig(
                context
            )
        ).resolveTariffSearchInfo(
            params
        ) ?: throw RequestException(
            RequestError(
                RequestError.ErrorCode.RESPONSE_EMPTY,
                null,
                null
            )
        )
    }.onFailure { exception ->
        if (exception is TalnolorException || exception is RequestException) {
            exception.printStackTrace()
        } else {
            // Only request and service failures are logged and kept; anything else escapes the
            // result.
            throw exception
        }
    }
}
