package talnolor

/**
 * Pairs a KeyValuePairStore with the scope string it belongs to.
 */
internal class ScopedDaoHolder(
    val scope: String,
    val dao: KeyValuePairStore
)
