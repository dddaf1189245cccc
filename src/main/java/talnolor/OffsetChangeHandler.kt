package talnolor

import kotlin.jvm.internal.Lambda

class OffsetChangeHandler(@JvmField val offsetTracker: IntStateHolder) : Lambda<Unit>(1), (LongSize) -> Unit {
    override fun invoke(p1: LongSize) {
        // The upper 32 bits of the packed value hold the first component
        val newOffset: Int = (p1.packedValue shr 32).toInt()
        offsetTracker.storeInt(newOffset)
    }
}
