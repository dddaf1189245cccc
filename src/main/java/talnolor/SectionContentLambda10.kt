/*
 * Picks one of two composable bodies by variant for the same captured value. Variant 0 builds a
 * column node around ItineraryList for a SectionScope receiver. Any other variant passes a
 * SurfaceModel to SurfaceLvl2 in a SurfaceScope. Both record first whether the receiver changed.
 */
package talnolor

import androidx.compose.foundation.SurfaceScope

class SectionContentLambda10(
  val variant: Int,
  val this_SectionContent: Any?,
) : Function3<Any?, ComposeContext, Int, Unit> {
  override operator fun invoke(receiver: Any?, composer: ComposeContext, changed: Int) {
    when (variant) {
      0 -> {
        val scope = receiver as SectionScope
        // When the bits for 2 and 4 (mask 6) are both clear, the composer supplies 4 if the scope
        // changed and 2 if not; for example, 16 with an unchanged scope gives 18.
        val flags = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Skips only when the flags masked with 19 equal 18. That means 2 and 16 are set and 1 is
        // clear, so 2 or 20 never skip.
        if ((flags and 0x13) == 18 && composer.skipping()) {
          composer.skipToGroupEnd()
        } else {
          composer.startReplaceGroup(-1888169975)
          // Column layout node holding the item list
          val modifier = styledModifier(SectionStyles.content, androidx.compose.foundation.layout.g.a_4)
          val columnPolicy = columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
          val keyHash = composer.compositeKeyHash()
          val localMap = composer.currentLocalMap()
          val materialized = androidx.compose.ui.c.c(modifier, composer)
          val constructor = UiNode.createNode
          // The node is created or reused between startReusableNode and endNode. Its policy,
          // locals, key hash and modifier are all set before ItineraryList runs inside it.
          if (composer.applier() == null) {
            invalidApplier()
          }
          composer.startReusableNode()
          if (composer.inserting()) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          applyNodeProperty(composer, UiNode.setMeasurePolicy, columnPolicy)
          applyNodeProperty(composer, UiNode.setLocalMap, localMap)
          val keyHashSetter = UiNode.setKeyHash
          if (composer.inserting() || composer.rememberedValue() != keyHash) {
            updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
          }
          applyNodeProperty(composer, UiNode.setModifier, materialized)
          ItineraryList(this_SectionContent as ArrayList<*>, null, composer, 0)
          composer.endNode()
          composer.endReplaceGroup()
        }
      }
      else -> {
        val scope = receiver as SurfaceScope
        var flags = changed
        if ((flags and 6) == 0) {
          flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        if ((flags and 0x13) == 18 && composer.skipping()) {
          composer.skipToGroupEnd()
        } else {
          // Keeps only the bits for 2, 4 and 8 (mask 0xe) and adds 0x180; for example, 18 becomes
          // 2 | 384 = 386.
          SurfaceLvl2(
            scope,
            null,
            composableBlock(591425001, SurfaceContentLambda(this_SectionContent as SurfaceModel), composer),
            composer,
            flags and 0xe or 0x180,
            1,
          )
        }
      }
    }
  }
}
