package talnolor

@SerializableModel
class LineSearchRequest : BaseSerializable {
    private var himFltrL: List<HimFilter>?
    private var jnyFltrL: List<JourneyFilter>?
    private var date: String?
    private var getStatus: Boolean
    private var grpCtx: String?
    private var grpMode: GroupMode?
    private var himPubDateB: String?
    private var himPubDateE: String?
    private var himValidToday: Boolean
    private var reqHimMsgs: Boolean
    private var reslvHimMsgs: Boolean

    // Used by the deserializer; bits in seen mark the fields that were present
    constructor(
        seen: Int,
        himFltrL: List<HimFilter>?,
        jnyFltrL: List<JourneyFilter>?,
        date: String?,
        getStatus: Boolean,
        grpCtx: String?,
        grpMode: GroupMode?,
        himPubDateB: String?,
        himPubDateE: String?,
        himValidToday: Boolean,
        reqHimMsgs: Boolean,
        reslvHimMsgs: Boolean
    ) : super(0) {
        val empty = EmptyItems.INSTANCE
        if ((seen and 1) == 0) {
            this.himFltrL = empty
        } else {
            this.himFltrL = himFltrL
        }
        if ((seen and 2) == 0) {
            this.jnyFltrL = empty
        } else {
            this.jnyFltrL = jnyFltrL
        }
        if ((seen and 4) == 0) {
            this.date = null
        } else {
            this.date = date
        }
        if ((seen and 8) == 0) {
            this.getStatus = false
        } else {
            this.getStatus = getStatus
        }
        if ((seen and 0x10) == 0) {
            this.grpCtx = null
        } else {
            this.grpCtx = grpCtx
        }
        if ((seen and 0x20) == 0) {
            // A missing group mode defaults to OFF, not null, matching the no-argument
            // constructor.
            this.grpMode = GroupMode.OFF
        } else {
            this.grpMode = grpMode
        }
        if ((seen and 0x40) == 0) {
            this.himPubDateB = null
        } else {
            this.himPubDateB = himPubDateB
        }
        if ((seen and 0x80) == 0) {
            this.himPubDateE = null
        } else {
            this.himPubDateE = himPubDateE
        }
        if ((seen and 0x100) == 0) {
            this.himValidToday = false
        } else {
            this.himValidToday = himValidToday
        }
        if ((seen and 0x200) == 0) {
            this.reqHimMsgs = false
        } else {
            this.reqHimMsgs = reqHimMsgs
        }
        if ((seen and 0x400) == 0) {
            this.reslvHimMsgs = false
        } else {
            this.reslvHimMsgs = reslvHimMsgs
        }
    }

    /**
     * Defaults here must stay in step with the fallbacks in the deserializing constructor and the
     * skip checks in writeSelf.
     */
    constructor() : super() {
        val empty = EmptyItems.INSTANCE
        val mode = GroupMode.OFF
        himFltrL = empty
        jnyFltrL = empty
        date = null
        getStatus = false
        grpCtx = null
        grpMode = mode
        himPubDateB = null
        himPubDateE = null
        himValidToday = false
        reqHimMsgs = false
        reslvHimMsgs = false
    }

    companion object {
        /**
         * Indexed by field number; null entries are fields whose serializer childSerializers
         * builds directly.
         */
        @JvmField
        val elementSerializers: Array<TypeSerializer<*>?> = arrayOf(
            ListTypeSerializer(HimFilter.SerializerImpl), ListTypeSerializer(JourneyFilter.SerializerImpl), null, null, null,
            GroupMode.Companion.serializer(), null, null, null, null, null
        )

        /**
         * Omits each field still at its default unless the output asks for defaults, which keeps
         * payloads small.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeSelf(self: LineSearchRequest, output: CompositeWriter, desc: TypeDescriptor) {
            val writeDefault = output.shouldWriteDefault(desc, 0)
            val empty = EmptyItems.INSTANCE
            val serializers = elementSerializers
            // Comparing to EmptyItems.INSTANCE uses list equality, so any other empty list is also
            // treated as default and left out.
            if (writeDefault || self.himFltrL != empty) {
                output.writeSerializable(desc, 0, serializers[0] as WriteStrategy<Any?>, self.himFltrL)
            }
            if (output.shouldWriteDefault(desc, 1) || self.jnyFltrL != empty) {
                output.writeSerializable(desc, 1, serializers[1] as WriteStrategy<Any?>, self.jnyFltrL)
            }
            if (output.shouldWriteDefault(desc, 2) || self.date != null) {
                output.writeNullable(desc, 2, StringTypeSerializer.INSTANCE, self.date)
            }
            if (output.shouldWriteDefault(desc, 3) || self.getStatus) {
                output.writeBoolean(desc, 3, self.getStatus)
            }
            if (output.shouldWriteDefault(desc, 4) || self.grpCtx != null) {
                output.writeNullable(desc, 4, StringTypeSerializer.INSTANCE, self.grpCtx)
            }
            if (output.shouldWriteDefault(desc, 5) || self.grpMode != GroupMode.OFF) {
                output.writeSerializable(desc, 5, serializers[5] as WriteStrategy<Any?>, self.grpMode)
            }
            if (output.shouldWriteDefault(desc, 6) || self.himPubDateB != null) {
                output.writeNullable(desc, 6, StringTypeSerializer.INSTANCE, self.himPubDateB)
            }
            if (output.shouldWriteDefault(desc, 7) || self.himPubDateE != null) {
                output.writeNullable(desc, 7, StringTypeSerializer.INSTANCE, self.himPubDateE)
            }
            if (output.shouldWriteDefault(desc, 8) || self.himValidToday) {
                output.writeBoolean(desc, 8, self.himValidToday)
            }
            if (output.shouldWriteDefault(desc, 9) || self.reqHimMsgs) {
                output.writeBoolean(desc, 9, self.reqHimMsgs)
            }
            if (output.shouldWriteDefault(desc, 10) || self.reslvHimMsgs) {
                output.writeBoolean(desc, 10, self.reslvHimMsgs)
            }
        }

        fun serializer(): TypeSerializer<LineSearchRequest> {
            return SerializerImpl
        }
    }

    @GeneratedCode
    object SerializerImpl : GeneratedTypeSerializer<LineSearchRequest> {
        override val descriptor: TypeDescriptor

        init {
            // The serial name and element order define the wire format; all 11 elements are
            // optional, so absent keys decode to defaults.
            val generated = GeneratedDescriptor("de.talnolor.hci.model.HCIServiceRequest_LineSearch", this, 11)
            generated.addElement("himFltrL", true)
            generated.addElement("jnyFltrL", true)
            generated.addElement("date", true)
            generated.addElement("getStatus", true)
            generated.addElement("grpCtx", true)
            generated.addElement("grpMode", true)
            generated.addElement("himPubDateB", true)
            generated.addElement("himPubDateE", true)
            generated.addElement("himValidToday", true)
            generated.addElement("reqHimMsgs", true)
            generated.addElement("reslvHimMsgs", true)
            descriptor = generated
        }

        /**
         * Order must match element indexes; the date, context and pub-date fields use nullable
         * string serializers.
         */
        override fun childSerializers(): Array<TypeSerializer<*>?> {
            val serializers = LineSearchRequest.elementSerializers
            val himFilters = serializers[0]
            val journeyFilters = serializers[1]
            val strings = StringTypeSerializer.INSTANCE
            val dateSerializer = SerializerExtensions.nullable(strings)
            val groupContextSerializer = SerializerExtensions.nullable(strings)
            val groupModeSerializer = serializers[5]
            val pubDateBeginSerializer = SerializerExtensions.nullable(strings)
            val pubDateEndSerializer = SerializerExtensions.nullable(strings)
            val result = arrayOfNulls<TypeSerializer<*>>(11)
            result[0] = himFilters
            result[1] = journeyFilters
            result[2] = dateSerializer
            val booleans = BooleanTypeSerializer.INSTANCE
            result[3] = booleans
            result[4] = groupContextSerializer
            result[5] = groupModeSerializer
            result[6] = pubDateBeginSerializer
            result[7] = pubDateEndSerializer
            result[8] = booleans
            result[9] = booleans
            result[10] = booleans
            return result
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: TypeReader): LineSearchRequest {
            val desc = descriptor
            val reader = decoder.begin(desc)
            val serializers = LineSearchRequest.elementSerializers
            val sequential = reader.readsSequentially()
            var seen = 0
            var grpMode: GroupMode?
            var himFltrL: List<HimFilter>?
            var himValidToday: Boolean
            var grpCtx: String?
            var date: String?
            var jnyFltrL: List<JourneyFilter>?
            var reslvHimMsgs: Boolean
            var reqHimMsgs: Boolean
            var himPubDateE: String?
            var himPubDateB: String?
            var getStatus: Boolean
            // Sequential decoding reads every element in index order, so every field counts as
            // present.
            if (sequential) {
                himFltrL = reader.readSerializable(desc, 0, serializers[0] as ReadStrategy<List<HimFilter>?>, null)
                jnyFltrL = reader.readSerializable(desc, 1, serializers[1] as ReadStrategy<List<JourneyFilter>?>, null)
                val strings = StringTypeSerializer.INSTANCE
                date = reader.readNullable(desc, 2, strings, null)
                getStatus = reader.readBoolean(desc, 3)
                grpCtx = reader.readNullable(desc, 4, strings, null)
                grpMode = reader.readSerializable(desc, 5, serializers[5] as ReadStrategy<GroupMode?>, null)
                himPubDateB = reader.readNullable(desc, 6, strings, null)
                himPubDateE = reader.readNullable(desc, 7, strings, null)
                himValidToday = reader.readBoolean(desc, 8)
                reqHimMsgs = reader.readBoolean(desc, 9)
                reslvHimMsgs = reader.readBoolean(desc, 10)
                // Sets all 11 bits of the seen mask.
                seen = 2047
            } else {
                var reading = true
                himValidToday = false
                reqHimMsgs = false
                getStatus = false
                himPubDateB = null
                grpCtx = null
                date = null
                grpMode = null
                himPubDateE = null
                himFltrL = null
                jnyFltrL = null
                reslvHimMsgs = false
                while (reading) {
                    val index = reader.nextIndex(desc)
                    // Indexes can arrive in any order or repeat; a repeat passes the previous
                    // value back to the reader as the old value.
                    when (index) {
                        -1 -> reading = false
                        0 -> {
                            himFltrL = reader.readSerializable(desc, 0, serializers[0] as ReadStrategy<List<HimFilter>?>, himFltrL)
                            seen = seen or 1
                        }
                        1 -> {
                            jnyFltrL = reader.readSerializable(desc, 1, serializers[1] as ReadStrategy<List<JourneyFilter>?>, jnyFltrL)
                            seen = seen or 2
                        }
                        2 -> {
                            date = reader.readNullable(desc, 2, StringTypeSerializer.INSTANCE, date)
                            seen = seen or 4
                        }
                        3 -> {
                            getStatus = reader.readBoolean(desc, 3)
                            seen = seen or 8
                        }
                        4 -> {
                            grpCtx = reader.readNullable(desc, 4, StringTypeSerializer.INSTANCE, grpCtx)
                            seen = seen or 0x10
                        }
                        5 -> {
                            grpMode = reader.readSerializable(desc, 5, serializers[5] as ReadStrategy<GroupMode?>, grpMode)
                            seen = seen or 0x20
                        }
                        6 -> {
                            himPubDateB = reader.readNullable(desc, 6, StringTypeSerializer.INSTANCE, himPubDateB)
                            seen = seen or 0x40
                        }
                        7 -> {
                            himPubDateE = reader.readNullable(desc, 7, StringTypeSerializer.INSTANCE, himPubDateE)
                            seen = seen or 0x80
                        }
                        8 -> {
                            himValidToday = reader.readBoolean(desc, 8)
                            seen = seen or 0x100
                        }
                        9 -> {
                            reqHimMsgs = reader.readBoolean(desc, 9)
                            seen = seen or 0x200
                        }
                        10 -> {
                            reslvHimMsgs = reader.readBoolean(desc, 10)
                            seen = seen or 0x400
                        }
                        else -> throw UnknownFieldError(index)
                    }
                }
            }
            // Must end the structure before building the request, so the reader sees a complete
            // element.
            reader.end(desc)
            return LineSearchRequest(
                seen, himFltrL, jnyFltrL, date, getStatus, grpCtx, grpMode, himPubDateB, himPubDateE,
                himValidToday, reqHimMsgs, reslvHimMsgs
            )
        }

        override fun serialize(encoder: TypeWriter, value: LineSearchRequest) {
            val desc = descriptor
            val output = encoder.begin(desc)
            LineSearchRequest.writeSelf(value, output, desc)
            output.end(desc)
        }

        override fun typeParametersSerializers(): Array<TypeSerializer<*>> {
            return SerializerArrays.EMPTY
        }
    }
}
