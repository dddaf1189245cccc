/*
 * Emits a column layout node and, inside it, a label whose semantics come from title. The order
 * is: build the modifier and measure policy, create or reuse the node, set its policy, locals, key
 * hash and modifier, then emit the child and close the column. The semantics block is remembered
 * and rebuilt only when title changes.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier

class SectionLabelContent(private val title: String) : TriFunction<SectionScope, Composer, Int, Unit> {

    override fun invoke(section: SectionScope, p2: Composer, p3: Int) {
        var changed = p3
        // If section has no change state yet, it becomes 4 when it changed and 2 otherwise.
        if ((changed and 6) == 0) {
            changed = changed or if (p2.changed(section)) 4 else 2
        }
        // The body is skipped only when the masked bits equal 18 and the composer allows skipping;
        // any other combination composes the column again.
        if ((changed and 0x13) == 18 && p2.getSkipping()) p2.skipToGroupEnd()
        else {
            p2.startReplaceableGroup(1574374891)
            p2.startReplaceableGroup(-1888169975)
            // Column layout node holding the title
            val columnModifier = ModifierChain.then(SectionModifiers.base, androidx.compose.foundation.layout.g.a_4)
            val measurePolicy = ColumnLayout.measurePolicy(LayoutArrangement.top, LayoutAlignment.start, p2, 0)
            val compositeKeyHash = p2.getCompositeKeyHash()
            val localMap = p2.getCurrentCompositionLocalMap()
            val materializedModifier = androidx.compose.ui.c.c(columnModifier, p2)
            val nodeFactory = UiNode.nodeFactory
            // Emitting a node needs an applier; without one, invalidApplier is called and a
            // NullPointerException is thrown.
            if (p2.getApplier() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            p2.startReusableNode()
            // During insertion a new node is built from the factory; on recomposition the existing
            // node is reused.
            if (p2.getInserting()) {
                p2.createNode(nodeFactory)
            } else {
                p2.useNode()
            }
            NodeUpdater.set(p2, UiNode.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(p2, UiNode.setLocalMap, localMap)
            val setKeyHash = UiNode.setCompositeKeyHash
            // The key hash is written only on insertion or when the remembered value differs from
            // the current hash.
            if (p2.getInserting() || p2.rememberedValue() != compositeKeyHash) {
                CompositeKeyHashHelper.apply(compositeKeyHash, p2, compositeKeyHash, setKeyHash)
            }
            NodeUpdater.set(p2, UiNode.setModifier, materializedModifier)
            p2.startReplaceableGroup(1556701305)
            p2.startReplaceableGroup(5004770)
            // Semantics block is remembered per title
            val titleChanged = p2.changed(title)
            var properties = p2.rememberedValue()
            // Composer.Empty marks a slot that has not been written yet, so the first composition
            // always builds the semantics object.
            if (titleChanged || properties === Composer.Empty) {
                properties = SectionTitleSemantics(title)
                p2.updateRememberedValue(properties)
            }
            @Suppress("UNCHECKED_CAST")
            val semanticsProperties = properties as UnaryFunction<SemanticsScope, Unit>
            p2.endReplaceableGroup()
            LabelText.show(SemanticsModifiers.semantics(Modifier, false, semanticsProperties), null, null, p2, 0, 6)
            LayoutGroups.endColumn(p2)
        }
    }
}
