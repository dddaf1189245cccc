package talnolor

import android.os.Looper

/**
 * Returns the handle for the given request. Requests into a [ViewHolderProvider] share the handle installed in the
 * view's [ViewUtils3]; every other request gets its own [StateProviderAdapter].
 */
fun recomposerFor(parentId: LoadRequest, job: PendingResult): ItemProvider2 {
    @Suppress("NAME_SHADOWING") val parentId = when (val viewCompositionStrategy = parentId.target) {
        is ViewHolderProvider -> {
            val windowRecomposerPolicy: ViewUtils3 = viewCompositionStrategy.view.findViewTreeWindowRecomposerPolicy()
            // Locking on the policy makes reading and replacing currentHelper a single step.
            synchronized(windowRecomposerPolicy) {
                val installedHelper: ViewTargetProvider? = windowRecomposerPolicy.currentHelper
                when {
                    /**
                     * Fast path: a restarted request on the main thread reuses the installed helper.
                     */
                    installedHelper != null && Looper.myLooper() == Looper.getMainLooper() && windowRecomposerPolicy.isRestart -> {
                        // The restart flag is consumed here, so only one request per restart
                        // reuses the helper.
                        windowRecomposerPolicy.isRestart = false
                        // The reused helper now tracks the new job instead of the old one.
                        installedHelper.job = job
                        installedHelper
                    }

                    else -> {
                        // A new request cancels the pending clear of the previous one
                        windowRecomposerPolicy.pendingClear?.cancel(null)

                        windowRecomposerPolicy.pendingClear = null
                        // The new helper replaces the installed one, so a later restart reuses
                        // this one.
                        ViewTargetProvider(
                            windowRecomposerPolicy.view,
                            job
                        ).also { windowRecomposer ->
                            windowRecomposerPolicy.currentHelper = windowRecomposer
                        }
                    }
                }
            }
        }

        else -> StateProviderAdapter(job)
    }

    return parentId
}
