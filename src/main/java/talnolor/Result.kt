package talnolor

/**
 * Each result holds either data or an error; the error type must be a Tariff.
 */
sealed interface Result<out DATA, out ERROR : Tariff> {
    data class Success<out DATA, out ERROR : Tariff>(val data: DATA) : Result<DATA, ERROR>
    data class Error<out DATA, out ERROR : Tariff>(val error: ERROR) : Result<DATA, ERROR>
}
