/*
 * Serializes arrays of Element by decoding into an ArrayList and turning it into a typed array at
 * the end, while encoding walks the array directly. The CollectionLikeSerializer base drives the
 * hooks: builder, checkCapacity and insert while reading, then toResult, and collectionIterator
 * with collectionSize while writing.
 */
package talnolor

import java.util.ArrayList
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ArrayClassDesc
import kotlinx.serialization.internal.CollectionLikeSerializer

class ArrayListSerializer2<ElementKlass : Any, Element : ElementKlass?>(
    private val kClass: KClass<ElementKlass>,
    eSerializer: KSerializer<Element>
) : CollectionLikeSerializer<Element, Array<Element>, ArrayList<Element>>(eSerializer) {

    override val descriptor: SerialDescriptor = ArrayClassDesc(eSerializer.descriptor)
    override fun builder(): ArrayList<Element> = ArrayList()
    override fun ArrayList<Element>.builderSize(): Int = size
    override fun ArrayList<Element>.checkCapacity(size: Int) = ensureCapacity(size)
    override fun Array<Element>.collectionIterator(): Iterator<Element> = iterator()
    override fun Array<Element>.collectionSize(): Int = size
    override fun ArrayList<Element>.insert(index: Int, element: Element) { add(index, element) }
    override fun Array<Element>.toBuilder(): ArrayList<Element> = ArrayList(this.asList())

    @Suppress("UNCHECKED_CAST")
    override fun ArrayList<Element>.toResult(): Array<Element> {
        // The array is created from kClass because Element is erased at runtime; its length equals
        // size, so toArray fills and returns that same array, e.g. three elements give a length-3
        // array.
        return (java.lang.reflect.Array.newInstance(kClass.java, size) as Array<Element>).let {
            toArray(it)
        }
    }
}
