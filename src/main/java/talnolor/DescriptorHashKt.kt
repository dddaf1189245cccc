/*
 * Helpers for serial descriptors: one mixes the serial name, the type parameters, and each
 * element's serial name and kind into a 31-based hash; the other renders a readable signature.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

internal fun descriptorHash(sd: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
    var hash = sd.serialName.hashCode()
    hash = 31 * hash + typeParams.contentHashCode()
    // Names and kinds are folded separately, each starting from 1, so an element-free descriptor
    // still contributes fixed terms.
    hash = 31 * hash + sd.elementDescriptors.fold(1) { acc, element -> 31 * acc + element.serialName.hashCode() }
    hash = 31 * hash + sd.elementDescriptors.fold(1) { acc, element -> 31 * acc + element.kind.hashCode() }
    return hash
}

/**
 * For HciColor this gives "de.talnolor.hci.model.HCIColor(b: kotlin.Int, g: kotlin.Int, r:
 * kotlin.Int, a: kotlin.Int)".
 */
internal fun describe(sd: SerialDescriptor): String =
    (0 until sd.elementsCount).joinToString(", ", sd.serialName + "(", ")") { index ->
        "${sd.getElementName(index)}: ${sd.getElementDescriptor(index).serialName}"
    }
