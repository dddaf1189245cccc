/*
 * Composable content that hands its eleven captured settings and callbacks to a remembered
 * LayerContent and draws it in the given canvas scope.
 */
package talnolor

internal class LayeredContent(
    val leadingContent: ClickEvent,
    val isLeadingEnabled: Boolean,
    val trailingContent: ClickEvent,
    val isTrailingEnabled: Boolean,
    val onPrimaryClick: (Any?) -> Unit,
    val onSecondaryClick: (Any?) -> Unit,
    val onTertiaryClick: (Any?) -> Unit,
    val onQuaternaryClick: (Any?) -> Unit,
    val isChecked: Boolean,
    val isEnabled: Boolean,
    val onDismiss: () -> Unit
) : (CanvasLevelScope, Composer, Int) -> Unit {
    override fun invoke(
        Content: CanvasLevelScope,
        composer: Composer,
        change: Int
    ) {
        var flags = change
        // If the low two bits of change are clear, 4 is added when composer.K(Content) is true,
        // else 2.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.K(Content)) 4 else 2)
        }
        // Example: change 0 with K false gives flags 2, and 2 and 0x13 is 2, not 18, so the
        // content is drawn.
        if ((flags and 0x13) == 18 && composer.h()) {
            composer.D()
        } else {
            CanvasLayers.content(
                Content,
                ComposableLambdas.remember(
                    888587483,
                    LayerContent(leadingContent, isLeadingEnabled, trailingContent, isTrailingEnabled, onPrimaryClick, onSecondaryClick, onTertiaryClick, onQuaternaryClick, isChecked, isEnabled, onDismiss),
                    composer
                ),
                composer,
                (flags and 0xe) or 0x30
            )
        }
    }
}
