/*
 * Composable section body that emits one column layout node with a fixed modifier and a top/start
 * column measure policy, then places the text of the string resource textRes inside that node. The
 * num argument carries change bits, and they decide whether the whole body is skipped.
 */
package talnolor

import androidx.compose.runtime.Composer

class SectionLevel3Content10(
    val textRes: Int
) : TriFunction<SectionScope, Composer, Int, Unit?> {

    override fun invoke(scope: SectionScope, composer: Composer, num: Int) {
        // When bits 6 of num are clear, composer.changed(scope) decides: 4 if scope changed, 2 if
        // not; otherwise num is used as given.
        val dirty = if ((num and 6) == 0) num or (if (composer.changed(scope)) 4 else 2) else num
        // Example: num 16 with scope unchanged gives dirty 18, and (18 and 0x13) is 18, so the
        // body is skipped if the composer is skipping.
        if ((dirty and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1574374891)
            composer.startReplaceGroup(-1888169975)
            val modifier = ModifierBuilder.with(Color3.base, androidx.compose.foundation.layout.g.a_4)
            val measurePolicy = RememberHelper.columnMeasurePolicy(ComposeAlignment.top, ComposeAlignmentDefaults.start, composer, 0)
            val keyHash = composer.currentKeyHash()
            val locals = composer.currentLocals()
            val materialized = androidx.compose.ui.c.c(modifier, composer)
            ComposeUi.Companion.apply {
                val factory = ComposeUi.nodeFactory
                // Without an applier no node can be emitted, so the check runs and a
                // NullPointerException is thrown.
                if (composer.applier() == null) {
                    ComposeRuntimeCheck.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // While inserting, a new node is made from factory; otherwise the existing node is
                // reused.
                if (composer.inserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ValueUpdater.update(composer, ComposeUi.setMeasurePolicy, measurePolicy)
                ValueUpdater.update(composer, ComposeUi.setLocals, locals)
                val setKeyHash = ComposeUi.setKeyHash
                // The key hash is written only when inserting or when the remembered value differs
                // from the current hash.
                if (composer.inserting() || composer.rememberedValue() != keyHash) {
                    ComposeCompositionGroup.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ValueUpdater.update(composer, ComposeUi.setModifier, materialized)
                composer.startReplaceGroup(1725704446)
                // Section text
                ComposeText.text(null, StringResources2.get(composer, textRes), null,
                    null, null, null, null, composer, 0, 253)
            }
            // Runs only in the emitting branch, after the text has been added.
            ComposeScopeHelper.endColumn(composer)
        }
    }
}
