/*
 * Wraps a java.time ZoneOffset, exposing its total seconds and the offset itself. The constructor
 * is internal, so outside the module instances come from UTC or the serializer.
 */
package talnolor

import java.time.ZoneOffset
import kotlinx.serialization.Serializable

@Serializable(with = UtcOffsetSerializer::class)
class UtcOffset internal constructor(private val zoneOffset: ZoneOffset) {
    fun totalSeconds(): Int {
        return zoneOffset.totalSeconds
    }

    fun getZoneOffset(): ZoneOffset {
        return zoneOffset
    }

    /**
     * Equality and hash both come from the wrapped offset, so wrappers of equal offsets match in
     * sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return other is UtcOffset && this.zoneOffset == other.zoneOffset
    }

    override fun hashCode(): Int {
        return zoneOffset.hashCode()
    }

    override fun toString(): String {
        return zoneOffset.toString()
    }

    companion object {
        @JvmField
        val UTC: UtcOffset = UtcOffset(ZoneOffset.UTC)
    }
}
