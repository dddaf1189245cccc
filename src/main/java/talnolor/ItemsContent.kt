/*
 * Lazy list item content: for each index it renders the UpcomingStop at that position with the
 * shared itemKey and an animated item modifier, unless Compose can skip the item.
 */
package talnolor

class ItemsContent(
  val items: List<UpcomingStop>,
  val itemKey: Long,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    var dirty: Int = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
      dirty = dirty or if (composer.changedInt(index)) 32 else 16
    }
    if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
      // index must lie within items, or this lookup throws.
      val stop = items[index]
      composer.startReplaceGroup(-275586131)
      val modifier = scope.animatedItemModifier(AnimationSpecs.create(10000.0f, null, 5), 3)
      UpcomingStopItem.render(stop, itemKey, modifier, composer, 0)
      composer.endReplaceGroup()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
