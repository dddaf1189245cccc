/*
 * Resolves a KSerializer for a reflected KType in two passes: the caches first, then a fresh
 * lookup on the class, among the contextual serializers and, for interfaces, as a
 * PolymorphicSerializer. Type arguments are turned into serializers before a parametrized class is
 * looked up. A serializer found in the second pass is wrapped as nullable for a nullable type, and
 * null comes back when nothing matches.
 */
package talnolor

import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable

/**
 * Looks up a serializer for [type]: first in the caches, then on the class itself,
 * among the contextual serializers and, for interfaces, as a polymorphic serializer.
 */
@Suppress("UNCHECKED_CAST")
fun ReflectionFactory.createSerializer(type: KType, isGeneratedSerializationSupported: Boolean): KSerializer<Any>? {
    val rootClass = kClassOf(type)
    val isNullable = type.isMarkedNullable
    // A star projection has no type, so any star argument throws; List<*> fails here.
    val typeArguments = type.arguments.map {
        it.type ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had ${it.type}")
    }
    val cachedSerializer: KSerializer<*>? = if (typeArguments.isEmpty()) {
        // An interface with a contextual serializer skips the cache, so the contextual serializer
        // wins in the second pass.
        if (!isInterface(rootClass) || contextualSerializer(rootClass, emptyList()) == null) {
            findCachedSerializer(rootClass, isNullable)
        } else {
            null
        }
    } else if (!hasInterfaceContextualSerializers()) {
        // Parametrized types use the cache only while no interface contextual serializers are
        // registered; a failed cache lookup becomes null.
        findParametrizedCachedSerializer(rootClass, typeArguments, isNullable).getOrNull()
    } else {
        null
    }
    if (cachedSerializer != null) return cachedSerializer as KSerializer<Any>

    val serializer: KSerializer<*>? = if (typeArguments.isEmpty()) {
        serializerOrNull(rootClass)
            ?: contextualSerializer(rootClass, emptyList())
            ?: if (isInterface(rootClass)) PolymorphicSerializer(rootClass) else null
    } else {
        // If serializersForParameters returns null, the whole lookup returns null.
        val serializers = serializersForParameters(typeArguments, isGeneratedSerializationSupported) ?: return null
        parametrizedSerializerOrNull(rootClass, serializers) { typeArguments[0].classifier }
            ?: contextualSerializer(rootClass, serializers)
            ?: if (isInterface(rootClass)) PolymorphicSerializer(rootClass) else null
    }
    if (serializer != null) {
        if (isNullable) {
            return (serializer as KSerializer<Any>).nullable as KSerializer<Any>
        }
        return serializer as KSerializer<Any>
    }
    return null
}
