/*
 * Registers a timeout clause for a select. A delay of zero or less completes the clause
 * immediately during registration with Unit. A positive delay schedules a cancel handle on the
 * delay executor found for the select's context, and the returned handle is stored as the select's
 * disposable.
 */
package talnolor

import kotlin.coroutines.CoroutineContext

object RegisterSelectFunction {
  fun register(timeout: DelayRequest, select: SelectInstance, ignoredParam: Any?) {
    val delayMillis : Long = timeout.getDelayNanos()
    if (delayMillis <= 0) {
      select.selectInRegistrationPhase(Unit)
    } else {
      val delayCancelHandle : DelayCancelHandle = DelayCancelHandle(select, timeout)
      val selectImplementation : SelectImplementation<Any?> = select as SelectImplementation<Any?>
      val context : CoroutineContext = selectImplementation.getContext()
      val findDelayExecutor : Executor = findDelayExecutor(context)
      var handle : Any = findDelayExecutor.scheduleDelay(delayMillis, delayCancelHandle, context)
      selectImplementation.disposable = handle
    }
  }
}
