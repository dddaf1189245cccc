package talnolor

import kotlin.Unit

// Accepts a value and ignores it.
object IgnoreLongLambda : (Long) -> Unit {
    /**
     * Intentionally empty: the value is discarded.
     */
    override fun invoke(p1: Long) {
    }
}
