/*
 * Wraps a string so that equality and hashing ignore letter case.
 */
package talnolor

/**
 * A string whose equals and hashCode ignore case.
 */
class CaseInsensitiveString(val content: String) {
    /**
     * The hash is computed once from lowercased chars, so "AB" and "ab" get the same hash.
     */
    private val hash = run {
        var h = 0
        for (ch in content) h = 31 * h + ch.lowercaseChar().code
        h
    }

    override fun equals(other: Any?): Boolean {
        val o = other as? CaseInsensitiveString
        return o != null && content.equals(o.content, true)
    }

    override fun hashCode(): Int {
        return hash
    }

    override fun toString(): String {
        return content
    }
}
