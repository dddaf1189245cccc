package talnolor

import kotlinx.datetime.LocalDate

/**
 * kind 0 maps a LocalDate to its string; any other kind logs a Throwable's message and returns Unit. A
 * wrong argument type throws ClassCastException.
 */
class TripLogFunction(private val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> return (p0 as LocalDate).toString()
            else -> {
                ChunkedLogger.log("TRIP_FRAGMENT_TAG", (p0 as Throwable).message)
                return Unit
            }
        }
    }
}
