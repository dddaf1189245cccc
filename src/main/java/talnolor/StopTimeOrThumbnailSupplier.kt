/*
 * Supplies one of two values by kind. Kind 0 builds a StopTimeView update from a location holder's
 * time, color and delay, with the flag set to true. Any other kind builds an image producer
 * sequence that fetches a local file, with a LocalExifThumbnailProducer as its thumbnail source.
 */
package talnolor

import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer
import de.talnolor.ui.view.StopTimeView

class StopTimeOrThumbnailSupplier(val kind: Int, val target: Any) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val jouren = target as Location4Holder
                return StopTimeView.StopTimeUpdate(jouren.time, jouren.color, true, jouren.delay)
            }
            else -> {
                val pipe = target as ImageProducerSequences
                val fetchProducer = pipe.producerFactory.newLocalFileFetchProducer()
                val factory = pipe.producerFactory
                return pipe.newSequence(
                    fetchProducer,
                    arrayOf<ThumbnailSource>(
                        LocalExifThumbnailProducer(
                            factory.executorSupplier.localReadExecutor(),
                            factory.pooledByteBufferFactory,
                            factory.contentResolver
                        )
                    )
                )
            }
        }
    }
}
