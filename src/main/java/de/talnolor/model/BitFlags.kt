/*
 * Wraps an Int as a set of 32 bit flags; every combining operation returns a new value and leaves
 * the receiver unchanged.
 */
package de.talnolor.model

import talnolor.ProductMaskSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ProductMaskSerializer::class)
data class BitFlags(val bits: Int) {

    /**
     * True when every bit of other is also set here, so an empty other always passes.
     */
    infix fun contains(other: BitFlags): Boolean = bits and other.bits == other.bits

    infix fun intersects(other: BitFlags): Boolean = bits and other.bits != 0

    operator fun plus(other: BitFlags): BitFlags = or(other)

    infix fun andNot(other: BitFlags): BitFlags = BitFlags(bits and other.bits.inv())

    infix fun and(other: BitFlags): BitFlags = BitFlags(bits and other.bits)

    infix fun or(other: BitFlags): BitFlags = BitFlags(bits or other.bits)

    /**
     * Tests each of the 32 positions; for example, bits 5 gives {0, 2}.
     */
    fun bitIndices(): Set<Int> = (0 until 32).filter { (1 shl it) and bits != 0 }.toSet()

    val isEmpty: Boolean get() = bits == 0

    val isNotEmpty: Boolean get() = bits != 0

    /**
     * Only -1 has all 32 bits set.
     */
    val isAll: Boolean get() = bits == -1

    // Binary digits, lowest bit first
    override fun toString(): String = bits.toString(2).reversed()

    companion object {
        @JvmStatic
        val ZERO = BitFlags(0)

        val ALL = BitFlags(-1)
    }

}
