package de.talnolor.utils

import android.content.Context
import talnolor.ActivityResultLauncherProvider
import talnolor.EventDispatcher2
import talnolor.IconSelector
import talnolor.LifecycleProvider
import talnolor.ViewNavigation

/**
 * Holds the navigation, lifecycle and request key that stay fixed. The caller-specific context and
 * result handlers are supplied to create, which returns a new picker on every call.
 */
class IconPickerFactoryImplementation(
    private val viewNavigation: ViewNavigation,
    private val lifecycleOwner: LifecycleProvider,
    private val requestKey: String
) {
    fun create(
        context: Context,
        activityResultCaller: ActivityResultLauncherProvider,
        fragmentResultOwner: EventDispatcher2
    ): IconSelector {
        return IconPickerImplementation(
            context = context,
            viewNavigation = viewNavigation,
            lifecycleOwner = lifecycleOwner,
            requestKey = requestKey,
            activityResultCaller = activityResultCaller,
            fragmentResultOwner = fragmentResultOwner
        )
    }
}
