/*
 * An outcome is either Redirected or Invalid, which carries its error type.
 */
package talnolor

sealed interface UrlResolution {
    data object Redirected : UrlResolution
    data class Invalid(val errorType: ResolutionErrorType) : UrlResolution
}
