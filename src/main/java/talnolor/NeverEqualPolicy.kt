package talnolor

import de.talnolor.model.ColorValue

/** A SnapshotMutationPolicy that never treats two values as equivalent. */
public object NeverEqualPolicy : SnapshotMutationPolicy<Any?> {
    /**
     * Every write counts as a change, even writing the same value again.
     */
    override fun equivalent(a: Any?, b: Any?) = false
    override fun toString() = "NeverEqualPolicy"
}

/** Packs the four channels of this color into a single color value. */
fun ColorValue.toColor(): Long = packColor(red, green, blue, alpha)
