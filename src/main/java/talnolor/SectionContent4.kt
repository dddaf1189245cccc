/*
 * Renders a section as one layout node holding a single button with a restart-navigation label and
 * reset icon, whose click handler is an ActionCallback built from block. Composer calls follow a
 * fixed order: dirty check, group start, node creation or reuse, node property updates, a
 * remembered click handler, then groups and the node closed in the reverse order of opening.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

import androidx.compose.foundation.layout.HorizontalAlignElement

class SectionContent4(
    val block: (NavigationAction4) -> Unit
) : (SectionScope, Composer, Int) -> Unit {
    override fun invoke(scope: SectionScope, composer: Composer, changed: Int) {
        // skip when the scope is unchanged and the composer allows skipping
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Skipping needs bit 2 (scope unchanged) and bit 16 set and bit 1 clear: with changed = 16
        // and an unchanged scope, dirty is 18 and 18 and 0x13 is 18, while a changed scope gives
        // 20, which masks to 16 and recomposes.
        if ((dirty and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1888169975)
            val modifier = ModifierChain.then(SectionStyles.column, androidx.compose.foundation.layout.g.a_4)
            val policy = StackPolicies.measurePolicy(Constraints.arrangement, Alignment.Companion.stackAlignment, composer, 0)
            val keyHash = composer.currentKeyHash()
            val locals = composer.currentLocals()
            val materialized = androidx.compose.ui.c.c(modifier, composer)
            val factory = LayoutNodeOps.factory
            if (composer.applier() == null) {
                ComposeChecks.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created on first composition, and later passes reuse the existing one.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, LayoutNodeOps.setMeasurePolicy, policy)
            NodeUpdater.set(composer, LayoutNodeOps.setLocals, locals)
            val setKeyHash = LayoutNodeOps.setKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                CompositeKeys.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, LayoutNodeOps.setModifier, materialized)
            val element = HorizontalAlignElement(Alignment.Companion.centered)
            val label = StringResources.get(composer, com.siemens.live.navigation.ui.nxt.R.string.action_restart_navigation)
            val icon = PainterResources.get(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_reset)
            composer.startReplaceGroup(5004770)
            val block = this.block
            val blockChanged = composer.changed(block)
            var clickHandler = composer.rememberedValue()
            // The handler is rebuilt only when block changes or nothing is remembered yet, so
            // recompositions keep the same handler instance.
            if (blockChanged || clickHandler === Composer.Empty) {
                clickHandler = ActionCallback(0, block)
                composer.updateRememberedValue(clickHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = clickHandler as () -> Unit
            composer.endReplaceGroup()
            ConfigurableButton.render(element, null, null, icon, null, label, null, null, null, 0, onClick, composer, 0, 0, 982)
            composer.endNode()
            composer.endReplaceGroup()
        }
    }
}
