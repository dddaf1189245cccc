/*
 * Holds two Layout.Alignment values set once in the object's init. Each stays ALIGN_NORMAL unless
 * the enum has a constant with the matching name.
 */
package talnolor

import android.text.Layout

object TextAlignments {
    // ALIGN_LEFT and ALIGN_RIGHT are looked up by name, ALIGN_NORMAL is the fallback
    @JvmField
    val alignLeft: Layout.Alignment

    @JvmField
    val alignRight: Layout.Alignment

    init {
        var start = Layout.Alignment.ALIGN_NORMAL
        var end = Layout.Alignment.ALIGN_NORMAL
        // values() lists every constant, so any match is the runtime's own enum entry.
        val alignments = Layout.Alignment.values()
        for (alignment in alignments) {
            if (alignment.name == "ALIGN_LEFT") {
                start = alignment
            } else if (alignment.name == "ALIGN_RIGHT") {
                end = alignment
            }
        }
        alignLeft = start
        alignRight = end
    }
}
