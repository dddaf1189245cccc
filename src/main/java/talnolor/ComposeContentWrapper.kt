/*
 * Calls LoadingIndicator.LoadingOverlay with the captured state, modifier and value each time
 * Compose invokes it with a composer.
 */
package talnolor

import androidx.compose.ui.Modifier

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class ComposeContentWrapper(
    val state: ProgressModel,
    val modifier: Modifier,
    val value: Long,
    changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        LoadingIndicator.LoadingOverlay(state, modifier, value, composer, ChangedFlags.update(1))
    }
}
