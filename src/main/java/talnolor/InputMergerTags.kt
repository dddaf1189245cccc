/*
 * Holds the log tag produced by WorkerTags.tagWithPrefix for "InputMerger".
 */
package talnolor

object InputMergerTags {

    @JvmField
    val TAG: String = WorkerTags.tagWithPrefix("InputMerger")
}
