/*
 * Pairs a key-value store with the scope string it belongs to.
 */
package talnolor

class ScopedDaoHolder(
    val scope: String,
    val dao: KeyValuePairStore
)
