package talnolor

internal class ComposableItemLambda(
    val content: NoArgFunction<Unit>,
) : TriFunction {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        val composer = p2 as UiComposer
        // Skip the item when nothing changed and the composer allows skipping
        if (((p3 as Number).toInt() and 0x11) == 16 && composer.canSkip()) {
            composer.skipGroup()
        } else {
            // The item content is composed with zero as its own flags argument.
            ItemContent(content, composer, 0)
        }
        return Unit
    }
}
