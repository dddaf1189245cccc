/*
 * Collects every failed NTP request with its error. The message is a header line followed by one
 * line per request, or just the header if the list is empty.
 */
package talnolor

import java.util.ArrayList

class NtpSyncException(val exceptions: ArrayList<Pair<String, Throwable>>) : Throwable() {
    override val message: String
        get() {
            val sb = StringBuilder()
            sb.append("NTP sync failed!\n")
            for ((request, exception) in exceptions) {
                sb.append("Request to $request: $exception")
                sb.append('\n')
            }
            return sb.toString()
        }
}
