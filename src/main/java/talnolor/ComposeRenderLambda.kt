package talnolor

import androidx.compose.runtime.Composable

/**
 * Renders [renderDelay] again with both slots.
 */
internal class ComposeRenderLambda(
	private val contentSlot: ComposableFunction,
	
	private val modifierSlot: ComposableFunction,
) {
	/**
	 * Calls the infix renderDelay with the content slot first and the modifier slot second.
	 */
	@Composable
	operator fun invoke() = contentSlot renderDelay modifierSlot
}
