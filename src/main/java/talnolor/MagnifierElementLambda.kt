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
        // On older API levels this throws before the factory is chosen, so the Modifier fallback
        // below is never returned.
        if (!supportsMagnifier()) {
            throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
        }
        // API 28 gets its own factory; every later level uses the default one.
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
