/*
 * Supplies ArrayList-backed builder operations for a serializer of lists with one element type: a
 * builder is created, its capacity reserved, it is filled by index and then returned as the list
 * without copying.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class ArrayListSerializer<Element : Any>(
  element: KSerializer<Element>,
) : CollectionElementBase<Element, List<Element>, ArrayList<Element>>(element) {
  override val descriptor: SerialDescriptor = ArrayClassDescriptor(element.descriptor)

  override fun builderSize(builder: ArrayList<Element>): Int = builder.size

  override fun checkCapacity(
    builder: ArrayList<Element>,
    size: Int,
  ) {
    builder.ensureCapacity(size)
  }

  override fun createBuilder(): ArrayList<Element> = ArrayList()

  override fun insert(
    builder: ArrayList<Element>,
    index: Int,
    element: Element,
  ) {
    builder.add(index, element)
  }

  /**
   * An ArrayList input is reused as it is, and any other list is copied into a new ArrayList.
   */
  override fun toBuilder(collection: List<Element>): ArrayList<Element> =
    collection as? ArrayList<Element> ?: ArrayList(collection)

  override fun toResult(builder: ArrayList<Element>): List<Element> = builder
}
