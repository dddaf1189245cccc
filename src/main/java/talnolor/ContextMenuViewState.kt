/*
 * Holds a context menu's status in a state object that starts as the single Closed instance, and
 * takes equality, hash and text from whatever status that state holds at the moment. Two instances
 * are therefore equal exactly when their current statuses are equal, and that result changes
 * whenever either state is updated. Open carries a packed offset and rejects the unspecified one
 * when it is built, while Closed is a singleton reached through CLOSED.
 */
package talnolor

class ContextMenuViewState() {

    val state = StateFactory2.createState(ContextMenuStatus.Closed.CLOSED)


    override fun toString(): String {
        return "ContextMenuState(status=${state.value})"
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ContextMenuViewState) {
            return false
        }
        if ((state.value as ContextMenuStatus) != (other.state.value as ContextMenuStatus)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return (state.value as ContextMenuStatus).hashCode()
    }


    sealed class ContextMenuStatus {
        /**
         * The context menu is open with the specified [offset].
         */
        class Open(val offset: Long) : ContextMenuStatus() {
            init {
                // the masked value matches the packed "unspecified" offset
                if ((offset and 0x7fffffff7fffffffL) == 9205357640488583168L) {
                    PreconditionErrors.throwIllegalState(
                        "ContextMenuState.Status should never be open with an unspecified offset. " +
                                "Use ContextMenuState.Status.Closed instead."
                    )
                }
            }

            override fun toString(): String {
                return "Open(offset=${ZeroChecker.formatOffset(offset)})"
            }

            override fun equals(other: Any?): Boolean {
                if (other === this) {
                    return true
                }
                if (other !is Open) {
                    return false
                }
                // Offsets are compared through ZeroChecker.isEqualTo on the packed Long values,
                // not through the Open objects themselves.
                return ZeroChecker.isEqualTo(offset, other.offset)
            }

            override fun hashCode(): Int {
                return offset.hashCode()
            }
        }

        /**
         * Nothing is opened and no offset is given.
         */
        class Closed private constructor() : ContextMenuStatus() {
            override fun toString(): String {
                return "Closed"
            }
            companion object {
                /**
                 * Closed has a private constructor and no equals override, so it compares by
                 * identity and CLOSED is the only value equal to a closed status.
                 */
                val CLOSED = Closed()
            }
        }
    }
}
