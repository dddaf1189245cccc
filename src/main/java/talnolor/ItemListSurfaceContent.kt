/*
 * For each list item, places a container box on the surface. The box's content is a remembered
 * lambda built from that item, the index map, the whole list and the item builder.
 */
package talnolor

import de.talnolor.model.ListItem

class ItemListSurfaceContent(
  private val itemBuilder: TwoArgFunction<String, Int, Unit>,
  private val items: ArrayList<ListItem>,
  private val indexMap: Map<String, Int>
) : TriFunction<ModelHolder, Composer, Int, Unit> {
  override operator fun invoke(surface: ModelHolder, composer: Composer, changed: Int) {
    var changed = changed
    // When bits 1 and 2 are both clear, they are filled from the composer: 4 if the surface
    // changed, 2 if not.
    if ((changed and 6) == 0) {
      changed =
        changed or if (composer.changed(surface)) 4 else 2
    }
    if ((changed and 19) == 18 && composer.getSkipping()) {
      composer.skipToGroupEnd()
    } else {
      for (item in items) {
        ContainerBox(
          surface,
          null,
          TransitUtils.rememberHq(
            -24819626,
            SectionContentLambda6(item, indexMap, items, itemBuilder),
            composer
          ),
          composer, (changed and 14) or 384, 1)
      }
    }
  }
}
