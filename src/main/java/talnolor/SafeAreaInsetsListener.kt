/*
 * Forwards window safe-area insets to a React Native safe-area view and consumes them.
 */
package talnolor

import android.view.View
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.views.safeareaview.ReactSafeAreaView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

private class SafeAreaInsetsListener(
    private val safeAreaView: ReactSafeAreaView,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Combined WindowInsetsCompat.Type mask
        val safeInset = insets.getInsets(647)

        // With an emitter present, the four edges are sent as a map at once; without one, a
        // SafeAreaInsetsUpdater is queued on the native modules queue thread.
        safeAreaView.emitter?.let {
            val edgeInsets =
                WritableNativeMap().apply {
                    putDouble("left", un2.c(safeInset.left).toDouble())
                    putDouble("top", un2.c(safeInset.top).toDouble())
                    putDouble("bottom", un2.c(safeInset.bottom).toDouble())
                    putDouble("right", un2.c(safeInset.right).toDouble())
                }
            it.invoke(edgeInsets)
        } ?: safeAreaView.reactContext.let {
            it.runOnNativeModulesQueueThread(SafeAreaInsetsUpdater(safeAreaView, safeInset, it))
        }

        // Returning CONSUMED keeps these insets from being applied again further down the view
        // hierarchy.
        return WindowInsetsCompat.CONSUMED
    }
}
