/*
 * Seeks to the offset computed from a hit-test entry, then recycles that entry.
 */
package talnolor

class SeekHitHandler(
    private val onSeek: TaskListener
) : (HitTestEntry) -> Unit {
    override fun invoke(hitTestResult: HitTestEntry) {
        val point = hitTestResult.computeOffset(false)
        onSeek.onSeek(point)
        hitTestResult.recycle()
    }
}
