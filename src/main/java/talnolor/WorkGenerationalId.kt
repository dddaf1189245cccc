package talnolor

/**
 * A unique identifier for work.
 */
internal data class WorkGenerationalId(val workSpecId: String, val generation: Int)
