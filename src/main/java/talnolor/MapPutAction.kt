/*
 * Stores `value` under `key` in the owner's registries and discards any saved state for that key.
 * It returns a MapDisposable built from the owner, key and value.
 */
package talnolor

class MapPutAction(
    private val owner: StateRegistryOwner,
    private val key: Any?,
    private val value: KeyValueRegistry
) : (EffectScope) -> MapDisposable {

    override fun invoke(map: EffectScope): MapDisposable = owner.run {
        val key = key
        // A duplicate key throws before anything changes.
        if (registries.contains(key)) {
            throw IllegalArgumentException("Key $key was used multiple times ")
        }
        savedStates.remove(key)
        registries.set(key, value)
        MapDisposable(this, key, value)
    }
}
