/*
 * Measuring modifier that, when sizeEnabled is true, lays out at the width and height of what
 * getJourneyAt returns and places it at (0, 0). When sizeEnabled is false, it lays out at zero by
 * zero and places nothing. Equality and hash depend only on the flag, so instances with different
 * inspector info still compare equal.
 */
package talnolor

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

import kotlin.jvm.internal.Lambda

class SizeModifier(
    val sizeEnabled: Boolean,
    inspectorInfo: NoOpCallback,
) : InspectorInfoHolder(inspectorInfo), MeasuringModifier {

    override fun equals(other: Any?): Boolean {
        val otherWrapper = other as? SizeModifier ?: return false
        return sizeEnabled == otherWrapper.sizeEnabled
    }

    override fun hashCode() = sizeEnabled.hashCode()

    override fun measure(
        measureScope: MeasureScope,
        measurable: JourneyProvider,
        constraints: Long,
    ): MeasureResult {
        // getJourneyAt is called with the constraints in both branches, before the flag is
        // checked.
        val placeable = measurable.getJourneyAt(constraints)
        return if (!sizeEnabled) {
            // NoopPlacement places nothing, so the result is left unplaced.
            measureScope.layout(0, 0, NoopPlacement)
        } else {
            measureScope.layout(placeable.width, placeable.height, PlacementBlock(placeable))
        }
    }

    private object NoopPlacement : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {
        override fun invoke(p1: Placeable.PlacementScope) {
            // do nothing
        }
    }

    private class PlacementBlock(private val placeable: Placeable) : Lambda<Unit>(1),
        Function1<Placeable.PlacementScope, Unit> {
        override fun invoke(p1: Placeable.PlacementScope) {
            Placeable.PlacementScope.place(p1, placeable, 0, 0)
        }
    }
}
