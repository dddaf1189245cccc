/*
 * Adapts a Boolean? callback to take Any?, casting the argument to ToggleResult and forwarding
 * isEnabled; any other type throws.
 */
package talnolor

import kotlin.Unit

internal class ResultBooleanCallback(private val callback: (Boolean?) -> Unit) : (Any?) -> Unit {
  override fun invoke(t: Any?) {
    callback.invoke((t as ToggleResult).isEnabled)
  }
}
