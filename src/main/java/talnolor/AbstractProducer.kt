/*
 * Runs a single production task and reports how it ends to a listener and to a consumer. The
 * constructor tells the listener at once that it has started. After that, run and cancel each try
 * to move the shared state away from 0 with a compare-and-set, so only the first to do so has any
 * effect. A produced result goes to onNewResult and then to disposeResult, while a thrown
 * exception goes to onFailure instead.
 */
package talnolor

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

abstract class AbstractProducer<T>(
  consumer: ResultObserver<T>,
  producerListener: ProducerListener,
  producerContext: ProducerContext,
  producerName: String,
) : Runnable {
  val consumer: ResultObserver<T>
  val producerContext: ProducerContext
  val producerListener: ProducerListener
  val producerName: String
  /**
   * Starts at 0. Run sets 1, then 3 on a result or 4 on an exception, and cancel sets 2.
   */
  val state: AtomicInteger

  init {
    state = AtomicInteger(0)
    this.consumer = consumer
    this.producerListener = producerListener
    this.producerContext = producerContext
    this.producerName = producerName
    producerListener.onProducerStart(producerContext, producerName)
  }

  fun cancel() {
    if (state.compareAndSet(0, 2)) {
      onSuccess()
    }
  }

  abstract fun disposeResult(result: T?)

  open fun getExtraInfo(result: T): Map<String, String>? {
    return null
  }

  @Throws(IOException::class)
  abstract fun produceResult(): T

  open fun onSuccess() {
    producerListener.requiresExtraMap(producerContext, producerName)
    producerListener.onProducerFinish(producerContext, producerName)
    consumer.onCancellation()
  }

  open fun onFailure(e: Exception) {
    producerListener.requiresExtraMap(producerContext, producerName)
    producerListener.onProducerFinishWithFailure(producerContext, producerName, e, null)
    consumer.onFailure(e)
  }

  open fun onNewResult(result: T) {
    val map: Map<String, String>? =
      if (producerListener.requiresExtraMap(
          producerContext,
          producerName
        )
      ) getExtraInfo(
        result
      ) else null
    producerListener.onProducerFinishWithSuccess(producerContext, producerName, map)
    consumer.onNewResult(1, result)
  }

  override fun run() {
    if (state.compareAndSet(0, 1)) {
      var result: T? = null
      var success: Boolean
      try {
        result = produceResult()
        success = true
      } catch (e: Exception) {
        state.set(4)
        onFailure(e)
        success = false
      }
      if (!success) {
        return
      }
      state.set(3)
      try {
        @Suppress("UNCHECKED_CAST")
        onNewResult(result as T)
      } finally {
        // This runs even when onNewResult throws, and it is not reached when produceResult failed.
        disposeResult(result)
      }
    }
  }
}
