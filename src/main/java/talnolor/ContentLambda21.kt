/*
 * Content lambda that calls MessageDialog again with its captured state and modifier.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ContentLambda21(
    private val state: MessageDialogModel,
    private val modifier: Modifier,
    private val changed: Int
): Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // OR-ing in the lowest bit forces this call to run rather than be skipped, whatever the
        // caller passed.
        val flags = updateChangedFlags(changed or 1)
        val cachedLambda = ComposableCache2.cachedLambda
        MessageDialog(state, modifier, composer, flags)
    }
}
