/*
 * Draws a canvas section for the given scope, with a remembered MessageBoxSection built from
 * items, key and style as its content. The draw is skipped when the composer reports that nothing
 * changed.
 */
package talnolor

class CanvasContentFunction(
    @JvmField val items: List<*>,
    @JvmField val key: ItemFunction,
    @JvmField val style: ItemFunction
) : TriFunction {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as CanvasLvl2Scope
        val composer = o1 as UiComposer
        var changed = (o2 as Number).toInt()
        // A zero in bits 6 means the scope's change state is still unknown, so the composer is
        // asked: 4 marks it changed, 2 unchanged.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 19) != 18 || !composer.isSkipping()) {
            CanvasSection.draw(
                scope,
                ComposableLambdas.remember(888587483, MessageBoxSection(items, key, style), composer),
                composer,
                (changed and 14) or 48
            )
        } else {
            composer.skipToGroupEnd()
        }
        return NoResult.INSTANCE
    }
}
