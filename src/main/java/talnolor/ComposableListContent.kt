/*
 * Emits one reusable node for each stored content function and runs that function inside its node.
 * When the changed flags allow it, the whole group is skipped.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ComposableListContent(
        private val contents: List<TwoArgFunction<Composer, Int, Unit>>) :
        Lambda<Unit>(2),
        TwoArgFunction<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // Runs when bit 0 of changed is set or its low two bits are anything other than 2.
    if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
      for (element in contents) {
        val compositeKey = composer.getCompoundKeyHash()
        val factory = ComposeNodes.stateFactory
        if (composer.getApplier() == null) {
          invalidApplier()
        }
        composer.startReusableNode()
        // New nodes are built from the state factory while inserting; otherwise the node already
        // in place is reused.
        if (composer.getInserting()) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        val ctor = ComposeNodes.noOpAction
        // Only update the node when it is new or its remembered key differs.
        if (composer.getInserting() || composer.nextSlotForCache() != compositeKey) {
          applyCompositeKeyHash(compositeKey, composer, compositeKey, ctor)
        }
        element(composer, 0)
        composer.endNode()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
