package talnolor

/**
 * A request to the ticketing server that failed with an HTTP error status; the server sent no
 * readable error message (ServerException carries one).
 */
open class ServiceFailure(
    val statusCode: Int,
    val url: String,
    message: String,
    cause: Throwable?
) : Exception(message, cause)
