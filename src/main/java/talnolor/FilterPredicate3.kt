package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Predicate that checks elements against a [KeyValueRegistry].
 * The predicate will always *select* the element if no [KeyValueRegistry] is given.
 */
class FilterPredicate3(
    val filter: KeyValueRegistry?
) : Lambda<Boolean>(1), (Any?) -> Boolean {
    override fun invoke(device: Any?): Boolean {
        // A null filter gives true through the elvis, otherwise matches decides.
        return filter?.let { it.matches(device) } ?: true
    }
}
