/*
 * Holds an address and a channel type and converts them with a custom kotlinx.serialization
 * GeneratedSerializer. serialize opens a structure and lets the companion's write emit address as
 * element 0 and channelType as element 1. deserialize reads the same indices into nullable locals
 * and records each one as a bit in seen1. It then passes mask and values to the deserialization
 * constructor, which rejects a mask missing either bit. The descriptor built in the serializer's
 * init block defines those two indices, so the element order in write, deserialize and the
 * descriptor must stay in step.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

  @Serializable(with = ChannelSubscriptionDetails.ChannelSubscriptionDetailsSerializer::class)
  class ChannelSubscriptionDetails : BaseRequest {
    public var address: String

    public var channelType: ChannelType

    // Deserialization constructor, seen1 flags the properties that were read
      public constructor(
          seen1: Int,
        address: String?,
        channelType: ChannelType?
          ) : super() {
                 // Bit 1 marks address and bit 2 marks channelType, so both must be set. For
                 // example, a payload with only address gives seen1 = 1, and 1 and 3 = 1 differs
                 // from 3, so the missing-field exception is thrown with the descriptor's element
                 // names.
                 if (3 != (seen1 and 3)) {
                     throwMissingFieldException(seen1, 3, ChannelSubscriptionDetailsSerializer.descriptor)

      }
      

      this.address = address!!
      this.channelType = channelType!!

    }

    companion object {
      /**
       * Slot 0 is null because address is written and read through the string element calls; only
       * slot 1 holds a serializer, the one for ChannelType.
       */
      private val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(null, ChannelType.serializer())
      @JvmStatic
      fun write(self: ChannelSubscriptionDetails, output: CompositeEncoder, serialDesc: SerialDescriptor) {
      output.encodeStringElement(serialDesc, 0, self.address)
      output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<ChannelType>, self.channelType)
    
      }
    }
    
    object ChannelSubscriptionDetailsSerializer : GeneratedSerializer<ChannelSubscriptionDetails> {
      override val descriptor: SerialDescriptor
      

        init {
          val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelSendDetails", this, 2)
            // Passing false marks each element as required, which matches the constructor
            // demanding both bits.
            serialDescriptor.addElement("address", false)
            serialDescriptor.addElement("channelType", false)
          descriptor = serialDescriptor
        }

      override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), serializers[1]!!)
      override fun deserialize(decoder: Decoder): ChannelSubscriptionDetails {
        var seen1 = 0
        
        val descriptor1 = descriptor
        val input = decoder.beginStructure(descriptor1)
        val typeSerializers = serializers
        var address: String? = null
        var channelType: ChannelType? = null
        // When the decoder reports sequential decoding, both elements are read in descriptor order
        // without asking for indices and are marked seen at once.
        if (input.decodeSequentially()) {
          address = input.decodeStringElement(descriptor1, 0)
          channelType = input.decodeSerializableElement(descriptor1, 1, typeSerializers[1] as DeserializationStrategy<ChannelType>, null)
          seen1 = 3
        } else {
          run {
            loop@ while (true) {
              // An index of -1 ends the structure. Indices may arrive in any order or repeat; a
              // repeated channelType gets the earlier value passed as the old value.
              when(val index = input.decodeElementIndex(descriptor1)) {
                -1 -> break@loop
                  0 -> {
                    address = input.decodeStringElement(descriptor1, 0)
                    seen1 = seen1 or 1
                  }
                  1 -> {
                    channelType = input.decodeSerializableElement(descriptor1, 1, typeSerializers[1] as DeserializationStrategy<ChannelType>, channelType)
                    seen1 = seen1 or 2
                  }
                  else -> {
                    throw UnknownFieldException(index)
                  }
              }
            }
          }
        }
        // The structure is closed before the constructor checks seen1.
        input.endStructure(descriptor1)
        
        return ChannelSubscriptionDetails(seen1, address, channelType)
      }

      override fun serialize(encoder: Encoder, value: ChannelSubscriptionDetails) {
        val descriptor1 = descriptor
        val output = encoder.beginStructure(descriptor1)
        ChannelSubscriptionDetails.write(value, output, descriptor1)
        output.endStructure(descriptor1)
      }

      override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }}
