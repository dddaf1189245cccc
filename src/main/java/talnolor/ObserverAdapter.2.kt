package talnolor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

public class ObserverAdapter<T>(
  public val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
  override fun onChanged(value: T) {
    function(value)
  }

  /**
   * Exposing the wrapped function lets two adapters around the same lambda compare equal, for
   * example when removing an observer.
   */
  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Equal to any FunctionAdapter observer whose delegate equals this function.
   */
  override fun equals(other: Any?): Boolean {
    if (other is Observer<*> && other is FunctionAdapter) {
      return getFunctionDelegate() == other.getFunctionDelegate()
    }
    return false
  }

  /**
   * Hashes the delegate so hashCode agrees with equals.
   */
  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
