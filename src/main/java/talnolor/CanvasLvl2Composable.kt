/*
 * Fills bits 1–2 of changed from composer.K(scope) when the caller left them unset, then calls
 * ColumnContent with a CanvasLvl2Content lambda, unless the flag test and composer.h() send it to
 * composer.D().
 */
package talnolor

class CanvasLvl2Composable : Function3<CanvasLvl2Scope, uy1, Int, Unit> {
    override fun invoke(
        scope: CanvasLvl2Scope,
        composer: uy1,
        changed: Int
    ) {
        var changed = changed
        if (changed and 6 == 0) changed =
            changed or (if (composer.K(
                    scope
                )
            ) 4 else 2)
        if (changed and 19 != 18 || !composer.h()) ColumnContent(
            scope,
            jq1.b(888587483, CanvasLvl2Content(), composer),
            composer,
            changed and 14 or 48
        ) else composer.D()
    }
}
