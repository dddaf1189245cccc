/*
 * Supplier whose variant picks its result: 0 asks EntitlementMeta whether the target is usable
 * now, and any other variant builds an image producer chain from a ProducerSequenceFactory.
 */
package talnolor

import de.talnolor.data.ticketing.EntitlementMeta

internal class SwitchedSupplier2(
    private val variant: Int,
    private val target: Any
) : () -> Any? {
    override fun invoke(): Any? {
        when (variant) {
            0 -> return EntitlementMeta.isUsableNow(target as EntitlementMeta)
            else -> {
                val sequenceFactory = target as ProducerSequenceFactory
                Systrace.isTracing()
                val networkFetcher = sequenceFactory.networkFetcher
                // The chain is built while holding the factory's monitor, so concurrent calls on
                // one factory build one at a time.
                return synchronized(sequenceFactory) {
                    Systrace.isTracing()
                    val producerFactory = sequenceFactory.producerFactory
                    // The chain is built from the inside out: network fetch, then the encoded
                    // cache sequence, then metadata, then resize and rotate.
                    val networkFetchProducer = NetworkFetchProducer(
                        producerFactory.pooledByteBufferFactory,
                        producerFactory.byteArrayPool,
                        networkFetcher
                    )
                    val cachedSequence = sequenceFactory.newEncodedCacheSequence(networkFetchProducer)
                    val metaDataProducer = AddImageTransformMetaDataProducer(cachedSequence)
                    // Resize and rotate is enabled only when the factory allows it and
                    // downsampleMode is not NEVER.
                    sequenceFactory.producerFactory.newResizeAndRotateProducer(
                        metaDataProducer,
                        sequenceFactory.resizeAndRotateEnabled && sequenceFactory.downsampleMode != DownsampleMode.NEVER,
                        sequenceFactory.transcoderFactory
                    )
                }
            }
        }
    }
}
