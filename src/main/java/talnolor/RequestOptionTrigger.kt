/*
 * Holds a request option name together with two untyped values, and supplies a hand-written
 * kotlinx.serialization serializer for it. The file-level suppression and opt-in allow use of
 * internal serialization types such as GeneratedSerializer and throwMissingFieldException.
 * Encoding writes the option as a string and both values through TriggerValueSerializer, in
 * element order 0, 1, 2. Decoding records each field it reads as one bit of a mask. The
 * mask-taking constructor then throws a missing-field exception unless all three bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = RequestOptionTrigger.RequestOptionTriggerSerializer::class)
data class RequestOptionTrigger(
   val option: String,
   val value: Any,
   val triggerValue: Any,
) {

   internal object RequestOptionTriggerSerializer : GeneratedSerializer<RequestOptionTrigger>, KSerializer<RequestOptionTrigger> {
      /**
       * The element names and their order fix the indices 0, 1 and 2 that deserialize and
       * writeSelf rely on.
       */
      override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.data.request.options.model.RequestOptionTrigger", this, 3).also { descriptor ->
         descriptor.addElement("option", isOptional = false)
         descriptor.addElement("value", isOptional = false)
         descriptor.addElement("triggerValue", isOptional = false)
      }

      /**
       * Order matches the descriptor: index 0 uses the string serializer, and indices 1 and 2 use
       * TriggerValueSerializer.
       */
      override fun childSerializers(): Array<KSerializer<*>> {
         return arrayOf(
            StringSerializer,
            TriggerValueSerializer,
            TriggerValueSerializer,
         )
      }

      override fun deserialize(decoder: Decoder): RequestOptionTrigger {
         val desc = descriptor
         val input = decoder.beginStructure(desc)
         var mask = 0
         var option: String? = null
         var value: Any? = null
         var triggerValue: Any? = null

         // When the decoder reports sequential decoding, all three elements arrive in index order,
         // so the mask is set to 7 without checking indices.
         if (input.decodeSequentially()) {
            option = input.decodeStringElement(desc, 0)
            value = input.decodeSerializableElement(desc, 1, TriggerValueSerializer, null)
            triggerValue = input.decodeSerializableElement(desc, 2, TriggerValueSerializer, null)
            mask = 7 // all three set
         } else {
            // Otherwise elements may come in any order or be absent. For example, reading only
            // option and triggerValue leaves mask = 1 | 4 = 5.
            loop@while (true) {
               when (val element = input.decodeElementIndex(desc)) {
                  DECODE_DONE -> break@loop
                  0 -> {
                     option = input.decodeStringElement(desc, element)
                     mask = mask or (1 shl 0)
                  }

                  1 -> {
                     // The previously decoded value is passed along, so a repeated element is
                     // decoded with the earlier result as its old value.
                     value = input.decodeSerializableElement(desc, element, TriggerValueSerializer, value)
                     mask = mask or (1 shl 1)
                  }

                  2 -> {
                     triggerValue = input.decodeSerializableElement(desc, element, TriggerValueSerializer, triggerValue)
                     mask = mask or (1 shl 2)
                  }

                  else -> throw UnknownFieldException(element)
               }
            }
         }

         input.endStructure(desc)
         // Validation of missing fields happens in the mask-taking constructor, not here.
         return RequestOptionTrigger(mask, option, value, triggerValue)
      }

      override fun serialize(encoder: Encoder, value: RequestOptionTrigger) {
         val desc = descriptor
         val output = encoder.beginStructure(desc)
         Companion.writeSelf(value, output, desc)
         output.endStructure(desc)
      }
   }

   /**
    * Used by deserialize; seen is the bit mask of fields actually decoded.
    */
   constructor(
      seen: Int,
      option: String?,
      value: Any?,
      triggerValue: Any?
   ) : this(
      kotlin.run {
         val all = 7 // mask with 1 << 0, 1 << 1, and 1 << 2
         // With seen = 5, 5 and 7 = 5 ≠ 7, so this throws and reports bit 1, "value", as missing.
         if (all != seen and all) throwMissingFieldException(seen, all, RequestOptionTriggerSerializer.descriptor)
         option as String
      },
      value as Any,
      triggerValue as Any,
   )

   companion object {
      // serializer() comes from the serialization plugin, which returns the serializer named
      // in the annotation.

      @JvmStatic
      fun writeSelf(self: RequestOptionTrigger, output: CompositeEncoder, serialDesc: SerialDescriptor) {
         // Indices must stay in step with the descriptor and with deserialize.
         output.encodeStringElement(serialDesc, 0, self.option)
         output.encodeSerializableElement(serialDesc, 1, TriggerValueSerializer, self.value)
         output.encodeSerializableElement(serialDesc, 2, TriggerValueSerializer, self.triggerValue)
      }
   }
}
