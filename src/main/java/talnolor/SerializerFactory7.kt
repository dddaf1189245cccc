package talnolor

sealed class SerializerFactory7 {
    abstract fun create(typeArgumentsSerializers: List<ObservableFlow<*>>): ObservableFlow<*>

    class ProviderSerializer(
        val provider: ConstantListProvider
    ) : SerializerFactory7() {
        // The cast throws if the provider returns anything but an ObservableFlow.
        override fun create(typeArgumentsSerializers: List<ObservableFlow<*>>) =
            provider.invoke(typeArgumentsSerializers) as ObservableFlow<*>
    }

    class FixedSerializer(
        val serializer: ObservableFlow<*>
    ) : SerializerFactory7() {
        /**
         * Equality and hash depend only on the wrapped serializer.
         */
        override fun equals(other: Any?) =
            other is FixedSerializer && other.serializer == serializer

        override fun hashCode() = serializer.hashCode()

        /**
         * Type argument serializers are ignored, and the same instance is always returned.
         */
        override fun create(typeArgumentsSerializers: List<ObservableFlow<*>>) = serializer
    }
}
