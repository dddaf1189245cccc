/*
 * Sends every cache lookup to a SerializerCache kept per thread. Each thread's cache comes from
 * baseCacheFactory the first time that thread calls get. compositeElement, layoutItem and
 * typeDescriptor all forward their arguments unchanged to that thread's cache.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A crude threadlocal for caches. Does not make sure the cache is "released" when the thread stops using it
 */
class ThreadLocalCacheFactory(private val baseCacheFactory: CacheFactory) : SerializerCache() {

    private val threadLocal: ThreadLocal<SerializerCache> = ThreadLocal.withInitial(baseCacheFactory)

    /**
     * The copy shares only the factory, so it starts with new per-thread caches instead of reusing
     * this one's.
     */
    override fun copy(): SerializerCache = ThreadLocalCacheFactory(baseCacheFactory)

    override fun compositeElement(
        codecConfig: XmlCodecConfig,
        serializerParent: SafeParent,
        tagParent: SafeParent,
        preferOuter: Boolean
    ): XmlCompositeElement = threadLocal.get()
        .compositeElement(codecConfig, serializerParent, tagParent, preferOuter)

    override fun layoutItem(
        serializer: KSerializer<*>?,
        serializerParent: SafeParent,
        tagParent: SafeParent,
        preferOuter: Boolean,
        defaultValue: LayoutDefault
    ): LayoutItem = threadLocal.get()
        .layoutItem(serializer, serializerParent, tagParent, preferOuter, defaultValue)

    override fun typeDescriptor(
        context: nl.adaptivity.xmlutil.b?,
        serialDesc: SerialDescriptor,
        defaultValue: () -> TypeDescriptor
    ): TypeDescriptor = threadLocal.get().typeDescriptor(context, serialDesc, defaultValue)

    /**
     * Returns the calling thread's own cache, not this wrapper, so callers on other threads see
     * other instances.
     */
    override fun current(): SerializerCache = threadLocal.get()
}
