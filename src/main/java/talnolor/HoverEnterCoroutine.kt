package talnolor

/**
 * Coroutine block that emits [interaction] to [interactionSource] once hovering starts.
 */
internal fun emitHoverEnterBlock(
    interactionSource: InteractionEmitter,
    interaction: HoverEnterEvent,
): suspend CoroutineScope.() -> Unit = {
    interactionSource.emit(interaction)
}
