/*
 * Runs a function and hands its result, or any Throwable it throws, to a Completer, unless the
 * shared cancellation flag is already set.
 */
package talnolor

import java.util.concurrent.atomic.AtomicBoolean

class CallbackRunnable<T> : Runnable {
  private val cancelled: AtomicBoolean

  private val callback: Completer<T>

  private val function: NoArgFunction<T>

  constructor(
    cancelled: AtomicBoolean,
    callback: Completer<T>,
    function: NoArgFunction<T>,
  ) {
    this.cancelled = cancelled
    this.callback = callback
    this.function = function
  }

  override fun run() {
    val completer = callback
    val block = function
    // Cancellation is checked only once, before the call; when the flag is set, the completer
    // receives nothing from this runnable.
    if (cancelled.get()) {
      return
    }
    try {
      completer.set(block())
    } catch (t: Throwable) {
      completer.setException(t)
    }
  }
}
