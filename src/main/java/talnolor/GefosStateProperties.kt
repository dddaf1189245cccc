/*
 * Holds ten nullable fields (two times, reference ids, bookee, usage, a licence plate, two status
 * strings and two coordinates) and serializes them with kotlinx.serialization through the nested
 * GefosStatePropertiesSerializer. Encoding runs serialize, then writeSelf, which skips each null
 * field unless the encoder asks for defaults. Decoding runs deserialize, which reads elements by
 * index and builds the object through the constructor. Element indices 0 to 9 must keep the same
 * order in the descriptor, childSerializers, writeSelf and deserialize. Equality and hashing cover
 * all ten fields, and only usage, taskStatus and taskVsStatus have getters.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.builtins.nullable

/**
 * Every constructor parameter defaults to null, so an input with no elements decodes to an
 * instance whose fields are all null.
 */
@Serializable
class GefosStateProperties(
    private val startTime: String? = null,
    private val endTime: String? = null,
    private val providedReferenceIds: ProviderReferenceIds? = null,
    private val bookee: Bookee? = null,
    private val usage: Usage? = null,
    private val licensePlate: String? = null,
    private val taskVsStatus: String? = null,
    private val taskStatus: String? = null,
    private val lat: Double? = null,
    private val lng: Double? = null
) : BaseResource() {

    final override fun getUsage(): Usage? {
        return usage
    }

    fun getTaskStatus(): String? {
        return taskStatus
    }

    fun getTaskVsStatus(): String? {
        return taskVsStatus
    }

    /**
     * Compares every field by value, so two instances are equal only when all ten match, with null
     * matching only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GefosStateProperties) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (providedReferenceIds != other.providedReferenceIds) return false
        if (bookee != other.bookee) return false
        if (usage != other.usage) return false
        if (licensePlate != other.licensePlate) return false
        if (taskVsStatus != other.taskVsStatus) return false
        if (taskStatus != other.taskStatus) return false
        // compared with equals(), not as IEEE 754 numbers
        if ((lat as Any?) != other.lat) return false
        // For both coordinates the boxed comparison treats two NaN values as equal and 0.0 and
        // -0.0 as different, which agrees with the Double.hashCode used in hashCode.
        if ((lng as Any?) != other.lng) return false

        return true
    }

    /**
     * Folds the fields in declaration order with the multiply-by-31 scheme and uses 0 for null, so
     * an instance with every field null hashes to 0. Because it covers the same fields as equals,
     * equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = startTime?.hashCode() ?: 0
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (providedReferenceIds?.hashCode() ?: 0)
        result = 31 * result + (bookee?.hashCode() ?: 0)
        result = 31 * result + (usage?.hashCode() ?: 0)
        result = 31 * result + (licensePlate?.hashCode() ?: 0)
        result = 31 * result + (taskVsStatus?.hashCode() ?: 0)
        result = 31 * result + (taskStatus?.hashCode() ?: 0)
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (lng?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field by name in declaration order; a null field shows as null.
     */
    override fun toString(): String {
        return "GefosStateProperties(startTime=${startTime
            }, endTime=${endTime
            }, providedReferenceIds=${providedReferenceIds
            }, bookee=${bookee
            }, usage=${usage
            }, licensePlate=${licensePlate
            }, taskVsStatus=${taskVsStatus
            }, taskStatus=${taskStatus
            }, lat=${lat
            }, lng=${lng})"
    }

    companion object Companion {
        /**
         * Writes each element by index only when it is non-null or shouldEncodeElementDefault
         * returns true for that index. Every default is null, so a skipped element decodes back to
         * the same null. The indices and serializers used here must match the descriptor order.
         */
        @JvmStatic
        fun writeSelf(self: GefosStateProperties, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.startTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.startTime)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.endTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.endTime)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.providedReferenceIds != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, ProviderReferenceIds.ProviderReferenceIdsSerializer, self.providedReferenceIds)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.bookee != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, Bookee.BookeeSerializer, self.bookee)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.usage != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, Usage.UsageSerializer, self.usage)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.licensePlate != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.licensePlate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.taskVsStatus != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, self.taskVsStatus)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.taskStatus != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, self.taskStatus)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.lat != null) {
                // Coordinates go through DoubleSerializer, so a null stays absent and any present
                // value is written, including 0.0.
                output.encodeNullableSerializableElement(serialDesc, 8, DoubleSerializer, self.lat)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.lng != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, DoubleSerializer, self.lng)
            }
        }

        /**
         * Returns the nested serializer object, which handles both encoding and decoding.
         */
        fun serializer(): KSerializer<GefosStateProperties> {
            return GefosStatePropertiesSerializer
        }
    }

    /**
     * A single stateless object, so one instance serves every encode and decode call.
     */
    object GefosStatePropertiesSerializer : GeneratedSerializer<GefosStateProperties> {

        /**
         * Declares the ten elements in constructor order. The true flag marks each one optional,
         * so deserialize raises no missing-field error when an element is absent. The first
         * argument is the serial name that formats see, not the Kotlin class name.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.spf.service.GefosStateProperties", GefosStatePropertiesSerializer, 10).apply {
            addElement("startTime", true)
            addElement("endTime", true)
            addElement("providedReferenceIds", true)
            addElement("bookee", true)
            addElement("usage", true)
            addElement("licensePlate", true)
            addElement("taskVsStatus", true)
            addElement("taskStatus", true)
            addElement("lat", true)
            addElement("lng", true)
        }

        /**
         * Each entry is the nullable serializer for the element with the same index, so a format
         * can accept an explicit null for any field.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                StringSerializer.nullable,
                StringSerializer.nullable,
                ProviderReferenceIds.ProviderReferenceIdsSerializer.nullable,
                Bookee.BookeeSerializer.nullable,
                Usage.UsageSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                DoubleSerializer.nullable,
                DoubleSerializer.nullable
            )
        }

        /**
         * The class has no type parameters, so this array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        /**
         * Builds the object only through the constructor. A local stays null for any element the
         * input leaves out, and null is also the constructor default, so no presence mask is
         * needed.
         */
        override fun deserialize(decoder: Decoder): GefosStateProperties {
            var startTime: String?
            var endTime: String?
            var providedReferenceIds: ProviderReferenceIds?
            var bookee: Bookee?
            var usage: Usage?
            var licensePlate: String?
            var taskVsStatus: String?
            var taskStatus: String?
            var lat: Double?
            var lng: Double?
            val serialDesc: SerialDescriptor = this.descriptor
            val output: CompositeDecoder = decoder.beginStructure(serialDesc)
            // A decoder returns true here only when it supplies all elements in index order. In
            // that case the code reads indices 0 to 9 straight through.
            val sequential: Boolean = output.decodeSequentially()
            if (sequential) {
                startTime = output.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, null)
                endTime = output.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, null)
                providedReferenceIds = output.decodeNullableSerializableElement(serialDesc, 2, ProviderReferenceIds.ProviderReferenceIdsSerializer, null)
                bookee = output.decodeNullableSerializableElement(serialDesc, 3, Bookee.BookeeSerializer, null)
                usage = output.decodeNullableSerializableElement(serialDesc, 4, Usage.UsageSerializer, null)
                licensePlate = output.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, null)
                taskVsStatus = output.decodeNullableSerializableElement(serialDesc, 6, StringSerializer, null)
                taskStatus = output.decodeNullableSerializableElement(serialDesc, 7, StringSerializer, null)
                lat = output.decodeNullableSerializableElement(serialDesc, 8, DoubleSerializer, null)
                lng = output.decodeNullableSerializableElement(serialDesc, 9, DoubleSerializer, null)
            } else {
                // Otherwise elements can arrive in any order or be missing, so each local starts
                // at null before the loop.
                var cycleContinue = true
                startTime = null
                endTime = null
                providedReferenceIds = null
                bookee = null
                usage = null
                licensePlate = null
                taskVsStatus = null
                taskStatus = null
                lat = null
                lng = null
                while (cycleContinue) {
                    // An index of -1 marks the end of the structure and stops the loop. Any index
                    // outside 0 to 9 throws UnknownFieldException.
                    val element: Int = output.decodeElementIndex(serialDesc)
                    when (element) {
                        -1 -> {
                            cycleContinue = false
                        }
                        0 -> {
                            // The current value is passed in as the previous one. A key that
                            // appears twice is decoded again, and its second value overwrites the
                            // first.
                            startTime = output.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, startTime)
                        }
                        1 -> {
                            endTime = output.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, endTime)
                        }
                        2 -> {
                            providedReferenceIds = output.decodeNullableSerializableElement(serialDesc, 2, ProviderReferenceIds.ProviderReferenceIdsSerializer, providedReferenceIds)
                        }
                        3 -> {
                            bookee = output.decodeNullableSerializableElement(serialDesc, 3, Bookee.BookeeSerializer, bookee)
                        }
                        4 -> {
                            usage = output.decodeNullableSerializableElement(serialDesc, 4, Usage.UsageSerializer, usage)
                        }
                        5 -> {
                            licensePlate = output.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, licensePlate)
                        }
                        6 -> {
                            taskVsStatus = output.decodeNullableSerializableElement(serialDesc, 6, StringSerializer, taskVsStatus)
                        }
                        7 -> {
                            taskStatus = output.decodeNullableSerializableElement(serialDesc, 7, StringSerializer, taskStatus)
                        }
                        8 -> {
                            lat = output.decodeNullableSerializableElement(serialDesc, 8, DoubleSerializer, lat)
                        }
                        9 -> {
                            lng = output.decodeNullableSerializableElement(serialDesc, 9, DoubleSerializer, lng)
                        }
                        else -> throw UnknownFieldException(element)
                    }
                }
            }
            // endStructure must run after every element has been read and before the object is
            // returned, so the decoder can finish with the structure.
            output.endStructure(serialDesc)
            // The arguments follow constructor order, which is also the element index order.
            return GefosStateProperties(startTime, endTime, providedReferenceIds, bookee, usage, licensePlate, taskVsStatus, taskStatus, lat, lng)
        }

        /**
         * beginStructure, writeSelf and endStructure must run in this order, because writeSelf may
         * only emit elements between the other two.
         */
        override fun serialize(encoder: Encoder, value: GefosStateProperties) {
            val serialDesc: SerialDescriptor = this.descriptor
            val output: CompositeEncoder = encoder.beginStructure(serialDesc)
            writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
    }
}
