/*
 * Produces a serializer from the type-argument serializers in one of two ways. ProviderSerializer
 * builds a serializer by calling its provider on each request, while FixedSerializer ignores the
 * arguments and always returns its one held instance.
 */
package talnolor

import kotlinx.serialization.KSerializer

sealed class SerializerFactory7 {
    abstract fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>

    class ProviderSerializer(
        val provider: ConstantListProvider
    ) : SerializerFactory7() {
        // The cast throws if the provider returns anything but a KSerializer.
        override fun create(typeArgumentsSerializers: List<KSerializer<*>>) =
            provider.invoke(typeArgumentsSerializers) as KSerializer<*>
    }

    class FixedSerializer(
        val serializer: KSerializer<*>
    ) : SerializerFactory7() {
        /**
         * Equality and hash code depend only on the wrapped serializer, so two factories over
         * equal serializers are interchangeable. ProviderSerializer keeps identity equality.
         */
        override fun equals(other: Any?) =
            other is FixedSerializer && other.serializer == serializer

        override fun hashCode() = serializer.hashCode()

        /**
         * The type-argument list is ignored.
         */
        override fun create(typeArgumentsSerializers: List<KSerializer<*>>) = serializer
    }
}
