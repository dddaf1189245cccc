/*
 * Composable body that lays out a column holding a FormInputRow for items. While expanded holds
 * true, it adds a second column showing the message box content. Both columns follow the same node
 * protocol: compute the measure policy, key hash, locals and materialized modifier, then start a
 * reusable node, create or reuse it, push the values, emit the children and end the node. Both
 * replace groups use the same key. The factory, color, arrangement and alignment are computed once
 * and shared by both columns.
 */
package talnolor

class ExpandableContent2(
    val items: List<FormInputConfig>,
    val expanded: MutableState<Boolean?>,
    val content: MessageboxConfig,
) : TriFunction<SectionScope, Composer, Int, Unit> {
    override fun invoke(sectionScope: SectionScope, composer: Composer, intValue: Int) {
        var intValue = intValue
        // The bits selected by 6 track sectionScope. If none is set, the mask gets 4 when the
        // composer reports the scope changed and 2 otherwise. For example, 0 with a changed scope
        // becomes 4.
        if ((intValue and 6) == 0) {
            intValue = intValue or (if ((composer.changed(sectionScope))) 4 else 2)
        }
        // Skipping needs value 2 set, values 1 and 4 clear and 16 set, and the composer must also
        // be skipping. For example, 18 and 19 gives 18, so the body is skipped, while 20 and 19
        // gives 16, so it composes.
        if ((intValue and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1888169975)
            val color = Color3.fillColor
            val modifier =
                ColumnScopeInstance.withColor(color, androidx.compose.foundation.layout.g.a_4)
            val arrangement = Arrangement.top
            val verticalBiasTop = Alignment.verticalBiasTop
            // The measure policy is computed before the node starts so updateIfChanged can push it
            // into the node below.
            val measurePolicy = ColumnKt.set(arrangement, verticalBiasTop, composer, 0)
            val keyHash = composer.currentCompositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized =
                androidx.compose.ui.c.c(modifier, composer)
            val factory = ComposeCallbacks.rootKey
            // Node emission needs an applier, so invalidApplier is called before any node work
            // when there is none.
            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a fresh node is built from factory; on recomposition the existing
            // node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ValueUpdater.updateIfChanged(composer, ComposeCallbacks.rzaAction, measurePolicy)
            ValueUpdater.updateIfChanged(composer, ComposeCallbacks.insetsAction, localMap)
            // The key hash is applied on insertion, or when the remembered value differs from the
            // current composite key hash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.apply(keyHash, composer, keyHash, ComposeCallbacks.keyHashAction)
            }
            ValueUpdater.updateIfChanged(composer, ComposeCallbacks.modifierAction, materialized)
            // FormInputRow is emitted between node start and endNode, so it becomes this column's
            // child.
            FormInputRow(null, items, null, composer, 64, 5)
            composer.endNode()
            // The first group closes before the expanded check, which makes the second column a
            // sibling rather than a child.
            composer.endReplaceGroup()
            // Comparing with true treats null like false, so the content column appears only for a
            // non-null true.
            if (expanded.getValue() == true) {
                composer.startReplaceGroup(-1888169975)
                // The second node recomputes its own modifier, measure policy, key hash and locals
                // from the same color, arrangement and alignment.
                val expandedModifier =
                    ColumnScopeInstance.withColor(color, androidx.compose.foundation.layout.g.a_4)
                val expandedMeasurePolicy = ColumnKt.set(arrangement, verticalBiasTop, composer, 0)
                val expandedKeyHash = composer.currentCompositeKeyHash
                val expandedLocalMap = composer.currentCompositionLocalMap
                val expandedMaterialized =
                    androidx.compose.ui.c.c(expandedModifier, composer)
                if (composer.applier == null) {
                    ComposeErrors.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ValueUpdater.updateIfChanged(composer, ComposeCallbacks.rzaAction, expandedMeasurePolicy)
                ValueUpdater.updateIfChanged(composer, ComposeCallbacks.insetsAction, expandedLocalMap)
                if (composer.inserting || composer.rememberedValue() != expandedKeyHash) {
                    KeyHashUpdater.apply(expandedKeyHash, composer, expandedKeyHash, ComposeCallbacks.keyHashAction)
                }
                ValueUpdater.updateIfChanged(composer, ComposeCallbacks.modifierAction, expandedMaterialized)
                // The message box is the only child of the second column.
                MessageBoxes.showMessageBoxConfig(content, composer, 8)
                composer.endNode()
                composer.endReplaceGroup()
            }
        }
    }
}
