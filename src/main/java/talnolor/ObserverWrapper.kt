package talnolor

import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality and hash come from the wrapped function, so two wrappers around the same function count
 * as the same observer.
 */
class ObserverWrapper(val function: (Any?) -> Any?) : ValueObserver<Any?>, FunctionAdapter {
  override fun equals(other: Any?): Boolean {
    if (other is ValueObserver<*> && other is FunctionAdapter) return functionDelegate == other.functionDelegate
    return false
  }

  override val functionDelegate: Function<*>
    get() = function

  override fun hashCode(): Int = functionDelegate.hashCode()

  override fun onChanged(t: Any?) {
    function.invoke(t)
  }
}
