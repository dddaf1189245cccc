/*
 * Composable content lambda that hands its scope and a remembered CanvasLvl2InnerContent lambda to
 * CanvasLvl2Layers.compose, or skips to the group end when the composer reports nothing to do.
 */
package talnolor

class CanvasLvl2Content3 : Invokable3 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as CanvasLvl2Scope
        val composer = o1 as UiComposer
        var changed = (o2 as Number).toInt()
        // When the caller left the scope bits unset, composer.changed decides them: 4 if the scope
        // differs, otherwise 2.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x13) == 18 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            CanvasLvl2Layers.compose(
                scope,
                ComposableLambdas.rememberLambda(888587483, CanvasLvl2InnerContent(), composer),
                composer,
                (changed and 0xe) or 0x30
            )
        }
        return UnitValue.INSTANCE
    }
}
