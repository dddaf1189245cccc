/*
 * Holds a named, indexed graph made of subgraphs, with a hand-written kotlinx.serialization
 * serializer. To serialize, Serializer.serialize opens a structure, the companion's write emits
 * the four fields by element index 0 to 3, and the structure is closed. To deserialize, the fields
 * are read either in one fixed pass or by index in whatever order the format gives, and a bit mask
 * records which fields arrived. The secondary constructor checks that mask before building the
 * object, so every field, including the nullable name, must be present. The companion's
 * serializers array supplies the list serializer for index 3 to the descriptor, to
 * childSerializers, to write and to deserialize.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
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

@Serializable(with = DataGraph.Serializer::class)
data class DataGraph(val id:String, val index:Int, val name:String?, val subGraphs:List<DataSubGraph>) {

    // Used by the serializer; bits 0-3 of seen0 mark which of the four fields were read
    constructor(seen0: Int, id: String?, index: Int, name: String?, subGraphs: List<DataSubGraph>?) :
            this(checkAllFieldsSeen(seen0, id), index, name, subGraphs!!)

    companion object {
        // The array is indexed by element number, and only slot 3 is filled, because the other
        // three elements use built-in serializers directly; the cast lets the list serializer
        // share the array's Any? element type.
        @Suppress("UNCHECKED_CAST")
        internal val serializers: Array<KSerializer<Any?>?> = arrayOf(
                null,
                null,
                null,
                ListSerializer(DataSubGraph.serializer()) as KSerializer<Any?>
        )

        // Throws if any required field was missing from the input
        private fun checkAllFieldsSeen(seen0: Int, id: String?): String {
            // All four bits must be set, since every field is required. For example, seen0 = 7
            // means subGraphs was absent, so throwMissingFieldException is called before id is returned.
            if (15 != (seen0 and 15)) {
                throwMissingFieldException(seen0, 15, Serializer.descriptor)
            }
            // Reaching this line means bit 0 was set, so id was decoded with decodeStringElement
            // and holds a value.
            return id!!
        }

        // The element indices used here must match the element order in the descriptor, or fields
        // will be written under the wrong names.
        @JvmStatic
        fun write(self: DataGraph, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.id)
            output.encodeIntElement(serialDesc, 1, self.index)
            output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.name)
            output.encodeSerializableElement(serialDesc, 3, serializers[3]!!, self.subGraphs)
        }
    }

    object Serializer : GeneratedSerializer<DataGraph> {
        /**
         * The order of the element calls fixes indices 0 to 3, which write, childSerializers and
         * deserialize all depend on, so reordering these elements breaks all three.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.DataGraph") {
            element("id", String.serializer().descriptor)
            element("index", Int.serializer().descriptor)
            element("name", String.serializer().nullable.descriptor)
            element("subGraphs", serializers[3]!!.descriptor)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(String.serializer(), Int.serializer(), String.serializer().nullable, serializers[3]!!)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): DataGraph {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            var id: String? = null
            var index = 0
            var name: String? = null
            var subGraphs: Any? = null
            var seen = 0
            // When the format promises that every element arrives in order, all four are read in
            // one pass and the mask is set to 15 without tracking each field.
            if (input.decodeSequentially()) {
                id = input.decodeStringElement(desc, 0)
                index = input.decodeIntElement(desc, 1)
                name = input.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
                subGraphs = input.decodeSerializableElement(desc, 3, serializers[3]!!, null)
                seen = 15
            } else {
                var readMore = true
                while (readMore) {
                    // Otherwise the format reports element indices one at a time, in any order,
                    // and -1 ends the loop.
                    when (val element = input.decodeElementIndex(desc)) {
                        -1 -> readMore = false
                        0 -> {
                            id = input.decodeStringElement(desc, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            index = input.decodeIntElement(desc, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            name = input.decodeNullableSerializableElement(desc, 2, String.serializer(), name)
                            seen = seen or 4
                        }
                        3 -> {
                            // subGraphs is held as Any? because serializers[3] is typed
                            // KSerializer<Any?>, and it is cast back to a list only when the
                            // object is built.
                            subGraphs = input.decodeSerializableElement(desc, 3, serializers[3]!!, subGraphs)
                            seen = seen or 8
                        }
                        else -> throw SerializationException("An unknown field for index $element")
                    }
                }
            }
            input.endStructure(desc)
            // Missing fields are detected in the constructor. For example, if name is absent, seen
            // is 1+2+8 = 11, so the check fails and throws even though name is nullable.
            return DataGraph(seen, id, index, name, subGraphs as List<DataSubGraph>?)
        }

        override fun serialize(encoder: Encoder, value: DataGraph) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            write(value, output, desc)
            output.endStructure(desc)
        }

        /**
         * DataGraph has no type parameters, so there are no type-argument serializers to return.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}
