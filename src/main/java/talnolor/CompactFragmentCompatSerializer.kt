/*
 * Serializer object for xmlutil's CompactFragment that reuses the library's own fragment
 * serializer and exposes a descriptor that wraps that serializer's descriptor under a separate
 * Compat serial name.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import nl.adaptivity.xmlutil.XmlSerializer
import nl.adaptivity.xmlutil.util.CompactFragment

@SerializerAnnotation
object CompactFragmentCompatSerializer : DelegatingSerializer<CompactFragment>() {
  @JvmField
  val SERIALIZER: XmlSerializer<CompactFragment> = CompactFragment.Companion.serializer() as XmlSerializer<CompactFragment>

  @JvmField
  val DESCRIPTOR: SerialDescriptor =
      SerialDescriptor("nl.adaptivity.xmlutil.util.CompactFragment\\\$Compat", SERIALIZER.descriptor)
}
