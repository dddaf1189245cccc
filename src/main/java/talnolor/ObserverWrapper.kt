/*
 * LiveData observer that forwards each change to a wrapped function.
 */
package talnolor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
  override fun equals(other: Any?): Boolean {
    // Two wrappers are equal when they wrap equal functions, matching hashCode, which also uses
    // only the function.
    if (other is Observer<*> && other is FunctionAdapter) return getFunctionDelegate() == other.getFunctionDelegate()
    return false
  }

  override fun getFunctionDelegate(): Function<*> = function

  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  override fun onChanged(t: Any?) {
    function.invoke(t)
  }
}
