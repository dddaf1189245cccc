/*
 * Answers serializer lookups from prebuilt maps keyed by class. Contextual serializers are found
 * by class, and polymorphic ones by base class plus either the runtime subclass or the serial
 * name. Each base can also have a default provider that is used when there is no exact match. The
 * lookup methods only read the maps, while dumpTo replays every entry into a ModuleCollector.
 */
package talnolor


import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

internal class JsonConfig(
    private val class2ContextualFactory: Map<KClass<*>, ContextualFactory>,
    private val polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val polyBase2DefaultSerializerProvider: Map<KClass<*>, (Any) -> SerializationStrategy<*>?>,
    private val polyBase2NamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val polyBase2DefaultDeserializerProvider: Map<KClass<*>, (String?) -> DeserializationStrategy<*>?>,
    private val polymorphicOpen: Boolean,
) : ReflectionFactory() {

    /**
     * Returns null when the class has no factory or the factory's result is not a KSerializer; the
     * type-argument serializers are passed through to the factory.
     */
    override fun <T : Any> createType(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? {
        return class2ContextualFactory[kClass]?.create(typeArgumentsSerializers) as? KSerializer<T>
    }

    /**
     * Reports whether polymorphic lookups are allowed, taken straight from the polymorphicOpen
     * flag.
     */
    override fun isEnabled(): Boolean = polymorphicOpen

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> createNamedBinding(
        baseClass: KClass<in T>,
        serializedClassName: String?,
    ): DeserializationStrategy<T>? {
        // An exact serial-name match is tried first; a null name, an unknown name or an unknown
        // base all give null here.
        val named = (polyBase2NamedSerializers[baseClass])?.get(serializedClassName)
        // Example: name "B" registered under base A returns its serializer, while an unregistered
        // name calls A's default provider with that name, and that provider may still return null.
        return (named as? KSerializer<T>)
            ?: (polyBase2DefaultDeserializerProvider[baseClass] as? (String?) -> DeserializationStrategy<T>?)
                ?.invoke(serializedClassName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> createValue(
        baseClass: KClass<in T>,
        value: T,
    ): SerializationStrategy<T>? {
        // Guards the unchecked casts below, because a value that is not of the base type gets no
        // serializer.
        if (!baseClass.isInstance(value)) return null
        // Lookup uses the value's exact runtime class, so a subclass of a registered subclass
        // misses here and falls through to the default provider.
        return ((polyBase2Serializers[baseClass])?.get(value::class as KClass<T>)
            as? SerializationStrategy<T>)
            ?: (polyBase2DefaultSerializerProvider[baseClass] as? (T) -> SerializationStrategy<T>?)?.invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    fun dumpTo(collector: ModuleCollector) {
        // Fixed serializers are registered directly, and provider-based factories register their
        // provider for the class.
        class2ContextualFactory.forEach { (kClass, factory) ->
            when (factory) {
                is ContextualFactory.FixedSerializer -> collector.registerSerializer(
                    kClass as KClass<Any>,
                    factory.serializer as KSerializer<Any>,
                )
                is ContextualFactory.ProviderSerializer -> collector.registerSerializerModule(kClass, factory.provider)
            }
        }
        // Each base and subclass pair is registered separately, so a base with three subclasses
        // produces three calls.
        polyBase2Serializers.forEach { (base, subs) ->
            subs.forEach { (child, serializer) ->
                collector.registerPolymorphic(
                    base as KClass<Any>,
                    child as KClass<Any>,
                    serializer as KSerializer<Any>,
                )
            }
        }
        polyBase2DefaultSerializerProvider.forEach { (base, provider) ->
            collector.registerDefaultPolymorphic(
                base as KClass<Any>,
                provider as (Any) -> SerializationStrategy<Any>?,
            )
        }
        polyBase2DefaultDeserializerProvider.forEach { (base, provider) ->
            collector.registerContextual(
                base as KClass<Any>,
                provider as (String?) -> DeserializationStrategy<Any>?,
            )
        }
    }
}
