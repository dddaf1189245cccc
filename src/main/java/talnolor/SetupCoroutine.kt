package talnolor

import kotlin.Unit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class SetupCoroutine(
    private val lifecycle: Lifecycle,
    private val helper: TabbedViewPagerHelper
) : suspend (CoroutineScope) -> Unit {

    // Re-binds the helper to the fragment's view each time the lifecycle is resumed
    override suspend fun invoke(scope: CoroutineScope) {
        // The block is cancelled when the lifecycle drops below RESUMED and restarts on every
        // resume, so bindView runs once per resume.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // requireView throws if the fragment has no view at this point.
            val view = helper.fragment.requireView()
            helper.bindView(view)
        }
    }
}
