/*
 * Wraps a Byte as an unsigned value; masking with 0xff makes byte -1 compare and print as 255.
 */
package talnolor

/**
 * An unsigned 8-bit integer.
 */
@JvmInline
value class UByte internal constructor(internal val data: Byte) : Comparable<UByte> {
    override fun compareTo(other: UByte): Int = data.toInt().and(0xff).compareTo(other.data.toInt().and(0xff))
    override fun toString(): String = data.toInt().and(0xff).toString()

    companion object
}
