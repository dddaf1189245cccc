/*
 * Base Choreographer frame callback whose subclasses put their work in onFrame.
 */
package talnolor

import android.view.Choreographer
import com.facebook.react.bridge.JSExceptionHandler
import com.facebook.react.bridge.ReactApplicationContext

abstract class ReactFrameCallback(reactContext: ReactApplicationContext) : Choreographer.FrameCallback {
    /**
     * Captured once at construction from the React context.
     */
    val exceptionHandler: JSExceptionHandler = reactContext.exceptionHandler

    abstract fun onFrame(frameTimeNanos: Long)

    /**
     * Final so that onFrame always runs inside the try block; Errors and other
     * non-RuntimeException throwables still propagate.
     */
    final override fun doFrame(frameTimeNanos: Long) {
        try {
            onFrame(frameTimeNanos)
        } catch (e: RuntimeException) {
            exceptionHandler.handleException(e)
        }
    }
}
