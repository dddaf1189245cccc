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
        // All instances are equal, so they share one hash code.
        return AndroidPointerIcon::class.java.hashCode()
    }

    override fun toString(): String = "AndroidPointerIcon(pointerIcon=null)"
}
