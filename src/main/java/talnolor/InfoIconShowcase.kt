/*
 * Renders a column that shows the info icon once in each message variant: INFO, ERROR, WARNING,
 * SUCCESS and NEUTRAL, spaced 10 apart. The layout node is built by hand. The code computes the
 * measure policy, checks for an applier, then creates or reuses the node. It writes the policy,
 * composition locals, key hash and modifier into the node, emits the five icons as its children
 * and closes it. When the low two bits of changedValue equal 2 and the composer allows skipping,
 * all of this is skipped.
 */
package talnolor

import de.talnolor.android.nxtcomponents.R

internal object InfoIconShowcase : ComposableValue {
    override operator fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as UiComposer
        if (((changedValue as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.foundation.layout.f.f(
                androidx.compose.foundation.layout.g.v(androidx.compose.ui.d.a.b),
                3f,
            )
            // Column policy with 10f spacing and start alignment; it is computed first because it
            // is written into the node below.
            val measurePolicy = ColumnLayout.measurePolicy(
                Spacings.spacedBy(10f),
                AlignmentConstants.horizontalBiasStart,
                composer,
                6,
            )
            val compositeKeyHash = composer.compoundKeyHash()
            val localMap = composer.currentCompositionLocalMap()
            val materializedModifier = androidx.compose.ui.c.c(modifier, composer)
            val nodeFactory = UiNode.Companion.nodeFactory
            // No node can be emitted without an applier; after invalidApplier is called, a
            // NullPointerException is thrown, so composition stops here.
            if (composer.applier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created from the factory only while inserting; on recomposition the
            // existing node is reused.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.update(composer, UiNode.Companion.setMeasurePolicy, measurePolicy)
            NodeUpdater.update(composer, UiNode.Companion.setResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = UiNode.Companion.setCompositeKeyHash
            // The key hash is written only for a new node or when it differs from the remembered
            // value, which avoids redundant updates.
            if (composer.isInserting() || composer.rememberedValue() != compositeKeyHash) {
                CompositeKeyHashes.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            NodeUpdater.update(composer, UiNode.Companion.setModifier, materializedModifier)
            // The five children differ only in variant and are emitted in order inside the open
            // node.
            MessageIcons.icon(
                IconResolver.resolve(composer, R.drawable.nxt_info),
                null,
                MessageIconVariant.INFO,
                composer,
                384,
                2
            )
            MessageIcons.icon(
                IconResolver.resolve(composer, R.drawable.nxt_info),
                null,
                MessageIconVariant.ERROR,
                composer,
                384,
                2
            )
            MessageIcons.icon(
                IconResolver.resolve(composer, R.drawable.nxt_info),
                null,
                MessageIconVariant.WARNING,
                composer,
                384,
                2
            )
            MessageIcons.icon(
                IconResolver.resolve(composer, R.drawable.nxt_info),
                null,
                MessageIconVariant.SUCCESS,
                composer,
                384,
                2
            )
            MessageIcons.icon(
                IconResolver.resolve(composer, R.drawable.nxt_info),
                null,
                MessageIconVariant.NEUTRAL,
                composer,
                384,
                2
            )
            // Closes the node opened by startReusableNode; the two calls must pair, or the
            // composer's structure is left unbalanced.
            composer.endNode()
        }
        return Unit
    }
}
