package talnolor

/**
 * Subclasses handle results; failure, completion and progress pass straight to the consumer.
 */
abstract class DelegatingConsumer<I, O>(val consumer: LazyProvider5<O>) : BaseResultObserver<I>() {
    override fun handleFailure(error: Throwable) {
        consumer.onFailure(error)
    }
    override fun handleComplete() {
        consumer.onComplete()
    }
    override fun handleProgress(progress: Float) {
        consumer.onProgress(progress)
    }
}
