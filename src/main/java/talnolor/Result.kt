package talnolor

/**
 * Each result holds either data or an error; the error type must be an ErrorType.
 */
sealed interface Result<out DATA, out ERROR : ErrorType> {
    data class Success<out DATA, out ERROR : ErrorType>(val data: DATA) : Result<DATA, ERROR>
    data class Error<out DATA, out ERROR : ErrorType>(val error: ERROR) : Result<DATA, ERROR>
}
