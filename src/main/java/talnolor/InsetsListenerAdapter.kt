/*
 * Adapts a two-argument function into a window insets listener by passing the view and insets
 * through and casting the result back.
 */
package talnolor

import android.view.View

class InsetsListenerAdapter(private val listener: TwoArgFunction) : WindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return listener.invoke(view, insets) as WindowInsetsCompat
    }
}
