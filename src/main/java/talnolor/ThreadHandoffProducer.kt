/*
 * Moves image production onto a background executor. produceResults wraps the request in a
 * BackgroundHandoffRunnable, registers a cancel callback and submits the runnable to the queue's
 * executor. When it runs, the runnable reports this producer finished and calls inputProducer with
 * the same consumer and context. A cancel request cancels the runnable and removes it from the
 * queue. Submission and removal both lock the queue object.
 */
package talnolor

class ThreadHandoffProducer<T>(
    /** Underlying producer to produce the result in background.*/
    val inputProducer: ImageProducer<T>,
    /** Queue that provides the executor to schedule the work.*/
    val threadHandoffProducerQueue: ThreadHandoffProducerQueue

) : ImageProducer<T> {

    override fun produceResults(consumer: ResultObserver<T>, context: ProducerRequestContext) {
        Systrace.isTracing()
        context.config.experiments
        val runnable = BackgroundHandoffRunnable(consumer, context.producerListener, context)
        // The callback is registered before submission, so a cancel that arrives while the task is
        // still waiting can find and remove it.
        context.addCallbacks(RemoveRunnableOnCancel(runnable, this))
        threadHandoffProducerQueue.let { queue ->
            synchronized((queue)) {
                queue.executor.execute(runnable)
            }
        }
    }

    /**
     * Runnable task that hands off the processing to the underlying producer.
     */
    inner class BackgroundHandoffRunnable(
        private val consumer: ResultObserver<T>,
        private val listener: ProducerEventListener,
        private val context: ProducerRequestContext,

        ) : AbstractProducer(


        consumer,
        listener,
        context,
        PRODUCER_NAME,

        ) {
        /**
         * Yields no value of its own; the real production is left to inputProducer in onNewResult.
         */
        override fun produceResult(): Any? {
            return null
        }

        override fun disposeResult(result: Any?) {

        }

        override fun onNewResult(result: Any?) {

            // Finish is reported, with a null extra map, before delegating, so this producer's
            // event ends before inputProducer emits its own.
            listener.onFinished(context, PRODUCER_NAME, null)
            inputProducer.produceResults(consumer, context)
        }


    }

    class RemoveRunnableOnCancel(
        val runnable: ThreadHandoffProducer<*>.BackgroundHandoffRunnable,
        val producer: ThreadHandoffProducer<*>
    ) : NoOpListener2() {

        override fun onCancellationRequested() {
            runnable.cancel()
            val queue = producer.threadHandoffProducerQueue
            synchronized(queue) {
                // Removes the runnable from the pending queue while holding the same lock object
                // used when submitting it.
                queue.queue.remove(runnable)
            }
        }
    }

    companion object {

        /** Producer name.  */
        const val PRODUCER_NAME = "BackgroundThreadHandoffProducer"
    }


}
