/*
 * Holds one navigation step and converts it to and from kotlinx.serialization formats through a
 * hand-written serializer. Decoding in NavigationElementSerializer.deserialize records each
 * element it reads as a bit in an Int. It then passes that mask to the secondary constructor,
 * which rejects missing required elements and sets optional ones that were never read to null.
 * Encoding goes through the companion write function, which leaves out optional elements that are
 * null unless the format asks for defaults. The descriptor, the typeSerializers array, write and
 * both decoding paths all share the element indices 0 to 10 in declaration order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import talnolor.ConnectionListProvider

/**
 * Equality, hashing and toString are written by hand over all eleven properties, so a new property
 * has to be added to each of them as well as to the descriptor, typeSerializers, childSerializers,
 * write and both branches of deserialize.
 */
@Serializable(with = NavigationElement.NavigationElementSerializer::class)
class NavigationElement(

    val iconId: String?,

    val name: String?,

    val manoeuvre: String?,

    val startIndex: Int,

    val endIndex: Int,

    val distance: Int,

    val roadType: RoadType?,

    val manoeuvreType: ManoeuvreType?,

    val orientation: Orientation?,

    val durationInSeconds: Int?,

    val messages: List<Message>

) : ConnectionListProvider {

    /**
     * Hands back the stored messages list directly rather than building a new one.
     */
    override fun getConnections(): List<Message> = messages

    // Used by the serializer; seenFields has one bit per property that was read, optional ones fall back to null
    constructor(
        seenFields: Int,
        iconId: String?,
        name: String?,
        manoeuvre: String?,
        startIndex: Int,
        endIndex: Int,
        distance: Int,
        roadType: RoadType?,
        manoeuvreType: ManoeuvreType?,
        orientation: Orientation?,
        durationInSeconds: Int?,
        messages: List<Message>?
    ) : this(
        kotlin.run {
            // 0x43f is 1087, which is bits 0 to 5 plus bit 10: iconId, name, manoeuvre,
            // startIndex, endIndex, distance and messages. These must have been read, even when
            // their value is null. Example: a mask of 1023 (no messages) gives 1023 and 0x43f =
            // 63, which differs from 1087 and fails.
            if (1087 != (seenFields and 0x43f)) {
                // The check sits in a run block for the first argument so that it executes before
                // the primary constructor; the mask and descriptor are passed so the exception can
                // report which elements are absent.
                throwMissingFieldException(seenFields, 1087, NavigationElement.NavigationElementSerializer.descriptor)
            }
            iconId
        },
        name,
        manoeuvre,
        startIndex,
        endIndex,
        distance,
        if ((seenFields and 0x40) == 0) null else roadType,
        if ((seenFields and 0x80) == 0) null else manoeuvreType,
        if ((seenFields and 0x100) == 0) null else orientation,
        if ((seenFields and 0x200) == 0) null else durationInSeconds,
        messages!!
    )

    /**
     * Produces NavigationElement(iconId=..., name=..., ..., messages=...) with every property in
     * declaration order; null values print as null and the list prints with its own toString.
     */
    override fun toString(): String {
        val iconId = this.iconId
        val name = this.name
        val manoeuvre = this.manoeuvre
        val startIndex = this.startIndex
        val endIndex = this.endIndex
        val distance = this.distance
        val roadType = this.roadType
        val manoeuvreType = this.manoeuvreType
        val orientation = this.orientation
        val durationInSeconds = this.durationInSeconds
        val messages = this.messages
        val builder = StringBuilder("NavigationElement(iconId=").append(iconId)
            .append(", name=").append(name).append(", manoeuvre=")
        builder.append(manoeuvre)
        builder.append(", startIndex=")
        builder.append(startIndex)
        builder.append(", endIndex=")
        builder.append(endIndex).append(", distance=").append(distance).append(", roadType=")
        return builder.append(roadType).append(
            ", manoeuvreType=").append(manoeuvreType).append(", orientation=").append(orientation)
                .append(", durationInSeconds=").append(durationInSeconds).append(", messages=")
                .append(messages).append(")").toString()
    }

    /**
     * Folds the properties in declaration order as (hash + fieldHash) * 31, using 0 for null, then
     * adds the messages hash without a final multiply. Example: all nullable properties null, all
     * Ints 0 and an empty message list hash to 0 + 1 = 1, the empty list's hash.
     */
    override fun hashCode(): Int {
        var hash = (iconId?.hashCode() ?: 0) * 31
        hash = (hash + (name?.hashCode() ?: 0)) * 31
        hash = (hash + (manoeuvre?.hashCode() ?: 0)) * 31
        val startHash = (hash + startIndex) * 31
        val endHash = (startHash + endIndex) * 31
        val distanceHash = (endHash + distance) * 31
        hash = (distanceHash + (roadType?.hashCode() ?: 0)) * 31
        hash = (hash + (manoeuvreType?.hashCode() ?: 0)) * 31
        hash = (hash + (orientation?.hashCode() ?: 0)) * 31
        hash = (hash + (durationInSeconds?.hashCode() ?: 0)) * 31
        return messages.hashCode() + hash
    }

    /**
     * Compares the same eleven properties that hashCode uses, in declaration order, and returns at
     * the first difference; messages is compared as a list, element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigationElement) {
            return false
        }
        val otherElement = other
        if (iconId != otherElement.iconId) {
            return false
        }
        if (name != otherElement.name) {
            return false
        }
        if (manoeuvre != otherElement.manoeuvre) {
            return false
        }
        if (startIndex != otherElement.startIndex) {
            return false
        }
        if (endIndex != otherElement.endIndex) {
            return false
        }
        if (distance != otherElement.distance) {
            return false
        }
        if (roadType != otherElement.roadType) {
            return false
        }
        if (manoeuvreType != otherElement.manoeuvreType) {
            return false
        }
        if (orientation != otherElement.orientation) {
            return false
        }
        if (durationInSeconds != otherElement.durationInSeconds) {
            return false
        }
        if (messages != otherElement.messages) {
            return false
        }
        return true
    }

    /**
     * typeSerializers is indexed by element index; the null slots are the String and Int elements,
     * which are serialized inline with String.serializer() and Int.serializer(), and the code here
     * reads only slots 6, 7, 8 and 10.
     */
    companion object {

        // serializer() comes from the serialization plugin, from the class annotation.

        @JvmField
        val typeSerializers = arrayOf<KSerializer<*>?>(
            null,
            null,
            null,
            null,
            null,
            null,
            RoadType.serializer(),
            ManoeuvreType.serializer(),
            Orientation.serializer(),
            null,
            ListSerializer(Message.serializer())
        )

        /**
         * Writes the elements by descriptor index; the caller must already have opened the
         * structure with beginStructure and must close it afterwards, as serialize does.
         */
        @JvmStatic
        fun write(self: NavigationElement, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.iconId)
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.name)
            output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.manoeuvre)
            output.encodeIntElement(serialDesc, 3, self.startIndex)
            output.encodeIntElement(serialDesc, 4, self.endIndex)
            output.encodeIntElement(serialDesc, 5, self.distance)
            // Elements 6 to 9 default to null. Each one is written only when it is non-null or the
            // encoder's shouldEncodeElementDefault asks for defaults. By default a null optional
            // is therefore left out, and on decoding its clear bit makes the constructor restore
            // null.
            val encodeRoadType = output.shouldEncodeElementDefault(serialDesc, 6)
            if (encodeRoadType || self.roadType != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, typeSerializers[6] as SerializationStrategy<RoadType>, self.roadType)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.manoeuvreType != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, typeSerializers[7] as SerializationStrategy<ManoeuvreType>, self.manoeuvreType)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.orientation != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, typeSerializers[8] as SerializationStrategy<Orientation>, self.orientation)
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    9
                ) || self.durationInSeconds != null
            ) {
                output.encodeNullableSerializableElement(serialDesc, 9, Int.serializer(), self.durationInSeconds)
            }
            // messages has no default, so it is always written, even when the list is empty.
            output.encodeSerializableElement(serialDesc, 10, typeSerializers[10] as SerializationStrategy<List<Message>>, self.messages)
        }

    }

    object NavigationElementSerializer : GeneratedSerializer<NavigationElement> {
        override val descriptor: SerialDescriptor

        /**
         * Builds the descriptor once, when the object initialises. The order of the element calls
         * fixes indices 0 to 10, which write, deserialize and typeSerializers all rely on.
         * childSerializers() is called once per element here, building a new array each time.
         */
        init {
            val elementsDescriptor = buildClassSerialDescriptor("de.talnolor.model.NavigationElement") {
                element("iconId", childSerializers()[0].descriptor)
                element("name", childSerializers()[1].descriptor)
                element("manoeuvre", childSerializers()[2].descriptor)
                element("startIndex", childSerializers()[3].descriptor)
                element("endIndex", childSerializers()[4].descriptor)
                element("distance", childSerializers()[5].descriptor)
                // The isOptional flag marks these four as optional, matching the bits 0x40 to
                // 0x200 that the constructor defaults to null.
                element("roadType", childSerializers()[6].descriptor, isOptional = true)
                element("manoeuvreType", childSerializers()[7].descriptor, isOptional = true)
                element("orientation", childSerializers()[8].descriptor, isOptional = true)
                element("durationInSeconds", childSerializers()[9].descriptor, isOptional = true)
                element("messages", childSerializers()[10].descriptor)
            }
            descriptor = elementsDescriptor
        }

        /**
         * The class has no type parameters, so there is nothing to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        /**
         * Returns one serializer per element in index order. The three String slots and slots 6 to
         * 9 are wrapped as nullable so their descriptors accept null, while the Int indices and
         * messages stay non-null; typeSerializers[10] must be present for the !! to pass.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val typeSerializers = NavigationElement.typeSerializers
            val iconIdSerializer = String.serializer().nullable
            val nameSerializer = String.serializer().nullable
            val manoeuvreSerializer = String.serializer().nullable
            val intSerializer = Int.serializer()
            return arrayOf(
                iconIdSerializer,
                nameSerializer,
                manoeuvreSerializer,
                intSerializer,
                intSerializer,
                intSerializer,
                (typeSerializers[6] as KSerializer<Any>).nullable,
                (typeSerializers[7] as KSerializer<Any>).nullable,
                (typeSerializers[8] as KSerializer<Any>).nullable,
                intSerializer.nullable,
                typeSerializers[10]!!
            )
        }

        /**
         * Reads the structure into local values plus a seenFields mask, where bit i means element
         * i was read, and leaves all validation of missing fields to the secondary constructor.
         */
        override fun deserialize(decoder: Decoder): NavigationElement {
            val desc = descriptor

            val composite = decoder.beginStructure(desc)
            val typeSerializers = NavigationElement.typeSerializers
            // decodeSequentially returns true only when the decoder guarantees every element in
            // index order; in that case all eleven are read directly and the decodeElementIndex
            // loop is skipped.
            val decodeSequentially = composite.decodeSequentially()
            var seenFields = 0
            var iconId: String?
            var name: String?
            var manoeuvre: String?
            var startIndex: Int
            var endIndex: Int
            var distance: Int
            var roadType: RoadType?
            var manoeuvreType: ManoeuvreType?
            var orientation: Orientation?
            var durationInSeconds: Int?
            var messages: List<Message>?
            if (decodeSequentially) {
                iconId = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), null)
                name = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), null)
                manoeuvre = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
                startIndex = composite.decodeIntElement(desc, 3)
                endIndex = composite.decodeIntElement(desc, 4)
                distance = composite.decodeIntElement(desc, 5)
                roadType = composite.decodeNullableSerializableElement(
                    desc,
                    6,
                    typeSerializers[6] as DeserializationStrategy<RoadType>,
                    null
                )
                manoeuvreType = composite.decodeNullableSerializableElement(
                    desc,
                    7,
                    typeSerializers[7] as DeserializationStrategy<ManoeuvreType>,
                    null
                )
                orientation = composite.decodeNullableSerializableElement(
                    desc,
                    8,
                    typeSerializers[8] as DeserializationStrategy<Orientation>,
                    null
                )
                durationInSeconds = composite.decodeNullableSerializableElement(desc, 9, Int.serializer(), null)
                messages = composite.decodeSerializableElement(desc,
                    10,
                    typeSerializers[10] as DeserializationStrategy<List<Message>>,
                    null
                )
                // Every element was read, so the mask becomes 1023 | 1024 = 2047, with bits 0 to
                // 10 all set, and the constructor check passes.
                seenFields = 1023
                seenFields = seenFields or 1024
            } else {
                var loop = true
                // These starting values stand in for elements that never arrive: null for
                // references and 0 for Ints. A missing required Int still fails later, because its
                // bit stays clear.
                iconId = null
                name = null
                manoeuvre = null
                startIndex = 0
                endIndex = 0
                distance = 0
                roadType = null
                manoeuvreType = null
                orientation = null
                durationInSeconds = null
                messages = null
                while (loop) {
                    // decodeElementIndex returns -1 when the structure ends
                    // (CompositeDecoder.DECODE_DONE); any other value is a descriptor index, in
                    // whatever order the input holds the elements.
                    val index = composite.decodeElementIndex(desc)
                    when (index) {
                        -1 -> loop = false
                        0 -> {
                            // The current value is passed as the previous value, so an element
                            // that appears twice is decoded again with the earlier result handed
                            // in; its bit is simply set again.
                            iconId = composite.decodeNullableSerializableElement(desc, 0, String.serializer(), iconId)
                            seenFields = seenFields or 1
                        }
                        1 -> {
                            name = composite.decodeNullableSerializableElement(desc, 1, String.serializer(), name)
                            seenFields = seenFields or 2
                        }
                        2 -> {
                            manoeuvre = composite.decodeNullableSerializableElement(desc, 2, String.serializer(), manoeuvre)
                            seenFields = seenFields or 4
                        }
                        3 -> {
                            startIndex = composite.decodeIntElement(desc, 3)
                            seenFields = seenFields or 8
                        }
                        4 -> {
                            endIndex = composite.decodeIntElement(desc, 4)
                            seenFields = seenFields or 16
                        }
                        5 -> {
                            distance = composite.decodeIntElement(desc, 5)
                            seenFields = seenFields or 32
                        }
                        6 -> {
                            roadType = composite.decodeNullableSerializableElement(
                                desc,
                                6,
                                typeSerializers[6] as DeserializationStrategy<RoadType>,
                                roadType
                            )
                            seenFields = seenFields or 64
                        }
                        7 -> {
                            manoeuvreType = composite.decodeNullableSerializableElement(
                                desc,
                                7,
                                typeSerializers[7] as DeserializationStrategy<ManoeuvreType>,
                                manoeuvreType
                            )
                            seenFields = seenFields or 128
                        }
                        8 -> {
                            orientation = composite.decodeNullableSerializableElement(
                                desc,
                                8,
                                typeSerializers[8] as DeserializationStrategy<Orientation>,
                                orientation
                            )
                            seenFields = seenFields or 256
                        }
                        9 -> {
                            durationInSeconds = composite.decodeNullableSerializableElement(desc, 9, Int.serializer(), durationInSeconds)
                            seenFields = seenFields or 512
                        }
                        10 -> {
                            messages = composite.decodeSerializableElement(desc,
                                10,
                                typeSerializers[10] as DeserializationStrategy<List<Message>>,
                                messages
                            )
                            seenFields = seenFields or 1024
                        }
                        else -> throw SerializationException("An unknown field for index ${index}")
                    }
                }
            }
            // endStructure runs before construction, so any missing-field exception is thrown only
            // after the whole structure has been consumed.
            composite.endStructure(desc)
            // The mask, not the values, decides what is missing. Example: input with only the
            // seven required elements gives a mask of 1087, and roadType, manoeuvreType,
            // orientation and durationInSeconds become null.
            return NavigationElement(seenFields, iconId, name, manoeuvre, startIndex, endIndex, distance, roadType, manoeuvreType, orientation, durationInSeconds, messages)
        }

        /**
         * Opens the structure, writes the elements through the companion write and closes it,
         * passing the same descriptor to all three calls.
         */
        override fun serialize(encoder: Encoder, value: NavigationElement) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            write(value, output, desc)
            output.endStructure(desc)
        }
    }
}
