/*
 * Predicate that returns true for any key not among store.keys.
 */
package talnolor

class MissingKeyPredicate(val store: ArgumentHolder) : (String) -> Boolean {

    override fun invoke(key: String): Boolean {
        return key !in store.keys
    }

}
