/*
 * Draws the item's own content, then strokes or fills the custom outline path over it with the
 * given painter.
 */
package talnolor

class DrawContentLambda(
    val style: ShapeOutline.Custom,
    val shape: SolidColorPainter,
) : Function1<PoiItem, Unit> {

    override fun invoke(poiItem: PoiItem) {
        poiItem.drawContent()
        DrawCommands.drawOutline(poiItem, style.path, shape, 0.0f, null, 60)
    }
}
