/*
 * Holds key and type lookups plus an item provider, exposing the two lookups as a list section.
 */
package talnolor

internal class ItemKeyType(
    val keyFunction: (Int) -> Any,
    val typeFunction: (Int) -> Any,
    val itemProvider: ComposableLambda2
) : SectionedList.Section {
    override fun getKey(): (Int) -> Any = keyFunction
    override fun getType(): (Int) -> Any = typeFunction
}
