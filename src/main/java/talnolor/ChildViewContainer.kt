/*
 * Declares child-view operations on a parent of type T; removeAllViews is built only from
 * getChildCount and removeViewAt.
 */
package talnolor

import android.view.View
import com.facebook.react.bridge.UiThreadUtil

interface ChildViewContainer<T : View> : CustomLayoutProvider {

  fun addView(parent: T, child: View, index: Int)
  fun getChildAt(parent: T, index: Int): View?
  fun getChildCount(parent: T): Int
  fun removeViewAt(parent: T, index: Int)

  fun removeAllViews(parent: T) {
      UiThreadUtil.assertOnUiThread()
      // Removes from the last index down so the indices still to be removed stay valid.
      for (index in getChildCount(parent) - 1 downTo 0) {
          removeViewAt(parent, index)
      }
  }
}
