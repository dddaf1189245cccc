/*
 * Copies the system bars' top inset to the map fragment's top margin. The other sides are ignored.
 */
package talnolor

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsPaddingListener(val fragment: haf.MapFragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val topPadding = systemBarInsets.top
        fragment.setTopMargin(topPadding)

        // Returning CONSUMED keeps the insets from being passed to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
