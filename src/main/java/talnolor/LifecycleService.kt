/*
 * Turns Service callbacks into Lifecycle events through a ServiceEventDispatcher, so the service
 * can serve as a LifecycleOwner.
 */
package talnolor

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

open class LifecycleService : Service(), LifecycleOwner {
    val dispatcher: ServiceEventDispatcher = ServiceEventDispatcher(this)

    final override val lifecycle: Lifecycle
        get() = dispatcher.lifecycle

    /**
     * Binding also counts as a start; returning null gives binding clients no interface to call.
     */
    final override fun onBind(intent: Intent): IBinder? {
        dispatcher.dispatch(Lifecycle.Event.ON_START)
        return null
    }

    override fun onCreate() {
        dispatcher.dispatch(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    /**
     * STOP is dispatched before DESTROY, and both happen before the Service itself tears down.
     */
    override fun onDestroy() {
        dispatcher.dispatch(Lifecycle.Event.ON_STOP)
        dispatcher.dispatch(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    final override fun onStart(intent: Intent?, startId: Int) {
        dispatcher.dispatch(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }
}
