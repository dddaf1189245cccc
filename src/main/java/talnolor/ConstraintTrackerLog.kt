/*
 * Exposes the constant NONE. Loading the object builds a prefixed log tag.
 */
package talnolor

object ConstraintTrackerLog {
    init {
        val tag: String = LogTags.tagWithPrefix("ConstraintTracker")
    }

    const val NONE = 0
}
