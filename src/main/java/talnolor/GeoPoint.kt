package talnolor

import talnolor.afd
import talnolor.dfd
import talnolor.em3
import talnolor.l56
import talnolor.maf
import talnolor.nw3
import talnolor.paf
import talnolor.pp4
import talnolor.rhi
import talnolor.to4
import talnolor.to8
import talnolor.uz1
import talnolor.wed
import talnolor.x09
import talnolor.xz
import talnolor.yw3
import talnolor.z9f
import talnolor.zq0

@maf
class GeoPoint {
    var x: Int
        private set
    var y: Int
        private set
    var viewAlternatives: List<ViewAlternative>
        private set
    private var acc: Int?
    private var floor: Int?
    private var z: Int

    /**
     * seen holds one bit per property index: 1 x, 2 y, 4 viewAlternatives, 8 acc, 0x10 floor, 0x20
     * z. Both x and y must be present or this throws, and each absent property gets its default.
     * For example, seen = 0x0B keeps x, y and acc and defaults the rest.
     */
    constructor(
        seen: Int,
        x: Int,
        y: Int,
        viewAlternatives: List<ViewAlternative>?,
        acc: Int?,
        floor: Int?,
        z: Int
    ) {
        // x and y are required
        if (3 != (seen and 3)) {
            wed.c(seen, 3, Serializer.getDescriptor())
            throw NullPointerException()
        }
        this.x = x
        this.y = y
        if ((seen and 4) == 0) {
            this.viewAlternatives = to4.a
        } else {
            this.viewAlternatives = viewAlternatives!!
        }
        if ((seen and 8) == 0) {
            this.acc = null
        } else {
            this.acc = acc
        }
        if ((seen and 0x10) == 0) {
            this.floor = null
        } else {
            this.floor = floor
        }
        if ((seen and 0x20) == 0) {
            // writeFields omits z when it equals this default.
            this.z = 99999999
        } else {
            this.z = z
        }
    }

    /**
     * When bit 8 of mask is set, acc is discarded and null is stored.
     */
    constructor(x: Int, y: Int, mask: Int, acc: Int?) {
        val viewAlternatives = to4.a
        val accValue = if ((mask and 8) != 0) null else acc
        this.x = x
        this.y = y
        this.viewAlternatives = viewAlternatives
        this.acc = accValue
        floor = null
        z = 99999999
    }

    /**
     * Always throws; instances come from the other constructors.
     */
    constructor() {
        throw NullPointerException()
    }

    fun setAcc(acc: Int?) {
        this.acc = acc
    }

    @nw3
    object Serializer : l56<GeoPoint> {
        /**
         * Six elements in index order, and only x and y are marked required.
         */
        private val descriptor: z9f = afd("de.talnolor.hci.model.HCICoord", this, 6).apply {
            m("x", false)
            m("y", false)
            m("viewAlternatives", true)
            m("acc", true)
            m("floor", true)
            m("z", true)
        }

        override fun getDescriptor(): z9f = descriptor

        override fun serialize(encoder: pp4, value: GeoPoint) {
            val serialDesc = descriptor
            val output = encoder.b(serialDesc)
            writeFields(value, output, serialDesc)
            output.c(serialDesc)
        }

        override fun deserialize(decoder: em3): GeoPoint {
            var seen = 0
            var x = 0
            var y = 0
            var viewAlternatives: List<ViewAlternative>? = null
            var acc: Int? = null
            var floor: Int? = null
            var z = 0
            val descriptor = descriptor
            val input = decoder.b(descriptor)
            val childs = GeoPoint.childSerializers

            // Sequential decoding reads all six in order, so every bit of seen is set (63).
            if (input.y()) {
                x = input.G(descriptor, 0)
                y = input.G(descriptor, 1)
                viewAlternatives = input.o0(descriptor, 2, childs[2] as yw3<List<ViewAlternative>>, null)
                acc = input.i0(descriptor, 3, to8.a, null)
                floor = input.i0(descriptor, 4, to8.a, null)
                z = input.G(descriptor, 5)
                seen = 63
            } else {
                while (true) {
                    // -1 ends the input, and any index outside 0..5 throws.
                    val decodeElementIndex = input.j(descriptor)
                    when (decodeElementIndex) {
                        -1 -> break
                        0 -> {
                            x = input.G(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            y = input.G(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            viewAlternatives = input.o0(descriptor, 2, childs[2] as yw3<List<ViewAlternative>>, viewAlternatives)
                            seen = seen or 4
                        }
                        3 -> {
                            acc = input.i0(descriptor, 3, to8.a, acc)
                            seen = seen or 8
                        }
                        4 -> {
                            floor = input.i0(descriptor, 4, to8.a, floor)
                            seen = seen or 0x10
                        }
                        5 -> {
                            z = input.G(descriptor, 5)
                            seen = seen or 0x20
                        }
                        else -> throw rhi(decodeElementIndex)
                    }
                }
            }

            input.c(descriptor)
            return GeoPoint(seen, x, y, viewAlternatives, acc, floor, z)
        }

        override fun typeParametersSerializers(): Array<x09<*>> = dfd.a

        override fun childSerializers(): Array<x09<*>> {
            val childSerializer2 = GeoPoint.childSerializers[2]!!
            return arrayOf<x09<*>>(to8.a, to8.a, childSerializer2, zq0.c(to8.a), zq0.c(to8.a), to8.a)
        }
    }

    companion object {
        @JvmField
        val childSerializers = arrayOf<x09<*>?>(null, null, xz(ViewAlternative.Serializer), null, null, null)

        fun serializer(): x09<GeoPoint> = Serializer

        /**
         * x and y are always written. The others are written only when they differ from their
         * defaults or output.U returns true, so decoding an omitted one restores the same default.
         */
        @JvmStatic
        fun writeFields(self: GeoPoint, output: uz1, desc: z9f) {
            output.s(0, self.x, desc)
            output.s(1, self.y, desc)

            if (output.U(desc, 2) || self.viewAlternatives != to4.a) {
                output.V(desc, 2, childSerializers[2] as paf<List<ViewAlternative>>, self.viewAlternatives)
            }

            if (output.U(desc, 3) || self.acc != null) {
                output.P(desc, 3, to8.a, self.acc)
            }

            if (output.U(desc, 4) || self.floor != null) {
                output.P(desc, 4, to8.a, self.floor)
            }

            if (output.U(desc, 5) || self.z != 99999999) {
                output.s(5, self.z, desc)
            }
        }
    }
}
