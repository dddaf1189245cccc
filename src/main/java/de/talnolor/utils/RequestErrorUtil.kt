package de.talnolor.utils

import talnolor.RequestError
import talnolor.RequestError.ErrorCode
import talnolor.RequestException

/**
 * Generates a MessageIdentifier (the raw code) for a RequestError
 */
fun RequestError.getMessageIdentifierForRequestError(): String {
    // The detail is appended only for server connection errors, so every other error code maps to
    // a single identifier.
    val errorDetail =
        if (this.errorCode == ErrorCode.SERVER_CONNECTION_ERROR) "_${this.detail}" else ""
    return "haf_error_code_" + this.errorCode.name + errorDetail
}

/**
 * Converts a RequestError to a Failure Result
 *
 * @return Failure Result or null if no error is set
 */
fun <T> RequestError.toFailure(): Result<T>? {
    // NONE means there is no error, so no failure is created.
    val actualError = if (errorCode != ErrorCode.NONE) this else null
    return actualError?.let { Result.failure(RequestException(it)) }
}

/**
 * Converts a Throwable to a RequestError
 *
 * If the Throwable is already a RequestException, it will just return its RequestError property
 *
 * @param fallbackMessage Message for the RequestError, if the Throwable is not a RequestException
 * @param fallbackErrorCode Error Code for the RequestError, if the Throwable is not a RequestException.
 * The fallbackMessage will be passed as detail to the RequestError
 * @return The error as RequestError
 */
@JvmOverloads
fun Throwable.toRequestError(
    fallbackMessage: String = this.localizedMessage ?: "",
    fallbackErrorCode: ErrorCode = ErrorCode.CGI_FAIL,
): RequestError =
    if (this is RequestException) {
        // An existing RequestException keeps its original error, and the fallback values are
        // ignored.
        this.requestError
    } else {
        RequestError(fallbackErrorCode, fallbackMessage, null)
    }

/**
 * Converts an ErrorCode to a Failure Result
 *
 * @return Failure Result
 */
fun <T> ErrorCode.toFailure(): Result<T> {
    return Result.failure(RequestException(this, null))
}
