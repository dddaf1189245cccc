/*
 * Process-wide window insets dispatcher tied to one view, which it holds only weakly. attachTo
 * registers this object on the view through ViewCompat.d.n. onApplyWindowInsets runs the default
 * handling and then every registered listener. onHostDestroy passes null to the same call and
 * forgets the view.
 */
package talnolor

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import android.view.View

import com.facebook.react.bridge.LifecycleEventListener

import java.lang.ref.WeakReference
import java.util.ArrayList

object WindowInsetsManager : OnApplyWindowInsetsListener, LifecycleEventListener {
    val listeners: MutableList<OnApplyWindowInsetsListener> = ArrayList()

    val insetsEnabled: Boolean = true

    var attached: Boolean = false

    var viewRef: WeakReference<View?> = WeakReference(null)

    var hostActive: Boolean = false

    fun attachTo(view: View) {
        // Once the view has been collected, attaching proceeds even though attached is still true,
        // so a new view can replace the old one.
        if (attached && viewRef.get() != null) {
            return
        }

        ViewCompat.d.n(view, this)
        viewRef = WeakReference(view)
        attached = true
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val original = insets
        var adjusted = original

        // insetsEnabled is a constant true, so the default ViewCompat handling always runs before
        // any listener.
        if (insetsEnabled) {
            adjusted = ViewCompat.onApplyWindowInsets(v, original)
        }

        // Every listener gets the original insets; the last result is returned
        for (listener in listeners) {
            adjusted = listener.onApplyWindowInsets(v, original)
        }

        return adjusted
    }

    override fun onHostResume() {}

    override fun onHostPause() {}

    override fun onHostDestroy() {
        val view = viewRef.get()
        // When the view was already collected nothing is unregistered, and attached keeps its
        // current value.
        if (!attached || view == null) {
            hostActive = false
            return
        }

        ViewCompat.d.n(view, null)
        attached = false
        viewRef.clear()
        hostActive = false
    }

}
