/*
 * Composable lambda that wraps HeroContentSpec content in a ContentLambda block and renders it
 * through HeroBody.level1.
 */
package talnolor

class HeroContent(@JvmField val content: HeroContentSpec) : TernaryFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as HeroScope
        val composer = p2 as UiComposer
        var changed = (p3 as Number).toInt()
        // Example: with p3 = 16 and an unchanged scope, changed becomes 18, which passes the skip
        // test; with p3 = 0 it becomes 2, and the body runs.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            HeroBody.level1(
                scope, 0L, ComposableBlocks.create(1835781820, ContentLambda(content), composer), composer,
                changed and 0xe or 0x180
            )
        }
        return VoidResult.INSTANCE
    }
}
