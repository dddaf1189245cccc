/*
 * Singleton callback that deletes the PoiItem it is given.
 */
package talnolor

object UnitLambda : (PoiItem) -> Unit {
    override fun invoke(item: PoiItem) {
        item.delete()
    }
}
