package talnolor

/**
 * Saves the list returned by [delegate] as an [ArrayList], or null when that list is empty.
 */
public class LambdaListSaver(
    public val delegate: SaverScope.(Any?) -> List<Any?>
) : (Any?, Any?) -> Any? {
    /**
     * The first argument must be a SaverScope; any other type throws a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as SaverScope
        val list = delegate.invoke(scope, p2)
        val listSaveableItems = list.map {
            // Every non-null item must be saveable, otherwise this throws; an empty list returns
            // null instead of an empty ArrayList.
            require(it == null || scope.canBeSaved(it)) { "item can't be saved" }
        }.isNotEmpty()
        return if (listSaveableItems) ArrayList(list) else null
    }
}
