/*
 * When invoked, unregisters the holder's accessibility-state listener and then its
 * touch-exploration listener if that is set. On Android 13 (TIRAMISU) and later, it also removes
 * the services listener, cast through AccessibilityListenerCast. Null listeners are skipped.
 */
package talnolor

import android.os.Build
import android.view.accessibility.AccessibilityManager
import kotlin.jvm.internal.Lambda

/**
 * Removes the listeners of an [AccessibilityStateHolder] from the [AccessibilityManager].
 */
public class AccessibilityListenerCleanup(
    private val listener: AccessibilityStateHolder,
    private val accessibilityManager: AccessibilityManager,
) : Lambda<Unit>(0), NoArgFunction<Unit> {

    override fun invoke() {
        accessibilityManager.removeAccessibilityStateChangeListener(listener)
        listener.touchExplorationListener?.also { touchListener ->
            accessibilityManager.removeTouchExplorationStateChangeListener(touchListener)
        }
        // Accessibility services-state listeners only exist from API 33, so older devices never
        // registered one and have nothing to remove.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listener.servicesListener?.also {
                AccessibilityStateHolder.Api33.removeServicesListener(
                    accessibilityManager,
                    AccessibilityListenerCast.asAccessibilityStateListener(it)
                )
            }
        }
    }
}
