/*
 * Composable lambda body that wraps timed content in one layout node. The node's modifier carries
 * a remembered graphics-layer block built from the layer state. It first works out dirty flags
 * from the modifier and skips the whole group when nothing changed. Otherwise it builds the
 * layered modifier, creates or reuses the node, sets its measure policy, locals, key hash and
 * modifier, and composes the content inside it.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.jvm.internal.Lambda

class ComposeContentLambda7(
    val label: SubscriptionSource.LayerState,
    val timeoutMs: Long,
    val colors: TextStyleHolder,
    val content: (Composer, Int) -> Unit
) : Lambda<Unit>(3), (Modifier, Composer, Int) -> Unit {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int) {
        // The modifier bits are filled from composer.changed only when the caller left them unset,
        // giving 4 for changed and 2 for unchanged.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(modifier)) 4 else 2) else changed
        // For example, changed 0 with an unchanged modifier gives dirty 2, and 2 and 0x13 is 2,
        // not 18, so no skip happens.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val label = this.label
            val labelChanged = composer.changed(label)
            var layerBlock = composer.rememberedValue()
            // The layer block is rebuilt only when the label changed or nothing was remembered
            // yet.
            if (labelChanged || layerBlock === Composer.Empty) {
                layerBlock = GraphicsLayerBlock(label)
                composer.updateRememberedValue(layerBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layered = modifier.graphicsLayer(layerBlock as (GraphicsLayerScope) -> Unit)
            val measurePolicy = BoxLayout.measurePolicy(ComposeAlignmentDefaults.AlignmentConstants.topLeft, false)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c.c(layered, composer)
            val factory = UiNode.Constructor
            if (composer.applier == null) {
                ApplierChecks.invalidApplier()
            }
            // emits a box-like layout node that hosts the timed content
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNode.SetMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, UiNode.SetLocals, locals)
            val setKeyHash = UiNode.SetKeyHash
            // The key hash is written only on insert or when the remembered value differs.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNode.SetModifier, materialized)
            // The content is composed before endNode, so it becomes a child of this node.
            TimedContent.show(timeoutMs, colors, content, composer, 0)
            composer.endNode()
        }
    }
}
