/*
 * Holds a set of integer lists, a list of journey states and an optional polyline group, and
 * serializes them with a hand-written serializer kept in the companion object. The private
 * serializers array, the descriptor, write and deserialize all address the eleven elements by the
 * same indices 0 to 10, so adding or moving a field means changing every one of them in step.
 * serialize hands element writing to write, which leaves out values equal to their defaults, and
 * deserialize puts those defaults back for anything absent. GeneratedSerializer is internal
 * serialization API, hence the opt-in.
 */
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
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

/**
 * The companion object below is named as this class's serializer, so the serialization plugin uses
 * it instead of generating one.
 */
@Serializable(with = JourneyPath.Companion::class)
class JourneyPath(
    val dirGeo: List<Int> = emptyList(),
    private val fLocX: List<Int> = emptyList(),
    val mSec: List<Int> = emptyList(),
    val polyG: PolylineGroup? = null,
    private val proc: List<Int> = emptyList(),
    private val procAbs: List<Int> = emptyList(),
    private val state: List<HciJourneyState> = emptyList(),
    private val stcOutputX: List<Int> = emptyList(),
    private var _structGraphEdgeProc: List<Int> = emptyList(),
    private var _structGraphEdgeX: List<Int> = emptyList(),
    private val tLocX: List<Int> = emptyList()
) {
    /**
     * The public value comes from PropertyDelegates.delegateWithReceiver, given a bound reference
     * to the private backing var, an empty-list default and four string keys; write and
     * deserialize work on the backing var, so serialized output holds the stored list rather than
     * whatever this delegate returns.
     */
    val structGraphEdgeProc by PropertyDelegates.delegateWithReceiver(
        this::_structGraphEdgeProc,
        emptyList(), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
    )
    /**
     * Same arrangement as structGraphEdgeProc, over _structGraphEdgeX, with the same default and
     * keys.
     */
    val structGraphEdgeX by PropertyDelegates.delegateWithReceiver(
        this::_structGraphEdgeX,
        emptyList(), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
    )


    /**
     * The companion doubles as the serializer; its only state is the lazily built descriptor and
     * the private serializers array, which its methods never change, so one instance serves every
     * call.
     */
    companion object : GeneratedSerializer<JourneyPath> {
        // Built lazily because childSerializers reads the serializers array declared further down;
        // an eager initializer would run before that array is assigned, and reading it would throw
        // a NullPointerException.
        override val descriptor: SerialDescriptor by lazy {
            // Element i here must describe the same field as serializers[i], the decode branch for
            // index i and the write block for index i; every element is optional, so a format may
            // omit any of them.
            buildClassSerialDescriptor("de.talnolor.hci.model.HCIJourneyPath") {
            element("dirGeo", childSerializers()[0].descriptor, isOptional = true)
            element("fLocX", childSerializers()[1].descriptor, isOptional = true)
            element("mSec", childSerializers()[2].descriptor, isOptional = true)
            // polyG's descriptor comes from the nullable PolylineGroup serializer, as it is the
            // one element that may hold null.
            element("polyG", childSerializers()[3].descriptor, isOptional = true)
            element("proc", childSerializers()[4].descriptor, isOptional = true)
            element("procAbs", childSerializers()[5].descriptor, isOptional = true)
            element("state", childSerializers()[6].descriptor, isOptional = true)
            element("stcOutputX", childSerializers()[7].descriptor, isOptional = true)
            element("structGraphEdgeProc", childSerializers()[8].descriptor, isOptional = true)
            element("structGraphEdgeX", childSerializers()[9].descriptor, isOptional = true)
            element("tLocX", childSerializers()[10].descriptor, isOptional = true)
            }
        }

        // Slot 3 comes from the nullable PolylineGroup serializer because serializers[3] is null;
        // every other slot must be non-null or the !! throws.
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            serializers[0]!!, serializers[1]!!, serializers[2]!!,
            PolylineGroup.serializer().nullable, serializers[4]!!, serializers[5]!!,
            serializers[6]!!, serializers[7]!!, serializers[8]!!,
            serializers[9]!!, serializers[10]!!
        )

        // JourneyPath has no type parameters, so there are none to report.
        override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()

        // Opens the structure, lets write emit the elements, then closes it, so a JourneyPath with
        // all defaults still yields an opened and closed structure with no elements.
        override fun serialize(encoder: Encoder, value: JourneyPath) {
            val output = encoder.beginStructure(descriptor)
            write(value, output, descriptor)
            output.endStructure(descriptor)
        }

        // The casts from the serializers array's Any type back to typed lists are unchecked, hence
        // the suppression.
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): JourneyPath {
            // Each local starts null, meaning the element has not been read; the constructor call
            // at the end turns any still-null list into an empty list.
            var dirGeo: List<Int>? = null
            var fLocX: List<Int>? = null
            var mSec: List<Int>? = null
            var polyG: PolylineGroup? = null
            var proc: List<Int>? = null
            var procAbs: List<Int>? = null
            var state: List<HciJourneyState>? = null
            var stcOutputX: List<Int>? = null
            var structGraphEdgeProc: List<Int>? = null
            var structGraphEdgeX: List<Int>? = null
            var tLocX: List<Int>? = null
            val input = decoder.beginStructure(descriptor)

            // On the sequential path no element has been read yet, so every decode call passes
            // null as the previous value.
            if (input.decodeSequentially()) {
                // The format delivers every element in order
                dirGeo = input.decodeSerializableElement(descriptor, 0, serializers[0]!!, null) as List<Int>
                fLocX = input.decodeSerializableElement(descriptor, 1, serializers[1]!!, null) as List<Int>
                mSec = input.decodeSerializableElement(descriptor, 2, serializers[2]!!, null) as List<Int>
                // polyG uses the nullable decode with PolylineGroup.serializer(), since
                // serializers[3] is null and applying !! to it would throw.
                polyG = input.decodeNullableSerializableElement(descriptor, 3, PolylineGroup.serializer(), null)
                proc = input.decodeSerializableElement(descriptor, 4, serializers[4]!!, null) as List<Int>
                procAbs = input.decodeSerializableElement(descriptor, 5, serializers[5]!!, null) as List<Int>
                state = input.decodeSerializableElement(descriptor, 6, serializers[6]!!, null) as List<HciJourneyState>
                stcOutputX = input.decodeSerializableElement(descriptor, 7, serializers[7]!!, null) as List<Int>
                structGraphEdgeProc = input.decodeSerializableElement(descriptor, 8, serializers[8]!!, null) as List<Int>
                structGraphEdgeX = input.decodeSerializableElement(descriptor, 9, serializers[9]!!, null) as List<Int>
                tLocX = input.decodeSerializableElement(descriptor, 10, serializers[10]!!, null) as List<Int>
            } else {
                // Otherwise elements arrive in any order until -1, and an index outside 0..10
                // throws SerializationException; a repeated index passes the previous value so the decoder can merge
                // or replace it.
                cycle@ while (true) {
                    when (val index = input.decodeElementIndex(descriptor)) {
                        -1 -> break@cycle // no more elements
                        0 -> dirGeo = input.decodeSerializableElement(descriptor, 0, serializers[0]!!, dirGeo) as List<Int>
                        1 -> fLocX = input.decodeSerializableElement(descriptor, 1, serializers[1]!!, fLocX) as List<Int>
                        2 -> mSec = input.decodeSerializableElement(descriptor, 2, serializers[2]!!, mSec) as List<Int>
                        3 -> polyG = input.decodeNullableSerializableElement(descriptor, 3, PolylineGroup.serializer(), polyG)
                        4 -> proc = input.decodeSerializableElement(descriptor, 4, serializers[4]!!, proc) as List<Int>
                        5 -> procAbs = input.decodeSerializableElement(descriptor, 5, serializers[5]!!, procAbs) as List<Int>
                        6 -> state = input.decodeSerializableElement(descriptor, 6, serializers[6]!!, state) as List<HciJourneyState>
                        7 -> stcOutputX = input.decodeSerializableElement(descriptor, 7, serializers[7]!!, stcOutputX) as List<Int>
                        8 -> structGraphEdgeProc = input.decodeSerializableElement(descriptor, 8, serializers[8]!!, structGraphEdgeProc) as List<Int>
                        9 -> structGraphEdgeX = input.decodeSerializableElement(descriptor, 9, serializers[9]!!, structGraphEdgeX) as List<Int>
                        10 -> tLocX = input.decodeSerializableElement(descriptor, 10, serializers[10]!!, tLocX) as List<Int>
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }

            // Closes the structure only after every element has been consumed, matching the
            // beginStructure above.
            input.endStructure(descriptor)

            // Example: input holding only mSec = [5] leaves every other list local null, so the
            // result has mSec [5], empty lists elsewhere and polyG null, which is what write would
            // omit.
            return JourneyPath(
                dirGeo ?: emptyList(),
                fLocX ?: emptyList(),
                mSec ?: emptyList(),
                polyG,
                proc ?: emptyList(),
                procAbs ?: emptyList(),
                state ?: emptyList(),
                stcOutputX ?: emptyList(),
                structGraphEdgeProc ?: emptyList(),
                structGraphEdgeX ?: emptyList(),
                tLocX ?: emptyList()
            )
        }

        // Writes each element that differs from its default or that the format wants written anyway
        fun write(self: JourneyPath, output: CompositeEncoder, descriptor: SerialDescriptor) {
            // Skipping elements equal to their defaults keeps output small, and deserialize
            // restores those same defaults; shouldEncodeElementDefault can force them out anyway.
            if (output.shouldEncodeElementDefault(descriptor, 0) || self.dirGeo != emptyList<Int>()) {
                // The test uses list equality, so an explicitly empty list counts as the default
                // and is dropped just like an absent one.
                output.encodeSerializableElement(descriptor, 0, serializers[0]!!, self.dirGeo)
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || self.fLocX != emptyList<Int>()) {
                output.encodeSerializableElement(descriptor, 1, serializers[1]!!, self.fLocX)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || self.mSec != emptyList<Int>()) {
                output.encodeSerializableElement(descriptor, 2, serializers[2]!!, self.mSec)
            }
            // For polyG the default is null, so a present PolylineGroup is always written; the
            // nullable encode also accepts null when the format forces defaults out.
            if (output.shouldEncodeElementDefault(descriptor, 3) || self.polyG != null) {
                output.encodeNullableSerializableElement(descriptor, 3, PolylineGroup.serializer(), self.polyG)
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || self.proc != emptyList<Int>()) {
                output.encodeSerializableElement(descriptor, 4, serializers[4]!!, self.proc)
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || self.procAbs != emptyList<Int>()) {
                output.encodeSerializableElement(descriptor, 5, serializers[5]!!, self.procAbs)
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || self.state != emptyList<HciJourneyState>()) {
                output.encodeSerializableElement(descriptor, 6, serializers[6]!!, self.state)
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || self.stcOutputX != emptyList<Int>()) {
                output.encodeSerializableElement(descriptor, 7, serializers[7]!!, self.stcOutputX)
            }
            // Reads the private backing var rather than the delegated structGraphEdgeProc, so the
            // stored list is what gets written and what deserialize passes back to the
            // constructor.
            if (output.shouldEncodeElementDefault(descriptor, 8) || self._structGraphEdgeProc != emptyList<Int>()) {
                output.encodeSerializableElement(descriptor, 8, serializers[8]!!, self._structGraphEdgeProc)
            }
            // Like element 8, element 9 writes the backing var _structGraphEdgeX, not the
            // delegated structGraphEdgeX.
            if (output.shouldEncodeElementDefault(descriptor, 9) || self._structGraphEdgeX != emptyList<Int>()) {
                output.encodeSerializableElement(descriptor, 9, serializers[9]!!, self._structGraphEdgeX)
            }
            // tLocX is the last index, 10, matching the final decode branch and the last entry of
            // serializers.
            if (output.shouldEncodeElementDefault(descriptor, 10) || self.tLocX != emptyList<Int>()) {
                output.encodeSerializableElement(descriptor, 10, serializers[10]!!, self.tLocX)
            }
        }

        // Index 3 is null because polyG uses PolylineGroup.serializer() directly; index 6 holds
        // HciJourneyState lists and the others hold Int lists.
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<KSerializer<Any>?> = arrayOf(
            ListSerializer(Int.serializer()),
            ListSerializer(Int.serializer()),
            ListSerializer(Int.serializer()),
            null,
            ListSerializer(Int.serializer()),
            ListSerializer(Int.serializer()),
            ListSerializer(HciJourneyState.serializer()),
            ListSerializer(Int.serializer()),
            ListSerializer(Int.serializer()),
            ListSerializer(Int.serializer()),
            ListSerializer(Int.serializer())
        ) as Array<KSerializer<Any>?>
    }
}
