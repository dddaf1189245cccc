/*
 * A callback that posts checkAndPersistItems onto the view's message queue only when it gets true;
 * false and null do nothing.
 */
package talnolor

import android.view.View

internal class PostOnTrueCallback(private val view: View) : (Boolean?) -> Unit {
  override fun invoke(t: Boolean?) {
    if (t == true) {
      view.post { view.checkAndPersistItems() }
    }
  }
}
