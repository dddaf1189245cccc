/*
 * Represents a logout request with no fields, tagged with a path annotation that the serializer
 * also attaches to its descriptor. As a result, it encodes as an empty structure and decodes only
 * from one.
 */
package talnolor


import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
@stToWrite("/index.php/mobileService/logout")
public class LogoutRequest
{
  constructor()

  // Used by the serializer; the request has no fields, so seen carries nothing.
  constructor(seen: Int)

  @SerializerAnnotation
  object Serializer : GeneratedSerializer<LogoutRequest>
  {
    // Pushing the class annotation onto the descriptor lets code that reads the descriptor find
    // the request path.
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.rendavia.mobileservice.login.resource.LoginResource.LOGOUT", this, 0).apply { pushClassAnnotation(stToWrite("/index.php/mobileService/logout")) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf()

    override fun deserialize(decoder: Decoder): LogoutRequest
    {
      val descriptor = this.descriptor
      val composite = decoder.beginStructure(descriptor)
      // In non-sequential mode a single index is read, and any value other than the end marker -1
      // throws because there are no elements.
      if (!composite.decodeSequentially())
      {
        val index = composite.decodeElementIndex(descriptor)
        if (index != -1)
        {
          throw UnknownFieldException(index)
        }
      }
      composite.endStructure(descriptor)
      return LogoutRequest(0)
    }

    override fun serialize(encoder: Encoder, value: LogoutRequest)
    {
      val descriptor = this.descriptor
      encoder.beginStructure(descriptor).endStructure(descriptor)
    }
  }


}
