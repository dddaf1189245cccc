package talnolor

/**
 * Reads the value for the given key from the [SerializingStore]. Emits null if there is no value for the given key.
 *
 * @param key the key to read from
 * @return a flow which either emits the value for the given key or null if the key is not set, yet.
 */
fun <T : Any> SerializingStore<T>.getOrNull(key: String) = storeFlow { _: Int ->
    val stored = this@getOrNull.storage.read(this@getOrNull.descriptor, key)
    // The serializer runs only for a stored value; a missing key emits null instead of failing.
    val any = stored?.let {
        this@getOrNull.serializer.deserialize(it)
    }
    emit(any)
}
