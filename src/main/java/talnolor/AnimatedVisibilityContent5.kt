/*
 * Builds a column layout node and, inside it, an inner column node that draws a dotted divider,
 * then runs the passed content with the section scope inside the outer column. Each node goes
 * through the same steps: get a column measure policy, read the key hash and composition locals,
 * check the applier, start a reusable node, then create or reuse the node. After that it writes
 * the measure policy, locals, key hash and modifier, each only when it has changed. The outer node
 * stays open while the inner node and the content are emitted, so every start call must keep its
 * matching end call in the same order.
 */
package talnolor

import androidx.compose.ui.Modifier

/*
   Content of an AnimatedVisibility block: a column holding a column with a
   dotted divider, followed by the section content. The layout nodes are
   emitted directly through the composer.
 */
class AnimatedVisibilityContent5(
    val ContentPagerJs: SectionScope,
    val invoke: ComposableFunction
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val modifier = Modifier
        val verticalArrangement = Arrangements.top
        val horizontalAlignment = Alignments.start
        val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(
            verticalArrangement,
            horizontalAlignment,
            composer,
            0
        )
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = androidx.compose.ui.c.c(modifier, composer)
        val factory = ComposeCallbacks.factory
        // invalidApplier is called when the composer has no applier, and this happens before any
        // node is started.
        if (composer.applier == null) {
            ComposeIllegalStateHelper.invalidApplier()
        }
        composer.startReusableNode()
        // While inserting, the shared factory builds a fresh node. On recomposition the existing
        // node in this slot is reused, and the updates below only touch values that differ.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeCallbacks.setMeasurePolicy
        ValueUpdater.updateIfChanged(composer, setMeasurePolicy, measurePolicy)
        val setResolvedCompositionLocals = ComposeCallbacks.setResolvedCompositionLocals
        ValueUpdater.updateIfChanged(composer, setResolvedCompositionLocals, localMap)
        val setCompositeKeyHash = ComposeCallbacks.setCompositeKeyHash
        // The key hash is written on first insertion, or when the remembered value no longer
        // equals the current hash. A recomposition with an unchanged hash skips the call.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            ComposerHelper.configureComposer(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = ComposeCallbacks.setModifier
        ValueUpdater.updateIfChanged(composer, setModifier, materialized)

        // This replace group wraps only the inner column and is closed by endReplaceGroup right
        // after the inner node ends.
        composer.startReplaceGroup(-1888169975)
        // The inner column gets its own modifier built from the divider colour, so its modifier
        // update is separate from the outer one.
        val innerModifier = ModifierFactory.create(
            Color3.dividerColor,
            androidx.compose.foundation.layout.g.a_4
        )
        val innerMeasurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(
            verticalArrangement,
            horizontalAlignment,
            composer,
            0
        )
        val innerCompositeKeyHash = composer.compoundKeyHash
        val innerLocalMap = composer.currentCompositionLocalMap
        val innerMaterialized = androidx.compose.ui.c.c(innerModifier, composer)
        if (composer.applier == null) {
            ComposeIllegalStateHelper.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        ValueUpdater.updateIfChanged(composer, setMeasurePolicy, innerMeasurePolicy)
        ValueUpdater.updateIfChanged(composer, setResolvedCompositionLocals, innerLocalMap)
        if (composer.inserting || composer.rememberedValue() != innerCompositeKeyHash) {
            ComposerHelper.configureComposer(innerCompositeKeyHash, composer, innerCompositeKeyHash, setCompositeKeyHash)
        }
        ValueUpdater.updateIfChanged(composer, setModifier, innerMaterialized)
        // The divider is the only child of the inner column.
        Dividers.divider(LineStyle.DOTTED, false, composer, 6, 2)
        // Closes the inner column node; the outer column is still open.
        composer.endNode()
        composer.endReplaceGroup()

        // The content runs after the inner column, so its nodes become siblings of the divider
        // column inside the outer column.
        invoke.invoke(ContentPagerJs, composer, 0)
        // Closes the outer column node opened by the first startReusableNode.
        composer.endNode()
    }
}
