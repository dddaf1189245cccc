package talnolor

/**
 * The error of a request: its [errorCode], the server's [message] (if any) and a [detail] that the
 * error text shows in parentheses. [ErrorCode.NONE] means the request had no error.
 */
data class RequestError(
    val errorCode: ErrorCode,
    val message: String?,
    val detail: String?,
) {
    /** What went wrong; the error texts are looked up by the code's name. */
    enum class ErrorCode {
        NONE,
        CANCELLED,
        CGI_FAIL,
        DEVICE_OFFLINE,
        INTERNAL_STORAGE_ERROR,
        REQUEST_UNSUPPORTED,
        RESPONSE_EMPTY,
        SCROLL_NOT_POSSIBLE,
        SERVER_CONNECTION_ERROR,
        UNKNOWN,
    }
}
