/*
 * Scales a packed color's alpha, and reports required serial elements that a decoder did not see
 * by throwing MissingFieldsException. The two throw helpers compare a golden mask of required
 * elements with the seen bits. The Int form covers elements 0 to 31, and the IntArray form holds
 * one Int for each group of 32 elements.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Multiplies the alpha of [color] by [alphaFactor]; a NaN factor or one of 1 and above leaves
 * the color unchanged.
 */
fun scaleAlpha(color: Long, alphaFactor: Float): Long {
    return if (alphaFactor.isNaN() || alphaFactor >= 1.0f) {
        color
    } else {
        val alpha = Color3.alpha(color)
        Color3.withAlpha(color, alpha * alphaFactor)
    }
}

fun throwUnseenRequired(
    seenArray: IntArray,
    goldenMaskArray: IntArray,
    descriptor: SerialDescriptor
): Nothing {
    val missingFields = mutableListOf<String>()
    for (elemGroupIndex in goldenMaskArray.indices) {
        // A bit that is set in golden but clear in seen marks a missing element. For example,
        // golden 0b101 and seen 0b001 leave 0b100, which is element 2 of the group.
        var effectiveElementsMask = goldenMaskArray[elemGroupIndex] and (seenArray[elemGroupIndex].inv())
        if (effectiveElementsMask == 0) continue
        // Group 1 starts at element 32, so bit 3 in that group names element 35.
        val anchor = elemGroupIndex * Int.SIZE_BITS
        for (bitIndex in 0 until Int.SIZE_BITS) {
            if (effectiveElementsMask.and(1) != 0) {
                missingFields.add(descriptor.getElementName((anchor + bitIndex)))
            }
            effectiveElementsMask = effectiveElementsMask ushr 1
        }
    }
    throw MissingFieldsException(descriptor.serialName, missingFields)
}

fun throwMissingRequired(
    seen: Int,
    goldenMask: Int,
    descriptor: SerialDescriptor
): Nothing {
    // The unsigned shift in the loop below empties the mask after 32 steps, so bit 31 is read like
    // any other bit.
    var effectiveElementsMask = goldenMask and seen.inv()
    val missingFields = mutableListOf<String>()
    for (bitIndex in 0 until Int.SIZE_BITS) {
        if (effectiveElementsMask.and(1) != 0) {
            missingFields.add(descriptor.getElementName((bitIndex)))
        }
        effectiveElementsMask = effectiveElementsMask ushr 1
    }
    throw MissingFieldsException(descriptor.serialName, missingFields)
}
