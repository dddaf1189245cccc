package talnolor

/**
 * Wire model for a trace point. The seen bitmask records which of its 8 elements were present,
 * with bit i for element i.
 */
@SerialModel
class HciTracePoint(
    seen: Int,
    crd: GeoPoint?,
    dateDB: String?,
    dateDE: String?,
    timeDB: String?,
    timeDE: String?,
    dev: Int,
    ori: Int,
    sp: Int
) {
    private var crd: GeoPoint?
    private var dateDB: String?
    private var dateDE: String?
    private var timeDB: String?
    private var timeDE: String?
    private var dev: Int
    private var ori: Int
    private var sp: Int

    init {
        // the first five elements are required, the last three fall back to -1
        if (31 != (seen and 0x1f)) {
            MissingElements.fail(seen, 31, Serializer.descriptor)
        }
        this.crd = crd
        this.dateDB = dateDB
        this.dateDE = dateDE
        this.timeDB = timeDB
        this.timeDE = timeDE
        // Bits 0x20, 0x40 and 0x80 mark dev, ori and sp. For example, seen = 0x3f keeps dev and
        // sets ori and sp to -1.
        this.dev = if ((seen and 0x20) == 0) -1 else dev
        this.ori = if ((seen and 0x40) == 0) -1 else ori
        this.sp = if ((seen and 0x80) == 0) -1 else sp
    }

    @GeneratedApi
    object Serializer : GeneratedDataSerializer<HciTracePoint> {
        override val descriptor: ModelDescriptor

        init {
            // The element indexes used here (0 to 7) must match childSerializers, the read
            // branches and writeSelf.
            val builder = GeneratedModelDescriptor("de.talnolor.hci.model.HCITracePoint", this, 8)
            builder.addElement("crd", false)
            builder.addElement("dateDB", false)
            builder.addElement("dateDE", false)
            builder.addElement("timeDB", false)
            builder.addElement("timeDE", false)
            builder.addElement("dev", true)
            builder.addElement("ori", true)
            builder.addElement("sp", true)
            descriptor = builder
        }

        override fun childSerializers(): Array<DataSerializer<*>> {
            return arrayOf<DataSerializer<*>>(
                GeoPoint.Serializer,
                TextValueSerializer,
                TextValueSerializer,
                TextValueSerializer,
                TextValueSerializer,
                IntValueSerializer,
                IntValueSerializer,
                IntValueSerializer
            )
        }

        override fun deserialize(decoder: DataDecoder): HciTracePoint {
            val descriptor = this.descriptor
            val reader = decoder.beginReading(descriptor)
            var crd: GeoPoint? = null
            var dateDB: String? = null
            var dateDE: String? = null
            var timeDB: String? = null
            var timeDE: String? = null
            var dev = 0
            var ori = 0
            var sp = 0
            var seen = 0
            // A sequential reader delivers every element in order, so all eight are marked seen
            // (255 = 0xff).
            if (reader.readsSequentially()) {
                crd = reader.readElement(descriptor, 0, GeoPoint.Serializer, null)
                dateDB = reader.readString(descriptor, 1)
                dateDE = reader.readString(descriptor, 2)
                timeDB = reader.readString(descriptor, 3)
                timeDE = reader.readString(descriptor, 4)
                dev = reader.readInt(descriptor, 5)
                ori = reader.readInt(descriptor, 6)
                sp = reader.readInt(descriptor, 7)
                // Marking them all as seen keeps the read values instead of replacing dev, ori and
                // sp with -1.
                seen = 255
            } else {
                var reading = true
                while (reading) {
                    // -1 ends the structure. An index outside 0 to 7 throws. A repeated element
                    // overwrites the earlier value.
                    when (val index = reader.nextElementIndex(descriptor)) {
                        -1 -> reading = false
                        0 -> {
                            // Passes the previous crd so a repeated element can be merged into it.
                            crd = reader.readElement(descriptor, 0, GeoPoint.Serializer, crd)
                            seen = seen or 1
                        }
                        1 -> {
                            dateDB = reader.readString(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            dateDE = reader.readString(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            timeDB = reader.readString(descriptor, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            timeDE = reader.readString(descriptor, 4)
                            seen = seen or 0x10
                        }
                        5 -> {
                            dev = reader.readInt(descriptor, 5)
                            seen = seen or 0x20
                        }
                        6 -> {
                            ori = reader.readInt(descriptor, 6)
                            seen = seen or 0x40
                        }
                        7 -> {
                            sp = reader.readInt(descriptor, 7)
                            seen = seen or 0x80
                        }
                        else -> throw UnknownElementException(index)
                    }
                }
            }
            reader.endReading(descriptor)
            return HciTracePoint(seen, crd, dateDB, dateDE, timeDB, timeDE, dev, ori, sp)
        }

        override fun serialize(encoder: DataEncoder, value: HciTracePoint) {
            val descriptor = this.descriptor
            val writer = encoder.beginWriting(descriptor)
            writeSelf(value, writer, descriptor)
            writer.endWriting(descriptor)
        }

        override fun typeParametersSerializers(): Array<DataSerializer<*>> = SerializerArrays.EMPTY
    }

    companion object {
        @JvmStatic
        fun writeSelf(self: HciTracePoint, output: StructureEncoder, serialDesc: ModelDescriptor) {
            output.writeElement(serialDesc, 0, GeoPoint.Serializer, self.crd)
            output.writeString(serialDesc, 1, self.dateDB)
            output.writeString(serialDesc, 2, self.dateDE)
            output.writeString(serialDesc, 3, self.timeDB)
            output.writeString(serialDesc, 4, self.timeDE)
            // -1 is the default for dev, ori and sp. Each is omitted unless it differs from -1 or
            // the format asks for defaults.
            if (output.writesDefaults(serialDesc, 5) || self.dev != -1) {
                output.writeInt(5, self.dev, serialDesc)
            }
            if (output.writesDefaults(serialDesc, 6) || self.ori != -1) {
                output.writeInt(6, self.ori, serialDesc)
            }
            if (output.writesDefaults(serialDesc, 7) || self.sp != -1) {
                output.writeInt(7, self.sp, serialDesc)
            }
        }

        fun serializer(): DataSerializer<HciTracePoint> = Serializer
    }
}
