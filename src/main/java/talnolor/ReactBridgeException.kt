/*
 * Native exception raised for a JavaScript-caused failure that can carry a React root view; only
 * the three-argument constructor sets it.
 */
package talnolor

import com.facebook.react.ReactRootView
import com.facebook.react.bridge.JSApplicationCausedNativeException

open class ReactBridgeException : JSApplicationCausedNativeException {
    var rootView: ReactRootView? = null

    internal constructor(msg: String) : super(msg) {
    }

    internal constructor(msg: String, rootView: ReactRootView?, cause: Throwable) : super(msg, cause) {
        this.rootView = rootView
    }
}
