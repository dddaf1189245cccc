/*
 * Runs a recomposer for as long as the calling coroutine lives. When a scale element is present,
 * it first feeds the application's animation duration scale into that element and keeps it updated
 * from a flow in a child job. When the recompose loop returns or throws, the finally block cancels
 * that collector and removes the lifecycle observer.
 */
package talnolor

import android.view.View
import kotlin.jvm.internal.Ref

class RecomposerLaunchEffect(private val recomposerRef: Ref.ObjectRef<ScaleContextElement?>, private val recomposer: CoroutineHolder, private val source: LifecycleProvider, private val observer: WindowRecomposerObserver, private val view: View) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var globalSettingCollector: CoroutineJob? = null
        try {
            val recomposerAnimatorDispatcher = recomposerRef.element
            if (recomposerAnimatorDispatcher != null) {
                // Applies the current duration scale of the application and follows its changes in a separate job.
                val valueHolder = view.context.applicationContext.durationScaleFlow()
                // The current value is applied before the collector job is launched, so the scale
                // is set before recomposition starts.
                val durationScale = valueHolder.value
                recomposerAnimatorDispatcher.scale.setFloatValue(durationScale)
                globalSettingCollector = CoroutineHelper.createDeferredDefault(scope) {
                    valueHolder.collect { scale ->
                        recomposerAnimatorDispatcher.scale.setFloatValue(scale)
                    }
                }
            }
            // Suspends until recomposition ends; only then does the cleanup below run.
            recomposer.runRecomposeAndApplyChanges()
        } finally {
            globalSettingCollector?.cancel(null)
            source.getLifecycle().removeObserver(observer)
        }
    }
}
