/*
 * Flattens the map from mapProvider into one list of alternating keys and values, so {a=1, b=2}
 * becomes [a, 1, b, 2].
 */
package talnolor

internal class MapEntryListBuilder(private val mapProvider: (ItemHolder2, Any?) -> Map<*, *>) : (ItemHolder2, Any?) -> List<*> {
	override fun invoke(p1: ItemHolder2, p2: Any?): List<*> {
		return mutableListOf<Any?>().apply {
			mapProvider(p1, p2).forEach { entry ->
				add(entry.key)
				add(entry.value)
			}
		}
	}
}
