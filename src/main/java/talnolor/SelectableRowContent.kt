/*
 * Composable body for a selectable, bordered box. It builds a modifier chain: minimum interactive
 * size, then the border, then selection with indication and click. It then emits one box node
 * whose children come from content. pressedAlpha and minSize give the border color, and
 * cornerPadding is converted to pixels with the local Density. Both feed applyBorderModifier. When
 * the mask's low bits say nothing changed and the composer is skipping, the whole body is skipped.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Density

import androidx.compose.material3.MinimumInteractiveModifier

class SelectableRowContent(
    val modifier: androidx.compose.ui.Modifier,
    val colors: MeasurePolicyFactory,
    val pressedAlpha: Long,
    val minSize: Float,
    val shape: BorderStroke,
    val selected: Boolean,
    val interactionSource: SuspendPredicate,
    val enabled: Boolean,
    val onClick: NoArgFunction<out Unit>,
    val cornerPadding: Float,
    val content: ComposableLambda2
) : TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(composer: Composer, intValue: Int) {
        // Composes unless the low two bits equal 2 while the composer is skipping. For example,
        // mask 2 while skipping goes to skipToGroupEnd, but mask 3 always composes.
        if (intValue and 3 != 2 || !composer.skipping) {
            val outlinedSelector = MinimumInteractiveModifier.b
            val interactiveModifier = modifier.then(outlinedSelector)
            // The border color is resolved from pressedAlpha and minSize within this composition.
            val borderColor =
                resolveBorderColor(
                    pressedAlpha,
                    minSize,
                    composer
                )
            // The current Density comes from the composition local, so toPx converts cornerPadding
            // for the current screen.
            val localDensity = composer.consume(CompositionLocals.localDensity)
            val density = localDensity as Density
            val j = cornerPadding
            val cornerPx = density.toPx(j)
            val modifier = applyBorderModifier(interactiveModifier, colors, borderColor, shape, cornerPx)
            // The indication gets only the fixed arguments false, 0f and 0L, so it depends on no
            // field of this class.
            val indication =
                IndicationFactory.remember(false, 0f, 0L, composer, 0, 7)
            val modifier2 = androidx.compose.foundation.selection.a.a(
                modifier, selected, interactionSource, indication, enabled, null, onClick
            )
            // Children of the box are placed against Alignment.topLeft.
            val measurePolicy =
                BoxLayoutUtils.overrideFor(
                    Alignment.topLeft,
                    true
                )
            val keyHash = composer.currentCompositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized =
                androidx.compose.ui.c.c(modifier2, composer)
            val factory = ComposeCallbacks.rootKey
            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ValueUpdater.updateIfChanged(composer, ComposeCallbacks.rzaAction, measurePolicy)
            ValueUpdater.updateIfChanged(composer, ComposeCallbacks.insetsAction, localMap)
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.apply(keyHash, composer, keyHash, ComposeCallbacks.keyHashAction)
            }
            ValueUpdater.updateIfChanged(composer, ComposeCallbacks.modifierAction, materialized)
            // content runs with mask 0 after all node values are set, so it composes as the box's
            // children.
            content.invoke(composer, 0)
            composer.endNode()
            return
        }
        // Reached only on the skip path, because the composing path returns right after endNode.
        composer.skipToGroupEnd()
    }
}
