/*
 * Supplies Hermes-based JavaScript executors to React Native and switches the Hermes sampling
 * profiler on and off. It also holds a View helper that detaches a view and restores its
 * visibility and translation.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import com.facebook.hermes.instrumentation.HermesSamplingProfiler
import com.facebook.hermes.reactexecutor.HermesExecutor
import com.facebook.react.bridge.JavaScriptExecutor
import com.facebook.react.bridge.JavaScriptExecutorFactory

/**
 * A [JavaScriptExecutorFactory] that instantiates [HermesExecutor] instances.
 */
class HermesExecutorFactory : JavaScriptExecutorFactory {
    override fun create(): JavaScriptExecutor {
        return HermesExecutor()
    }

    override fun startSamplingProfiler() {
        HermesSamplingProfiler.enable()
    }

    override fun stopSamplingProfiler(outputPath: String) {
        // The collected samples are written to outputPath first, and only then is sampling turned
        // off.
        HermesSamplingProfiler.dumpSampledTraceToFile(outputPath)
        HermesSamplingProfiler.disable()
    }

    override fun toString(): String {
        return "JSIExecutor+HermesRuntime"
    }
}

/**
 * Removes the view from its parent and resets its visibility and vertical translation.
 */
fun View.resetAndRemoveFromParent() {
    (parent as? ViewGroup)?.let {
        // Ending any running transition first keeps the parent from holding on to the view as a
        // disappearing child after it is removed.
        it.endViewTransition(this)
        it.removeView(this)
    }
    // These resets run even when the view had no parent.
    visibility = View.VISIBLE
    translationY = 0f
}
