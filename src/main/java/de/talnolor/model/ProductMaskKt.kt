/*
 * Searches and merges the flag masks of a ProductFilter's options.
 */
package de.talnolor.model

internal fun ProductFilter.findFirstMatching(mask: BitFlags) = options.firstOrNull { it.flags.intersects(mask) }

/**
 * Inactive options contribute ZERO, so they never set bits.
 */
internal fun ProductFilter.unionMasks() = options.fold(BitFlags.ZERO) { a, b ->
    a or when {
        b.isActive -> b.flags
        else -> BitFlags.ZERO
    }
}
