/*
 * Factory lambda that builds a ViewFlowCollector from the captured view, its m0 value and the
 * given coroutine scope.
 */
package talnolor

import androidx.compose.ui.platform.AndroidComposeView

class ViewFactory3(private val view: AndroidComposeView) : Function1<CoroutineScope2, ViewFlowCollector> {
  override fun invoke(it: CoroutineScope2): ViewFlowCollector {
    return ViewFlowCollector(view, view.m0, it)
  }
}
