/*
 * Emits one layout node whose measure policy comes from ColumnPolicies with top arrangement and
 * start alignment, then runs the content lambda inside it. The node is created while inserting and
 * reused otherwise. Measure policy, locals, key hash and modifier are applied through Updaters
 * before the content runs.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ContentLayoutComposable(
    val content: ComposableLambda2
) : Lambda<Unit>(2), BinaryFunction<UiComposer, Int, Unit> {

    override fun invoke(composer: UiComposer, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports skipping; for example, changed = 6 gives 6 and 3 = 2.
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Column layout node emitted inline around the content
            val modifier = androidx.compose.ui.d.a.b
            val policy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val keyHash = composer.compositeKeyHash()
            val locals = composer.currentLocals()
            val materialized = androidx.compose.ui.c.c(modifier, composer)
            val factory = UiNode.nodeFactory
            // A null applier is passed to ComposeErrors.invalidApplier before any node is started.
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updaters.set(composer, UiNode.setMeasurePolicy, policy)
            Updaters.set(composer, UiNode.setLocals, locals)
            val setKeyHash = UiNode.setKeyHash
            // The key hash is written on insertion or when the remembered value differs from the
            // current hash.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                NodeKeys.update(keyHash, composer, keyHash, setKeyHash)
            }
            Updaters.set(composer, UiNode.setModifier, materialized)
            // The content runs between startReusableNode and endNode, so what it emits is placed
            // inside this node; 6 is passed as its changed flags.
            content.invoke(ColumnContentScope, composer, 6)
            composer.endNode()
        }
    }
}
