/*
 * Measures a child and, when enabled, grows it to at least the default icon size, then centers the
 * child in the result.
 */
package talnolor

import kotlin.math.roundToInt

class IntrinsicSizeNode() : androidx.compose.ui.d.c(),
	ReadOnlyStore,
	IntrinsicMeasurePolicy {

	override fun measure(
		state: MeasureScope,
		dispatcher: JourneyProvider,
		input: Long): MeasureResult {

		// The minimum size applies only when both flags are true; otherwise the child's own size
		// is kept.
		val enableDimension = n &&
			readCompositionLocal(this, IconSizeDefaults.enabledProvider)

		val size = IconSizeDefaults.defaultSize
		val placeable = dispatcher.getJourneyAt(input)
		val width = if (enableDimension) {
			Math.max(placeable.width, state.roundToPx(size.unpackWidth()))
		} else {
			placeable.width
		}
		val height = if (enableDimension) {
			Math.max(placeable.height, state.roundToPx(size.unpackHeight()))
		} else {
			placeable.height
		}

		// Example: a 20x30 child and a default size of 48 px give a 48x48 layout with the child at
		// (14, 9).
		return state.layout(width, height) {
			placeable.place(
				((width - placeable.width) / 2f).roundToInt(),
				((height - placeable.height) / 2f).roundToInt(),
			)
		}
	}
}
