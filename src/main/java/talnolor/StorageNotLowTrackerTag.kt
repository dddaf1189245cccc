/*
 * Holds the STATE_NONE constant and calls WorkLogger.tagWithPrefix when the object initialises.
 */
package talnolor

object StorageNotLowTrackerTag {
    init {
        WorkLogger.tagWithPrefix("StorageNotLowTracker")
    }

    /**
     * As a const val this is inlined at use sites, so reading it does not run the init block.
     */
    const val STATE_NONE = 0
}
