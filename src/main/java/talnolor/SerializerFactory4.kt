/*
 * Lazily builds the XML descriptor for a map element. It names the serializer type through the
 * policy and builds a property descriptor, plus an element descriptor from the map's first element
 * descriptor. It lets the policy override the serializer and returns the cached or newly created
 * descriptor.
 */
package talnolor

class SerializerFactory4(
  val codecConfig: XmlCodec.ConfigScope,
  val serializerType: SerialTypeInfo,
  val tagInfo: MapElementSerializer,
  val elementType: SerialTypeInfo,
) : Function0<Any?> {
  override fun invoke(): Any? {
    val codec = codecConfig
    val nameInfo = codec.config.policy.declaredName(serializerType)
    val descriptorBase: XmlDescriptorBase = tagInfo
    val serializerParent = XmlPropertyDescriptor(
      codec.config, descriptorBase, 0,
      nameInfo,
      null,
      48
    )
    val tagParent = XmlElementDescriptor(
      descriptorBase.typeDescriptor.elementDescriptors.value[0],
      nameInfo,
      elementType.tagNamespace(),
      null
    )
    val serializer = codec.config.policy.serializerOverride(serializerParent, tagParent)
    return codec.config.descriptorCache.lookupOrCreate(
      serializer,
      serializerParent,
      tagParent,
      true,
      XmlDescriptorFactory(serializer, serializerParent, tagParent, codec, true)
    )
  }
}
