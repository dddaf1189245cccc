package talnolor

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 *  [LifecycleEventObserver] that registers a fragment result listener on the parent fragment manager
 *  of [fragment] once it is started.
 */
class FragmentResultObserver(val config: ErrorDialogHandler, val fragment: Fragment) :
    LifecycleEventObserver {
    /**
     * Registration happens on every ON_START, so each restart replaces the listener for the same
     * request key instead of adding another one.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // The fragment is passed as lifecycle owner, so the listener is dropped when it is
            // destroyed and results are only delivered while it is at least started.
            fragment.parentFragmentManager.setFragmentResultListener(config.requestKey,
                fragment, ResultCallbackAdapter(config.onErrorHandled))
        }
    }
}
