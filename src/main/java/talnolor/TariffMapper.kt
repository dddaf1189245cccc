/*
 * Maps a payload by a fixed mode value: zero returns Unit, and anything else reads a tariff list's
 * external link.
 */
package talnolor

import de.talnolor.tariff.TariffList
import kotlin.Unit

class TariffMapper(
    val tariffPurposeTokens: Int
) : Function1<Any?, Any?> {
    override fun invoke(payload: Any?): Any? = when (tariffPurposeTokens) {
        0 -> run {
            Unit
        }

        else -> {
            // A null payload gives null, while a payload of another type fails the cast.
            val list = payload as TariffList?
            list?.externalLink
        }
    }
}
