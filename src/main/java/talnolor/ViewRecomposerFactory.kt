/*
 * Creates a Recomposer for a view on the current thread's UI dispatcher, adding a frame clock and
 * a duration-scale element to its context. It then hooks the recomposer to the view's attach
 * events and lifecycle. The clock latch and the recomposer both start paused.
 */
package talnolor

import androidx.compose.runtime.Recomposer

import android.os.Looper
import android.view.View
import kotlin.jvm.internal.Ref

class ViewRecomposerFactory : BindingFactory {

    override fun createBinding(view: View): Recomposer {
        val zeroCountDownLatchMap = DurationScaleCache.cache
        val emptyContext = MainDispatchers.main
        val uiDispatcher =
            if (Looper.myLooper() == Looper.getMainLooper()) {
                AndroidUiDispatcherHolder.mainDispatcher.value
            } else {
                AndroidUiDispatcherHolder.threadDispatcher.get()
                    ?: throw IllegalStateException("no AndroidUiDispatcher for this thread")
            }
        val baseContext = uiDispatcher + emptyContext

        val frameClock = baseContext[PoiDetailsLoader.Key2]
        // A frame clock found in the context is wrapped, and its latch is closed under the latch's
        // lock before the recomposer is built.
        val pausableClock = if (frameClock != null) {
            ChoreographerFrameClock(frameClock).also {
                synchronized(it.latch.lock) {
                    it.latch.isOpen = false
                }
            }
        } else {
            null
        }
        // holds the scale element only when it had to be created here
        val createdScale = Ref.ObjectRef<ScaleContextElementImpl>()
        // A duration scale already in the context is reused; only a newly created one is recorded
        // in createdScale.
        val durationScale = baseContext[ScaleContextElement.Key]
            ?: ScaleContextElementImpl().also { createdScale.element = it }

        val recomposerContext = if (pausableClock != null) {
            baseContext + pausableClock + durationScale
        } else {
            baseContext + emptyContext + durationScale
        }
        val recomposer = Recomposer(recomposerContext).apply {
            synchronized(lock) {
                clockPaused = true
            }
        }
        val scope = CoroutineScopeFactory.create(recomposerContext)
        val lifecycle = ViewTreeLifecycleOwnerKt.findViewTreeLifecycleOwner(view)
            ?.lifecycle
        // With no lifecycle, the error is logged and AppRuntimeException2 is thrown before any
        // listener or observer is registered.
        if (lifecycle == null) {
            Logger.error("ViewTreeLifecycleOwner not found from $view")
            throw AppRuntimeException2()
        }
        view.addOnAttachStateChangeListener(ViewAttachListener(view, recomposer))
        lifecycle.addObserver(RecomposerLifecycleObserver(scope, pausableClock, recomposer, createdScale, view))
        return recomposer
    }
}
