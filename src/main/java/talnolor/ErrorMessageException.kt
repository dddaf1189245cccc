/*
 * Exception type that carries only the given message text and no cause.
 */
package talnolor

class ErrorMessageException(message: String) : Exception(message) {
}
