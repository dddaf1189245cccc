/*
 * Open exception type that always takes a message and an optional cause.
 */
package talnolor

open class WrappedException : Exception {
    constructor(message: String, cause: Throwable?) : super(message, cause)
}
