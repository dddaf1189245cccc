package talnolor

class AndroidPointerIcon : PointerIcon {
    /**
     * All instances compare equal because the class holds no state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != AndroidPointerIcon::class.java) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashing an instance always throws, so it cannot serve as a hash-set or map key.
        throw NullPointerException()
    }

    override fun toString(): String = "AndroidPointerIcon(pointerIcon=null)"
}
