/*
 * Runs one of two actions chosen by kind: 0 pauses a RequestTracker and returns Unit, and any
 * other kind returns an AnchorValue's value cast to TariffList.
 */
package talnolor

import de.talnolor.tariff.TariffList

class RequestIdAction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val request = p1 as RequestTracker
                request.pause()
                return Unit
            }
            else -> {
                val message = p1 as AnchorValue
                return message.value as TariffList
            }
        }
    }
}
