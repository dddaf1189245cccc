/*
 * Places the wrapped content inside one layout node, using BoxLayout's TopStart measure policy.
 * The node's modifier starts from f.e applied to ContentDimens.size and adds a horizontal
 * centering element. When the changed flags equal 2 in their low two bits and the composer is
 * skipping, the whole group is skipped. Otherwise it creates or reuses the node, sets its
 * properties and calls the content between startReusableNode and endNode, so any nodes the content
 * emits become children of this node.
 */
package talnolor

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.Modifier

class AlignedContentLambda(
    private val content: ComposableLambda,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val sizedModifier = androidx.compose.foundation.layout.f.e(Modifier, ContentDimens.size)
            val alignment = Alignments.CenterHorizontally
            val alignedModifier = sizedModifier.then(HorizontalAlignElement(alignment))
            val measurePolicy = BoxLayout.measurePolicy(Alignments.TopStart, false)
            val keyHash = composer.getCompoundKeyHash()
            val localMap = composer.getCurrentCompositionLocalMap()
            val materialized = androidx.compose.ui.c.c(alignedModifier, composer)
            val factory = UiNode.Constructor
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier()
            }
            // Emits the layout node inline, as a Box with the aligned modifier
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, UiNode.SetMeasurePolicy, measurePolicy)
            NodeUpdater.set(composer, UiNode.SetResolvedCompositionLocals, localMap)
            val setKeyHash = UiNode.SetCompositeKeyHash
            // The key hash is written only when the node is newly inserted or the remembered value
            // differs, so a reused node with the same hash gets no redundant update.
            if (composer.getInserting() || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, UiNode.SetModifier, materialized)
            content.invoke(composer, 0)
            composer.endNode()
        }
    }
}
