/*
 * Makes a value usable as a key whose equality and hash come from its Hasher, combined with the
 * Hasher instance itself and the tag.
 */
package talnolor

class KeyedEntry(val value: Any, val hasher: Hasher, val tag: OfferSource) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyedEntry) return false
        return hasher == other.hasher
            && hasher.isEqual(this.value, other.value)
            && tag == other.tag
    }

    override fun hashCode(): Int {
        return 31 * (31 * hasher.hashCode() + hasher.hash(this.value)) + tag.hashCode()
    }
}
