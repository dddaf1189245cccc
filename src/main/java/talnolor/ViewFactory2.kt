/*
 * Kind 0 turns the StopTimeData target into a StopTimeUpdate with the flag false. Any other kind
 * treats the target as a SequenceFactory and returns its cached sequence, built with a new
 * VideoThumbnailProducer.
 */
package talnolor

import de.talnolor.ui.view.StopTimeView

class ViewFactory2(val kind: Int, val target: Any) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (target as StopTimeData).let {
                StopTimeView.StopTimeUpdate(it.stop, it.plannedTime, false, it.referencedCancelledStops)
            }
            else -> (target as SequenceFactory).let {
                val producers = it.producers
                val productThumbnailProducer = VideoThumbnailProducer(producers.executors.localStorageExecutor(), producers.contentResolver)
                it.cachedSequence(productThumbnailProducer)
            }
        }
    }
}
