/*
 * Base view holder with no-op bind hooks, no title and an optional click callback.
 */
package talnolor

import android.view.View

open class ViewHolderBase(val view: View) {
    var onClick: (() -> Unit)? = null

    open fun onBind() {}
    open fun onUnbind() {}
    open fun getTitle(): String? = null
}
