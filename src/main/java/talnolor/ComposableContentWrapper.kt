package talnolor

class ComposableContentWrapper(
    private val content: ComposableBlock,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // nothing changed and the composer may skip: leave the group as it is
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The incoming change flags are not forwarded; content always gets 0.
            content.invoke(composer, 0)
        }
    }
}
