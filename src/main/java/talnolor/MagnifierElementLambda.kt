/*
 * Turns a source-center provider into a magnifier modifier, wrapping the provider in
 * SwitchableLambda and pairing density with the magnifier-center state for positioning. When
 * supportsMagnifier is false the plain Modifier is returned and no element is built.
 */
package talnolor

import android.os.Build
import androidx.compose.foundation.MagnifierElement
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

class MagnifierElementLambda(
    private val positionProvider: Density,
    private val magnifierCenter: MutableState<LongSize>
) : (() -> Long) -> Modifier {
    override fun invoke(sourceCenter: () -> Long): Modifier {
        val resolvedSourceCenter = SwitchableLambda(1, sourceCenter)
        val magnifierPositionProvider = MagnifierPositionProvider(positionProvider, magnifierCenter)
        // On older API levels the plain Modifier fallback is returned before the factory is chosen.
        if (!supportsMagnifier()) {
            return Modifier
        }
        // API 28 gets its own factory; every other supported level uses the default one.
        val magnifierFactory = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            MagnifierFactoryApi28
        } else {
            MagnifierFactoryDefault
        }
        return if (supportsMagnifier()) {
            MagnifierElement(
                resolvedSourceCenter,
                magnifierPositionProvider,
                magnifierFactory
            )
        } else {
            Modifier
        }
    }
}
