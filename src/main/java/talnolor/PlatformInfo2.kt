/*
 * Pairs a platform text with its type; toString prints both as Platform(...).
 */
package talnolor

import de.talnolor.model.PlatformType

data class PlatformInfo2(
    @JvmField val text: String?,
    @JvmField val type: PlatformType?
) {
    override fun toString(): String = "Platform(text=$text, type=$type)"
}
