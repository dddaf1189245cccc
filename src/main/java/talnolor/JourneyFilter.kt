/*
 * Serializable journey filter under a fixed serial name; the secondary constructor leaves locIdx
 * at -1 and meta null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyFilter")
class JourneyFilter(
    private var type: FilterType,
    private var locIdx: Int = -1,
    private var meta: String? = null,
    private var mode: FilterMode = FilterMode.UNDEF,
    private var value: String? = null,
) {
    constructor(type: FilterType, mode: FilterMode, value: String?) : this(type, -1, null, mode, value)
}
