package talnolor

import kotlinx.serialization.KSerializer

/**
 * Collects serializers for classes, polymorphic subclasses and fallback providers.
 */
interface SerializersModuleBuilder {
    /**
     * Registers [serializer] for [kClass].
     *
     * @param kClass class the serializer is registered for.
     * @param serializer that is responsible for serialization of [kClass]
     */
    fun <T : Any> registerSerializer(kClass: ReflectType<T>, serializer: KSerializer<T>) {
        // Wraps the serializer in a constant provider, so every lookup for this class gets the
        // same instance.
        registerSerializerModule(kClass, ConstantListProvider(serializer))
    }

    /**
     * Registers [serializer] for the subclass [subClass] of [baseClass].
     */
    fun <Base : Any, Sub : Base> registerPolymorphic(
        baseClass: ReflectType<Base>,
        subClass: ReflectType<Sub>,
        serializer: KSerializer<Sub>
    )

    /**
     * Registers a provider that picks the serialization strategy for a value of [baseClass].
     */
    fun <Base : Any> registerDefaultPolymorphic(
        baseClass: ReflectType<Base>,

        defaultSerializer: UnaryFunction<in Base,EncodingStrategy<in Base>>
    )

    /**
     * Registers a provider that picks the deserialization strategy for [kClass] by a name.
     */
    fun <Base : Any> registerContextual(
        kClass: ReflectType<Base>,

        provider: UnaryFunction<in String,DecodingStrategy<out Base>>
    )

    /**
     * Registers [module] for [kClass].
     */
    fun registerSerializerModule(kClass: ReflectType<*>, module: ConstantListProvider)

}
