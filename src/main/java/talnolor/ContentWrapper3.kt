/*
 * Composable lambda that emits one layout node arranging the wrapped content in a row spaced by
 * the card theme's row spacing. It reads the theme from LocalCardContent, builds a row measure
 * policy, creates or reuses the node, sets its measure policy, composition locals, key hash and
 * modifier, and then composes the content inside it. The startReusableNode and endNode calls must
 * bracket the content so its children attach to this node.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class ContentWrapper3(private val content: ComposableFunction) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the caller's low change bits equal 2 and the composer allows skipping;
        // otherwise the whole body runs again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(606330180)
            // The theme's dimensions supply the row spacing used by the arrangement below.
            val dimensions = (composer.consume(LocalCardContent) as CardTheme).dimensions
            composer.endReplaceGroup()
            val arrangement = Arrangements.spacedBy(dimensions.components.row.spacing)
            val measurePolicy = RowLayout.measurePolicy(arrangement, Alignments.rowDefault, composer, 0)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val modifier = androidx.compose.ui.c.c(Modifier, composer)
            val factory = UiNodeOps.nodeFactory
            // A missing applier is reported before any node is emitted.
            if (composer.applier == null) {
                ApplierChecks.invalidApplier()
            }
            // Emits a layout node holding the content row.
            composer.startReusableNode()
            // On first composition a node is built from the factory; on recomposition the existing
            // node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNodeOps.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, UiNodeOps.setCompositionLocals, locals)
            val setKeyHash = UiNodeOps.setCompositeKeyHash
            // The key hash is written only when inserting or when the remembered value differs,
            // which avoids redundant node updates.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.apply(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNodeOps.setModifier, modifier)
            content.invoke(ContentRowScope(), composer, 0)
            composer.endNode()
        }
    }
}
