/*
 * Composable content lambda that marks whether its scope changed and, unless it may skip, renders
 * a column whose content is a SectionHeadlineComposable.
 */
package talnolor

import androidx.compose.runtime.Composer

class CanvasLevel2Lambda() : Function3<CanvasLvl2Scope, Composer, Int, Unit> {

    override fun invoke(
        scope: CanvasLvl2Scope,
        composer: Composer,
        changed: Int
    ) {
        var intValue: Int
        val intValue2 = changed
        if ((intValue2 and 6) == 0) {
            intValue = intValue2 or (if (composer.changed(scope)) 4 else 2)
        } else {
            intValue = intValue2
        }
        // The masked flags equal 18 only when the scope was marked unchanged and bit 16 is set;
        // skipping also needs the composer to allow it.
        if ((intValue and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposeWrappers.ColumnContent(
                scope,
                ComposableLambdas.composableLambda(888587483, SectionHeadlineComposable(), composer),
                composer,
                intValue and 14 or 48
            )
        }

    }
}
