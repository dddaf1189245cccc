package de.talnolor.model

import kotlinx.serialization.Serializable
import talnolor.afd
import talnolor.dfd
import talnolor.em3
import talnolor.gdg
import talnolor.l56
import talnolor.pp4
import talnolor.rhi
import talnolor.to8
import talnolor.uz1
import talnolor.wed
import talnolor.x09
import talnolor.xz
import talnolor.z9f
import talnolor.zq0

@Serializable
data class DataGraph(val id:String, val index:Int, val name:String?, val subGraphs:List<DataSubGraph>) {

    // Used by the serializer; bits 0-3 of seen0 mark which of the four fields were read
    constructor(seen0: Int, id: String?, index: Int, name: String?, subGraphs: List<DataSubGraph>?) :
            this(checkAllFieldsSeen(seen0, id), index, name, subGraphs!!)

    companion object {
        fun serializer(): x09<DataGraph> {
            return Serializer
        }

        // Indexed by field position. Only subGraphs needs a list serializer, so entries 0 to 2
        // stay null.
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<x09<Any?>?> = arrayOf(
                null,
                null,
                null,
                xz(DataSubGraph.serializer()) as x09<Any?>
        )

        // Throws if any required field was missing from the input
        private fun checkAllFieldsSeen(seen0: Int, id: String?): String {
            // All four bits must be set, since every field is required. For example, seen0 = 7
            // means subGraphs was absent, so wed.c is called before id is returned.
            if (15 != (seen0 and 15)) {
                wed.c(seen0, 15, Serializer.descriptor)
            }
            return id!!
        }

        @JvmStatic
        fun write(self: DataGraph, output: uz1, serialDesc: z9f) {
            output.l0(serialDesc, 0, self.id)
            output.s(1, self.index, serialDesc)
            output.P(serialDesc, 2, gdg.a, self.name)
            output.V(serialDesc, 3, serializers[3]!!, self.subGraphs)
        }
    }

    object Serializer : l56<DataGraph> {
        override val descriptor: z9f

        init {
            val desc = afd("de.talnolor.model.DataGraph", this, 4)
            desc.m("id", false)
            desc.m("index", false)
            // Marked not optional like the rest, so name must appear in the input even though its
            // value may be null.
            desc.m("name", false)
            desc.m("subGraphs", false)
            descriptor = desc
        }

        override fun childSerializers(): Array<x09<*>> {
            return arrayOf<x09<*>>(gdg.a, to8.a, zq0.c(gdg.a), serializers[3]!!)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: em3): DataGraph {
            val desc = descriptor
            val input = decoder.b(desc)
            var id: String? = null
            var index = 0
            var name: String? = null
            var subGraphs: Any? = null
            var seen = 0
            // On this path all four fields are read in declared order, so every bit is marked seen
            // at once.
            if (input.y()) {
                id = input.K(desc, 0)
                index = input.G(desc, 1)
                name = input.i0(desc, 2, gdg.a, null)
                subGraphs = input.o0(desc, 3, serializers[3]!!, null)
                seen = 15
            } else {
                var readMore = true
                while (readMore) {
                    when (val element = input.j(desc)) {
                        -1 -> readMore = false
                        0 -> {
                            id = input.K(desc, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            index = input.G(desc, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            name = input.i0(desc, 2, gdg.a, name)
                            seen = seen or 4
                        }
                        3 -> {
                            subGraphs = input.o0(desc, 3, serializers[3]!!, subGraphs)
                            seen = seen or 8
                        }
                        else -> throw rhi(element)
                    }
                }
            }
            input.c(desc)
            // checkAllFieldsSeen runs as the first argument, so a missing field is reported before
            // subGraphs!! can throw.
            return DataGraph(seen, id, index, name, subGraphs as List<DataSubGraph>?)
        }

        override fun serialize(encoder: pp4, value: DataGraph) {
            val desc = descriptor
            val output = encoder.b(desc)
            write(value, output, desc)
            output.c(desc)
        }

        override fun typeParametersSerializers(): Array<x09<*>> {
            return dfd.a
        }
    }
}
