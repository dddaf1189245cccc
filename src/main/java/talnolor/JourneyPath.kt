package talnolor

@maf
class JourneyPath(
    val dirGeo: List<Int> = emptyList(),
    private val fLocX: List<Int> = emptyList(),
    val mSec: List<Int> = emptyList(),
    val polyG: Polygon3? = null,
    private val proc: List<Int> = emptyList(),
    private val procAbs: List<Int> = emptyList(),
    private val state: List<JourneyState> = emptyList(),
    private val stcOutputX: List<Int> = emptyList(),
    private var _structGraphEdgeProc: List<Int> = emptyList(),
    private var _structGraphEdgeX: List<Int> = emptyList(),
    private val tLocX: List<Int> = emptyList()
) {
    /**
     * Reads the backing list through delegateWithReceiver with an empty default and the four
     * SMARTVMS keys; serialization bypasses this and uses the backing field.
     */
    val structGraphEdgeProc by delegateWithReceiver(
        this::_structGraphEdgeProc,
        emptyList(), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
    )
    val structGraphEdgeX by delegateWithReceiver(
        this::_structGraphEdgeX,
        emptyList(), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4"
    )


    @nw3
    companion object : l56<JourneyPath> {
        // Element indices 0..10 follow this order, and deserialize, write and the serializers
        // array all rely on it; adding or moving a name must shift all four together.
        override val descriptor: z9f =
            afd("de.talnolor.hci.model.HCIJourneyPath", JourneyPath.Companion,  11).apply {
            m("dirGeo", true)
            m("fLocX", true)
            m("mSec", true)
            m("polyG", true)
            m("proc", true)
            m("procAbs", true)
            m("state", true)
            m("stcOutputX", true)
            m("structGraphEdgeProc", true)
            m("structGraphEdgeX", true)
            m("tLocX", true)
        }

        fun serializer(): x09<JourneyPath> = this

        // Slot 3 comes from the nullable Polygon3 serializer because serializers[3] is null; every
        // other slot must be non-null or the !! throws.
        override fun childSerializers(): Array<x09<*>> = arrayOf(
            serializers[0]!!, serializers[1]!!, serializers[2]!!,
            zq0.c(Polygon3.serializer()), serializers[4]!!, serializers[5]!!,
            serializers[6]!!, serializers[7]!!, serializers[8]!!,
            serializers[9]!!, serializers[10]!!
        )

        override fun typeParametersSerializers(): Array<x09<*>> = dfd.a

        override fun serialize(encoder: pp4, value: JourneyPath) {
            val output = encoder.b(descriptor)
            write(value, output, descriptor)
            output.c(descriptor)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: em3): JourneyPath {
            var dirGeo: List<Int>? = null
            var fLocX: List<Int>? = null
            var mSec: List<Int>? = null
            var polyG: Polygon3? = null
            var proc: List<Int>? = null
            var procAbs: List<Int>? = null
            var state: List<JourneyState>? = null
            var stcOutputX: List<Int>? = null
            var structGraphEdgeProc: List<Int>? = null
            var structGraphEdgeX: List<Int>? = null
            var tLocX: List<Int>? = null
            val input = decoder.b(descriptor)

            // Sequential mode decodes all eleven elements by index with no previous value.
            if (input.y()) {
                // The format delivers every element in order
                dirGeo = input.o0(descriptor, 0, serializers[0]!!, null) as List<Int>
                fLocX = input.o0(descriptor, 1, serializers[1]!!, null) as List<Int>
                mSec = input.o0(descriptor, 2, serializers[2]!!, null) as List<Int>
                polyG = input.i0(descriptor, 3, Polygon3.serializer(), null)
                proc = input.o0(descriptor, 4, serializers[4]!!, null) as List<Int>
                procAbs = input.o0(descriptor, 5, serializers[5]!!, null) as List<Int>
                state = input.o0(descriptor, 6, serializers[6]!!, null) as List<JourneyState>
                stcOutputX = input.o0(descriptor, 7, serializers[7]!!, null) as List<Int>
                structGraphEdgeProc = input.o0(descriptor, 8, serializers[8]!!, null) as List<Int>
                structGraphEdgeX = input.o0(descriptor, 9, serializers[9]!!, null) as List<Int>
                tLocX = input.o0(descriptor, 10, serializers[10]!!, null) as List<Int>
            } else {
                // Otherwise elements arrive in any order until -1, and an index outside 0..10
                // throws rhi; a repeated index passes the previous value so the decoder can merge
                // or replace it.
                cycle@ while (true) {
                    when (val index = input.j(descriptor)) {
                        -1 -> break@cycle // no more elements
                        0 -> dirGeo = input.o0(descriptor, 0, serializers[0]!!, dirGeo) as List<Int>
                        1 -> fLocX = input.o0(descriptor, 1, serializers[1]!!, fLocX) as List<Int>
                        2 -> mSec = input.o0(descriptor, 2, serializers[2]!!, mSec) as List<Int>
                        3 -> polyG = input.i0(descriptor, 3, Polygon3.serializer(), polyG)
                        4 -> proc = input.o0(descriptor, 4, serializers[4]!!, proc) as List<Int>
                        5 -> procAbs = input.o0(descriptor, 5, serializers[5]!!, procAbs) as List<Int>
                        6 -> state = input.o0(descriptor, 6, serializers[6]!!, state) as List<JourneyState>
                        7 -> stcOutputX = input.o0(descriptor, 7, serializers[7]!!, stcOutputX) as List<Int>
                        8 -> structGraphEdgeProc = input.o0(descriptor, 8, serializers[8]!!, structGraphEdgeProc) as List<Int>
                        9 -> structGraphEdgeX = input.o0(descriptor, 9, serializers[9]!!, structGraphEdgeX) as List<Int>
                        10 -> tLocX = input.o0(descriptor, 10, serializers[10]!!, tLocX) as List<Int>
                        else -> throw rhi(index)
                    }
                }
            }

            input.c(descriptor)

            // Absent lists become empty and absent polyG stays null, matching the constructor
            // defaults, so an empty input yields the same object as JourneyPath().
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
        fun write(self: JourneyPath, output: uz1, descriptor: z9f) {
            // Skipping elements equal to their defaults keeps output small, and deserialize
            // restores those same defaults; U can force them out anyway.
            if (output.U(descriptor, 0) || self.dirGeo != emptyList<Int>()) {
                output.V(descriptor, 0, serializers[0]!!, self.dirGeo)
            }
            if (output.U(descriptor, 1) || self.fLocX != emptyList<Int>()) {
                output.V(descriptor, 1, serializers[1]!!, self.fLocX)
            }
            if (output.U(descriptor, 2) || self.mSec != emptyList<Int>()) {
                output.V(descriptor, 2, serializers[2]!!, self.mSec)
            }
            if (output.U(descriptor, 3) || self.polyG != null) {
                output.P(descriptor, 3, Polygon3.serializer(), self.polyG)
            }
            if (output.U(descriptor, 4) || self.proc != emptyList<Int>()) {
                output.V(descriptor, 4, serializers[4]!!, self.proc)
            }
            if (output.U(descriptor, 5) || self.procAbs != emptyList<Int>()) {
                output.V(descriptor, 5, serializers[5]!!, self.procAbs)
            }
            if (output.U(descriptor, 6) || self.state != emptyList<JourneyState>()) {
                output.V(descriptor, 6, serializers[6]!!, self.state)
            }
            if (output.U(descriptor, 7) || self.stcOutputX != emptyList<Int>()) {
                output.V(descriptor, 7, serializers[7]!!, self.stcOutputX)
            }
            // Writes the raw backing list rather than the delegated property so the value
            // round-trips unchanged.
            if (output.U(descriptor, 8) || self._structGraphEdgeProc != emptyList<Int>()) {
                output.V(descriptor, 8, serializers[8]!!, self._structGraphEdgeProc)
            }
            if (output.U(descriptor, 9) || self._structGraphEdgeX != emptyList<Int>()) {
                output.V(descriptor, 9, serializers[9]!!, self._structGraphEdgeX)
            }
            if (output.U(descriptor, 10) || self.tLocX != emptyList<Int>()) {
                output.V(descriptor, 10, serializers[10]!!, self.tLocX)
            }
        }

        // Index 3 is null because polyG uses Polygon3.serializer() directly; index 6 holds
        // JourneyState lists and the others hold Int lists.
        @Suppress("UNCHECKED_CAST")
        private val serializers: Array<x09<Any>?> = arrayOf(
            xz(to8.a),
            xz(to8.a),
            xz(to8.a),
            null,
            xz(to8.a),
            xz(to8.a),
            xz(JourneyState.serializer()),
            xz(to8.a),
            xz(to8.a),
            xz(to8.a),
            xz(to8.a)
        ) as Array<x09<Any>?>
    }
}
