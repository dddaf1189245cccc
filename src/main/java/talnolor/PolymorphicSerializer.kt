/*
 * A kotlinx.serialization polymorphic serializer for subtypes of baseClass that keeps an optional
 * list of class annotations.
 */
package talnolor

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(InternalSerializationApi::class)
class PolymorphicSerializer<T : Any>(
    override val baseClass: KClass<T>,
) : AbstractPolymorphicSerializer<T>() {

    var classAnnotations: List<Annotation> = emptyList()

    /**
     * The array is wrapped as a list after the primary constructor has run.
     */
    constructor(baseClass: KClass<T>, classAnnotations: Array<Annotation>) : this(baseClass) {
        this.classAnnotations = classAnnotations.asList()
    }

    /**
     * Built on first access; PUBLICATION mode lets racing threads compute it, but all of them see
     * the first stored value.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION, PolymorphicDescriptorFactory(this))

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
