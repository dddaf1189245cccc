/*
 * A TtsAnnotation carrying one verbatim string, compared, hashed and printed by that string alone,
 * so two instances with equal text count as equal keys.
 */
package talnolor

import androidx.compose.ui.text.TtsAnnotation

class VerbatimTtsAnnotation(val verbatim: String) :
    TtsAnnotation() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerbatimTtsAnnotation) return false

        if (verbatim != other.verbatim) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only verbatim, consistent with equals comparing only verbatim.
        return verbatim.hashCode()
    }

    override fun toString(): String {
        return "VerbatimTtsAnnotation(verbatim=$verbatim)"
    }
}
