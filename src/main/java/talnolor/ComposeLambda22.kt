/*
 * Recomposition lambda that calls ArrangedVisibilityLayout.Content again with the captured
 * modifier, the two arrangements, the VisibilityDefault and the composable, and ignores its own
 * Int parameter. The changed flags get their lowest bit set before BitMixer.mixBits, so 4 becomes
 * 5.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposeLambda22(
    private val modifier: Modifier,
    private val title: Arrangement.Horizontal,
    private val subtitle: Arrangement.Vertical,
    private val icon: VisibilityDefault,
    private val composer: ComposableFunction,
    private val changed: Int
) :
        Function2<Composer, Int, Unit> {
    override fun invoke(currentComposer: Composer, unused: Int) {
        ArrangedVisibilityLayout.Content(modifier, title, subtitle, icon, composer, currentComposer, BitMixer.mixBits(changed or 1))
    }
}
