/*
 * Either caches serializer results per class and per type arguments, computed by a supplied
 * function, or wraps another CompositeDecoder and forwards every call to it; the constructor used
 * decides the role. In the cache role, get maps the key's Java class to a cache entry, then maps
 * the list of type arguments to a boxed result that is computed and stored per key. In the decoder
 * role, each primitive call passes straight through. The two serializable-element calls instead
 * wrap the deserializer in a DocumentBoundDeserializer bound to the given document. Calling a
 * member of the other role reaches a null field and throws NullPointerException through !!.
 */
package talnolor

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves one of two roles, depending on the constructor: a cache of serializers per class and
 * type arguments that are created by [compute], or a decoder that forwards to [delegate] and
 * binds every element deserializer to [document].
 */
class CachingDecoder private constructor(
    private val delegate: CompositeDecoder?,
    private val cache: TypeValueCache<CacheEntryReference>?,
    private val document: XmlDocument?,
    private val compute: TwoArgFunction?
) : ParametrizedCache, CompositeDecoder {
    /**
     * Decoder role: cache and compute stay null, so get cannot be used on this instance.
     */
    constructor(delegate: CompositeDecoder, document: XmlDocument) : this(delegate, null, document, null)
    /**
     * Cache role: delegate and document stay null, so every CompositeDecoder member throws on this
     * instance.
     */
    constructor(compute: TwoArgFunction) : this(null as CompositeDecoder?, TypeValueCache(), null, compute)

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return delegate!!.decodeIntElement(descriptor, index)
    }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        return delegate!!.decodeElementIndex(descriptor)
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return delegate!!.decodeStringElement(descriptor, index)
    }

    override val serializersModule: SerializerRegistry
        get() = delegate!!.serializersModule

    override fun get(key: TypeInfo2, types: ArrayList<TypeReference>): Any? {
        val valuesCache = cache!![ClassMapping.javaClassOf(key)] as CacheEntryReference
        // If the entry's reference holds nothing, getOrCreate builds one with a new
        // CacheEntryFactory; the result is cast, so an entry of another type throws
        // ClassCastException.
        val entry = (valuesCache.reference.get() ?: valuesCache.getOrCreate(CacheEntryFactory())) as CacheEntry
        val map: ConcurrentHashMap<List<TypeKey>, ResultBox<Any?>> = entry.serializers
        // Type arguments are keyed by position, so [A, B] and [B, A] give different entries.
        val cacheKey = types.map { type -> TypeKey(type) }
        var value = map[cacheKey]
        if (value == null) {
            // Any throwable from compute is stored as a failure, including a ClassCastException
            // when its result is not a Serializer, so a failing key stays cached and is not
            // retried.
            val computed = ResultBox<Any?>(
                try {
                    compute!!.invoke(key, types) as Serializer?
                } catch (e: Throwable) {
                    ResultFactory.failure(e)
                }
            )
            // Two threads may both compute; putIfAbsent keeps whichever box was stored first, and
            // the thread that lost returns the stored box and discards its own.
            value = map.putIfAbsent(cacheKey, computed)
            if (value == null) {
                value = computed
            }
        }
        return value.value
    }

    override fun endStructure(descriptor: SerialDescriptor) {
        delegate!!.endStructure(descriptor)
    }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return delegate!!.decodeDoubleElement(descriptor, index)
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return delegate!!.decodeBooleanElement(descriptor, index)
    }

    override fun decodeCharElement(descriptor: ElementDescriptor, index: Int): Char {
        return delegate!!.decodeCharElement(descriptor, index)
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return delegate!!.decodeFloatElement(descriptor, index)
    }

    override fun decodeInlineElement(descriptor: ElementDescriptor, index: Int): ElementDecoder {
        return delegate!!.decodeInlineElement(descriptor, index)
    }

    override fun <T> decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T?>, previousValue: T?): T {
        // Only the element deserializer is bound to the document; descriptor, index and previous
        // value pass through unchanged.
        return delegate!!.decodeNullableSerializableElement(descriptor, index, DocumentBoundDeserializer(deserializer, document!!), previousValue)
    }

    override fun <T> decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T?): T {
        return delegate!!.decodeSerializableElement(descriptor, index, DocumentBoundDeserializer(deserializer, document!!), previousValue)
    }

    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int {
        return delegate!!.decodeCollectionSize(descriptor)
    }

    override fun decodeShortElement(descriptor: ElementDescriptor, index: Int): Short {
        return delegate!!.decodeShortElement(descriptor, index)
    }

    override fun decodeByteElement(descriptor: ElementDescriptor, index: Int): Byte {
        return delegate!!.decodeByteElement(descriptor, index)
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return delegate!!.decodeLongElement(descriptor, index)
    }

    override fun decodeSequentially(): Boolean {
        return delegate!!.decodeSequentially()
    }
}
