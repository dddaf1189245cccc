/*
 * Predicate that is true for elements the wrapped collection contains.
 */
package talnolor

internal class ContainsPredicate<T>(@JvmField val collection: Collection<T>) :
    Function1<T, Boolean> {
    override operator fun invoke(element: T): Boolean {
        return collection.contains(element)
    }
}
