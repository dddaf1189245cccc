/*
 * Composes a row holding a 4.0 spacer and then a tinted icon built from content, emitting the
 * layout node by hand through the Composer. The row node is started, created or reused, and gets
 * its measure policy, locals, key hash and modifier. Its children follow, and endNode closes it.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier

class TextContent3(
  val content: IconContent,
) : TriFunction<String, Composer, Int, Unit> {
  override fun invoke(text: String, composer: Composer, changed: Int) {
    // When the masked change bits equal 16 and the composer allows skipping, nothing is emitted
    // and the group is skipped.
    if ((changed and 0x11) == 16 && composer.isSkipping()) {
      composer.skipToGroupEnd()
    } else {
      val fillModifier = androidx.compose.foundation.layout.g.c
      val measurePolicy = rowMeasurePolicy(StartArrangement, Alignments.centerVertically, composer, 48)
      val keyHash = composer.compoundKeyHash()
      val localMap = composer.currentLocalMap()
      val modifier = androidx.compose.ui.c.c(fillModifier, composer)
      val factory = UiNode.Companion.nodeFactory
      if (composer.applier() == null) {
        invalidApplier()
      }
      // Emits the row node, then its children: a spacer followed by the icon.
      composer.startReusableNode()
      if (composer.isInserting()) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      updateNode(composer, UiNode.Companion.setMeasurePolicy, measurePolicy)
      updateNode(composer, UiNode.Companion.setLocalMap, localMap)
      val setKeyHash = UiNode.Companion.setCompositeKeyHash
      // The key hash is written only on insert or when it differs from the remembered one.
      if (composer.isInserting() || composer.rememberedValue() != keyHash) {
        updateKeyHash(keyHash, composer, keyHash, setKeyHash)
      }
      updateNode(composer, UiNode.Companion.setModifier, modifier)
      spacer(androidx.compose.foundation.layout.g.s(Modifier, 4.0f), composer)
      val content = this.content
      TintedIcon(content.image, null, content.tint, composer, 0, 2)
      composer.endNode()
    }
    return
  }
}
