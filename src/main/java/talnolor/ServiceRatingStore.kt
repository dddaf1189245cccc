/*
 * Serializes a request wrapper that holds exactly one required rating item, using a serializer
 * written in the plugin's generated form. The descriptor has one non-optional element, "rating",
 * at index 0. deserialize decodes the fields, records which ones it saw as a bit mask, and passes
 * that mask to the constructor, which rejects input without a rating. serialize leaves the writing
 * of the element to the companion's writeSelf. The file-level suppressions let this code use the
 * library's internal serializer API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ServiceRatingStore.ServiceRatingStoreSerializer::class)
class ServiceRatingStore : BaseRequest {
    private var rating: RatingItem

    // seen is the bit mask of decoded fields; bit 0 stands for the required "rating"
    constructor(seen: Int, rating: RatingItem?) : super() {
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, ServiceRatingStoreSerializer.descriptor)
        }
        // This is reached only when bit 0 is set, meaning the rating element was decoded.
        this.rating = rating!!
    }

    object ServiceRatingStoreSerializer : GeneratedSerializer<ServiceRatingStore> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_RatingStore", this, 1).apply {
                // false marks the element as not optional, which is why a missing rating is an
                // error.
                addElement("rating", false)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(RatingItem.serializer())
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        override fun deserialize(decoder: Decoder): ServiceRatingStore {
            val composite = decoder.beginStructure(descriptor)
            // Sequential mode reads every element in order without indices, so the rating counts
            // as present and the mask starts at 1.
            var i = 1
            var obj: RatingItem? = null
            if (composite.decodeSequentially()) {
                obj = composite.decodeSerializableElement(descriptor, 0, RatingItem.serializer(), null)
            } else {
                var flag = true
                // In indexed mode the mask starts empty. For example, input without a rating ends
                // with i = 0, and the constructor throws.
                i = 0
                while (flag) {
                    var decodeElementIndex = composite.decodeElementIndex(descriptor)
                    // -1 means the decoder has reached the end of the structure.
                    if (decodeElementIndex == -1) {
                        flag = false
                    } else if (decodeElementIndex == 0) {
                        // A repeated rating key is decoded again, with the earlier value passed in
                        // as the previous value.
                        obj = composite.decodeSerializableElement(descriptor, 0, RatingItem.serializer(), obj)
                        i = 1
                    } else {
                        // Any other index is not an element of this descriptor.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
            // The structure is closed only after all of its elements have been read.
            composite.endStructure(descriptor)
            return ServiceRatingStore(i, obj)
        }

        override fun serialize(encoder: Encoder, value: ServiceRatingStore) {
            val obj = value
            val composite = encoder.beginStructure(descriptor)
            // writeSelf writes the one element inside the structure opened here.
            writeSelf(obj, composite, descriptor)
            composite.endStructure(descriptor)
        }
    }

    companion object {
        // serializer() comes from the serialization plugin, which returns the serializer named
        // in the annotation.

        @JvmStatic
        fun writeSelf(
            serviceRatingStore: ServiceRatingStore,
            compositeEncoder: CompositeEncoder,
            serialDescriptor: SerialDescriptor
        ) {
            // Index 0 and this serializer must match the descriptor element and childSerializers.
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, RatingItem.serializer(), serviceRatingStore.rating)
        }
    }
}
