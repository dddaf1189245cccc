/*
 * Wraps the three fixed settings (view navigation, lifecycle owner, request key) so that an icon
 * selector can later be built from the context, activity result caller and fragment result owner
 * that only the host screen has.
 */
package de.talnolor.utils

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentResultOwner
import androidx.lifecycle.LifecycleOwner
import talnolor.IconSelector
import talnolor.ViewNavigation

class IconPickerFactoryImplementation(
    private val viewNavigation: ViewNavigation,
    private val lifecycleOwner: LifecycleOwner,
    private val requestKey: String
) {
    /**
     * Each call builds a new IconPickerImplementation, so any launchers it registers belong to the
     * activityResultCaller passed in.
     */
    fun create(
        context: Context,
        activityResultCaller: ActivityResultCaller,
        fragmentResultOwner: FragmentResultOwner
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
