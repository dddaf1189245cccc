package talnolor

/**
 * The answer of a data provider to a request of the ticketing web page: a status ("ok",
 * "error_query", "error_provider", "no_user", "no_provider") and the data, if any.
 */
sealed interface ProviderResult {
    val status: String
    val payload: String?

    data class Response(override val status: String, override val payload: String?) : ProviderResult
}
