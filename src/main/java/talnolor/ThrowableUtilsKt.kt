package talnolor

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Add the specified exception to the list of exceptions that were
 * suppressed to deliver this exception if this exception differs
 * from [exception], otherwise do nothing.
 */
fun Throwable.addSuppressedSafely(exception: Throwable) {
    // A throwable suppressing itself would be refused by addSuppressed, so identical instances are
    // skipped.
    if (this !== exception) {
        addSuppressed(exception)
    }
}

/**
 * Returns the stack trace of this Throwable as printed to a [java.io.PrintWriter].
 */
fun Throwable.stackTraceToString(): String {
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    printStackTrace(printWriter)
    // Flushing before reading ensures buffered output from the PrintWriter reaches the
    // StringWriter.
    printWriter.flush()
    return stringWriter.toString()
}
