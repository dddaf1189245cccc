/*
 * Exception type that passes its message and optional cause unchanged to WrappedException.
 */
package talnolor

class ProcessingException2(message: String, exception: Throwable?) : WrappedException(message, exception)
