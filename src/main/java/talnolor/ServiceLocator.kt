package talnolor

internal object ServiceLocator {

    @JvmStatic
    fun <T> resolveOrDefault(config: SemanticsConfiguration, key: SemanticsPropertyKey<T>): T? {
        val value: Any? = config.props.get(key)

        // A missing key falls back to the result of NullSupplier, which is null.
        return (value ?: NullSupplier()) as T?
    }
}
