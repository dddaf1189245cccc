/*
 * Sets up a base producer over IntStream with the fixed pipe name "pipe_ui" and its own producer
 * name. It returns the given consumer unwrapped, so the cache key and the enabled flag have no
 * effect here.
 */
package talnolor

/**
 * Memory cache get producer that passes its consumer through unwrapped.
 */
class BitmapMemoryCacheGetProducer
    (
    context: ProducerContext,
    requestFactory: FetchRequestFactory,
    scheduler: ProducerScope
) : BaseProducer<IntStream>(context, requestFactory, scheduler) {

    override val pipeName: String
        get() {
            return "pipe_ui"
        }

    override val producerName: String
        get() {
            return "BitmapMemoryCacheGetProducer"
        }

    public override fun wrapConsumer(
        consumer: ResultObserver<SharedReference<CloseableImage>>,
        cacheKey: DeepLinkHandler,
        enabled: Boolean
    ): ResultObserver<SharedReference<CloseableImage>> {
        // The caller gets back the same observer it passed in.
        return consumer
    }

}
