/*
 * Sends an Unfocus event wrapping the given Focus interaction to the node's interaction source,
 * and does nothing when that source is null.
 */
package talnolor

suspend fun clickableFocusChange(node: JourneySection, interaction: FocusEvents.Focus) {
    val handler = node.interactionSource ?: return
    val focusedEvent = FocusEvents.Unfocus(interaction)
    handler.fetch(focusedEvent)
}
