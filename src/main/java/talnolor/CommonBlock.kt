/*
 * Holds forty-five lists that make up one serialized result and converts them to and from any
 * kotlinx.serialization format through a hand-written serializer that uses internal library types,
 * which is why the file opts in and suppresses visibility checks. The Companion keeps one array of
 * element serializers, indexed like the descriptor's elements and the constructor parameters. On
 * output, Serializer.serialize opens a structure and calls write$Self, which writes only non-empty
 * lists unless the format asks for defaults. On input, deserialize reads elements either in fixed
 * order or by index, records each one read as a bit in two Int masks, and builds the instance with
 * an empty list for every element not read. Two graph lists are private fields with the public
 * element names and are exposed only through read-only delegated properties.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Common lists of a serialized result; every list defaults to empty.
 */
@Serializable(with = CommonBlock.Serializer::class)
public class CommonBlock(
        public var cFltrCondSetL: List<ClientFilterConditionSet> = emptyList(),
        public var cFltrL: List<HCIClientFilter> = emptyList(),
        public var cntStyleL: List<ContentStyle> = emptyList(),
        public var dirL: List<Direction> = emptyList(),
        public var elmL: List<GuiElement> = emptyList(),
        public var evtL: List<HciEvent> = emptyList(),
        public var extContL: List<ExternalContent> = emptyList(),
        public var gTagL: List<String> = emptyList(),
        public var geoDataL: List<HCIGeoData> = emptyList(),
        public var graphL: List<HCIGraph> = emptyList(),
        public var himL: List<HCIHimMessage> = emptyList(),
        public var himMsgCatL: List<HimMessageCategory> = emptyList(),
        public var himMsgEdgeL: List<HimMessageEdge> = emptyList(),
        public var himMsgEventL: List<HimEvent> = emptyList(),
        public var himMsgRegionL: List<HimMessageRegion> = emptyList(),
        public var icoL: List<HCIIcon> = emptyList(),
        public var lDrawStyleL: List<LineDrawStyle> = emptyList(),
        public var locL: List<HciLocation> = emptyList(),
        public var mapLayerL: List<MapLayer> = emptyList(),
        public var netMapL: List<HCINetworkMap> = emptyList(),
        public var opL: List<HCIOperator> = emptyList(),
        public var polyL: List<HCIPolyline> = emptyList(),
        public var prodL: List<HCIProduct> = emptyList(),
        public var prvL: List<ProviderInfo> = emptyList(),
        public var remL: List<Remark> = emptyList(),
        public var reqLocL: List<HciRevitalizedLocation> = emptyList(),
        public var rtSrcL: List<RealtimeDataSource> = emptyList(),
        public var stcCarL: List<TrainCompositionCar> = emptyList(),
        public var stcGrpL: List<SerializableCarComposition> = emptyList(),
        public var stcLiL: List<TrainCompositionLegendItem> = emptyList(),
        public var stcLiOrL: List<TrainCompositionLegendItem> = emptyList(),
        public var stcOL: List<TrainCompositionO> = emptyList(),
        @SerialName("structGraphEdgeL")
        private var _structGraphEdgeL: List<FromNodeXHolder> = emptyList(),
        @SerialName("structGraphNodeL")
        private var _structGraphNodeL: List<GraphNode> = emptyList(),
        public var subGraphL: List<SubGraph> = emptyList(),
        public var tcctL: List<TrainComposition> = emptyList(),
        public var tcgL: List<HCITrainCompositionG> = emptyList(),
        public var tcocL: List<HCITrainCompositionOC> = emptyList(),
        public var tcpdL: List<HCITrainCompositionPD> = emptyList(),
        public var tctcL: List<TrainCompositionTc> = emptyList(),
        public var timeStyleL: List<TimeDisplayStyle> = emptyList(),
        public var trffMsgL: List<TrafficMessage> = emptyList(),
        public var txtInstL: List<HciTextInstruction> = emptyList(),
        public var urlL: List<HciUrl> = emptyList(),
        public var viewL: List<HciView> = emptyList()
) {

    // Read-only view over _structGraphEdgeL, provided through PropertyDelegates.delegateWithReceiver
    // with an empty-list fallback and four string arguments. The serializer never reads this
    // property; it uses the backing field.
    public val structGraphEdgeL: List<FromNodeXHolder> by
            PropertyDelegates.delegateWithReceiver(
                    this::_structGraphEdgeL,
                    emptyList(),
                    "SMARTVMS.1",
                    "SMARTVMS.2",
                    "SMARTVMS.3",
                    "SMARTVMS.4"
            )

    // Wraps _structGraphNodeL with the same delegate arguments as structGraphEdgeL. Because the
    // field is a private var, only the constructor, and so deserialize at element 33, can fill it.
    // write$Self also reads the field directly, so whatever this view returns never reaches the
    // output.
    public val structGraphNodeL: List<GraphNode> by
            PropertyDelegates.delegateWithReceiver(
                    this::_structGraphNodeL,
                    emptyList(),
                    "SMARTVMS.1",
                    "SMARTVMS.2",
                    "SMARTVMS.3",
                    "SMARTVMS.4"
            )

    // Holds no per-instance state. Its serializers array is the single table that both write$Self
    // and Serializer read. Both paths therefore see the same element order.
    public companion object Companion {

        // serializers[i] is the element serializer for descriptor element i and for the i-th
        // constructor parameter. Inserting, removing or reordering an entry needs the same change
        // in the descriptor's addElement calls, in write$Self, in the deserialize locals and bit
        // masks, and in the final constructor call. Otherwise a list is paired with the wrong
        // serializer. Entries 29 and 30 have the same type because stcLiL and stcLiOrL both hold
        // TrainCompositionLegendItem.
        private val serializers: Array<KSerializer<*>> =
                arrayOf(
                        ListSerializer(ClientFilterConditionSet.serializer()),
                        ListSerializer(HCIClientFilter.serializer()),
                        ListSerializer(ContentStyle.serializer()),
                        ListSerializer(Direction.serializer()),
                        ListSerializer(GuiElement.serializer()),
                        ListSerializer(HciEvent.serializer()),
                        ListSerializer(ExternalContent.serializer()),
                        ListSerializer(String.serializer()),
                        ListSerializer(HCIGeoData.serializer()),
                        ListSerializer(HCIGraph.serializer()),
                        ListSerializer(HCIHimMessage.serializer()),
                        ListSerializer(HimMessageCategory.serializer()),
                        ListSerializer(HimMessageEdge.serializer()),
                        ListSerializer(HimEvent.serializer()),
                        ListSerializer(HimMessageRegion.serializer()),
                        ListSerializer(HCIIcon.serializer()),
                        ListSerializer(LineDrawStyle.serializer()),
                        ListSerializer(HciLocation.serializer()),
                        ListSerializer(MapLayer.serializer()),
                        ListSerializer(HCINetworkMap.serializer()),
                        ListSerializer(HCIOperator.serializer()),
                        ListSerializer(HCIPolyline.serializer()),
                        ListSerializer(HCIProduct.serializer()),
                        ListSerializer(ProviderInfo.serializer()),
                        ListSerializer(Remark.serializer()),
                        ListSerializer(HciRevitalizedLocation.serializer()),
                        ListSerializer(RealtimeDataSource.serializer()),
                        ListSerializer(TrainCompositionCar.serializer()),
                        ListSerializer(SerializableCarComposition.serializer()),
                        ListSerializer(TrainCompositionLegendItem.serializer()),
                        ListSerializer(TrainCompositionLegendItem.serializer()),
                        ListSerializer(TrainCompositionO.serializer()),
                        ListSerializer(FromNodeXHolder.serializer()),
                        ListSerializer(GraphNode.serializer()),
                        ListSerializer(SubGraph.serializer()),
                        ListSerializer(TrainComposition.serializer()),
                        ListSerializer(HCITrainCompositionG.serializer()),
                        ListSerializer(HCITrainCompositionOC.serializer()),
                        ListSerializer(HCITrainCompositionPD.serializer()),
                        ListSerializer(TrainCompositionTc.serializer()),
                        ListSerializer(TimeDisplayStyle.serializer()),
                        ListSerializer(TrafficMessage.serializer()),
                        ListSerializer(HciTextInstruction.serializer()),
                        ListSerializer(HciUrl.serializer()),
                        ListSerializer(HciView.serializer())
                )

        // Writes all 45 elements in index order into a structure the caller has already opened;
        // serialize handles beginStructure and endStructure around it. An element is written when
        // the encoder's shouldEncodeElementDefault returns true for that index, or when the list
        // is not equal to an empty list. List equality compares contents, so an empty list of any
        // class counts as the default and is skipped, while a list with one entry is always
        // written. Each serializer comes from the companion array as KSerializer<*>, so it is cast
        // to SerializationStrategy<Any?> before use.
        @JvmStatic
        public fun `write$Self`(
                self: CommonBlock,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor
        ) {
            // Index 0. Take an instance built with no arguments. Json with encodeDefaults = false
            // gets false from shouldEncodeElementDefault, and every list equals emptyList, so all
            // 45 checks fail and the output is {}. With encodeDefaults = true, the same instance
            // produces 45 keys, each holding [].
            if (output.shouldEncodeElementDefault(serialDesc, 0) ||
                            (self.cFltrCondSetL != emptyList<ClientFilterConditionSet>())
            ) {
                output.encodeSerializableElement(serialDesc, 0, serializers[0] as SerializationStrategy<Any?>, self.cFltrCondSetL)
            }
            // The index given to shouldEncodeElementDefault must be the same as the one given to
            // encodeSerializableElement. Otherwise the encoder would apply one element's default
            // policy and then write under another element's name.
            if (output.shouldEncodeElementDefault(serialDesc, 1) ||
                            (self.cFltrL != emptyList<HCIClientFilter>())
            ) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<Any?>, self.cFltrL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) ||
                            (self.cntStyleL != emptyList<ContentStyle>())
            ) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2] as SerializationStrategy<Any?>, self.cntStyleL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) ||
                            (self.dirL != emptyList<Direction>())
            ) {
                output.encodeSerializableElement(serialDesc, 3, serializers[3] as SerializationStrategy<Any?>, self.dirL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) ||
                            (self.elmL != emptyList<GuiElement>())
            ) {
                output.encodeSerializableElement(serialDesc, 4, serializers[4] as SerializationStrategy<Any?>, self.elmL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) ||
                            (self.evtL != emptyList<HciEvent>())
            ) {
                output.encodeSerializableElement(serialDesc, 5, serializers[5] as SerializationStrategy<Any?>, self.evtL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) ||
                            (self.extContL != emptyList<ExternalContent>())
            ) {
                output.encodeSerializableElement(serialDesc, 6, serializers[6] as SerializationStrategy<Any?>, self.extContL)
            }
            // Index 7, gTagL, is the only list of plain strings and pairs with String.serializer()
            // wrapped at serializers[7].
            if (output.shouldEncodeElementDefault(serialDesc, 7) || (self.gTagL != emptyList<String>())
            ) {
                output.encodeSerializableElement(serialDesc, 7, serializers[7] as SerializationStrategy<Any?>, self.gTagL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) ||
                            (self.geoDataL != emptyList<HCIGeoData>())
            ) {
                output.encodeSerializableElement(serialDesc, 8, serializers[8] as SerializationStrategy<Any?>, self.geoDataL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) ||
                            (self.graphL != emptyList<HCIGraph>())
            ) {
                output.encodeSerializableElement(serialDesc, 9, serializers[9] as SerializationStrategy<Any?>, self.graphL)
            }
            // Index 10, himL; deserialize records this element as bit 1 shl 10 = 1024 in bitMask1.
            if (output.shouldEncodeElementDefault(serialDesc, 10) ||
                            (self.himL != emptyList<HCIHimMessage>())
            ) {
                output.encodeSerializableElement(serialDesc, 10, serializers[10] as SerializationStrategy<Any?>, self.himL)
            }
            // Index 11 follows the same rule as the single-line calls; only the layout of the
            // encodeSerializableElement call differs.
            if (output.shouldEncodeElementDefault(serialDesc, 11) ||
                            (self.himMsgCatL != emptyList<HimMessageCategory>())
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    11,
                    serializers[11] as SerializationStrategy<Any?>,
                    self.himMsgCatL
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) ||
                            (self.himMsgEdgeL != emptyList<HimMessageEdge>())
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    12,
                    serializers[12] as SerializationStrategy<Any?>,
                    self.himMsgEdgeL
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) ||
                            (self.himMsgEventL != emptyList<HimEvent>())
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    13,
                    serializers[13] as SerializationStrategy<Any?>,
                    self.himMsgEventL
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) ||
                            (self.himMsgRegionL != emptyList<HimMessageRegion>())
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    14,
                    serializers[14] as SerializationStrategy<Any?>,
                    self.himMsgRegionL
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) ||
                            (self.icoL != emptyList<HCIIcon>())
            ) {
                output.encodeSerializableElement(serialDesc, 15, serializers[15] as SerializationStrategy<Any?>, self.icoL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) ||
                            (self.lDrawStyleL != emptyList<LineDrawStyle>())
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    16,
                    serializers[16] as SerializationStrategy<Any?>,
                    self.lDrawStyleL
                )
            }
            // Index 17, locL, corresponds to bit 1 shl 17 = 131072 in bitMask1 when decoding.
            if (output.shouldEncodeElementDefault(serialDesc, 17) ||
                            (self.locL != emptyList<HciLocation>())
            ) {
                output.encodeSerializableElement(serialDesc, 17, serializers[17] as SerializationStrategy<Any?>, self.locL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 18) ||
                            (self.mapLayerL != emptyList<MapLayer>())
            ) {
                output.encodeSerializableElement(serialDesc, 18, serializers[18] as SerializationStrategy<Any?>, self.mapLayerL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 19) ||
                            (self.netMapL != emptyList<HCINetworkMap>())
            ) {
                output.encodeSerializableElement(serialDesc, 19, serializers[19] as SerializationStrategy<Any?>, self.netMapL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 20) ||
                            (self.opL != emptyList<HCIOperator>())
            ) {
                output.encodeSerializableElement(serialDesc, 20, serializers[20] as SerializationStrategy<Any?>, self.opL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 21) ||
                            (self.polyL != emptyList<HCIPolyline>())
            ) {
                output.encodeSerializableElement(serialDesc, 21, serializers[21] as SerializationStrategy<Any?>, self.polyL)
            }
            // Index 22, prodL, corresponds to bit 1 shl 22 = 4194304 in bitMask1 when decoding.
            if (output.shouldEncodeElementDefault(serialDesc, 22) ||
                            (self.prodL != emptyList<HCIProduct>())
            ) {
                output.encodeSerializableElement(serialDesc, 22, serializers[22] as SerializationStrategy<Any?>, self.prodL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 23) ||
                            (self.prvL != emptyList<ProviderInfo>())
            ) {
                output.encodeSerializableElement(serialDesc, 23, serializers[23] as SerializationStrategy<Any?>, self.prvL)
            }
            // Index 24, remL, is compared against an empty Remark list; the element type in the
            // comparison does not change the result, since empty lists are equal regardless of
            // type argument.
            if (output.shouldEncodeElementDefault(serialDesc, 24) || (self.remL != emptyList<Remark>())
            ) {
                output.encodeSerializableElement(serialDesc, 24, serializers[24] as SerializationStrategy<Any?>, self.remL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 25) ||
                            (self.reqLocL != emptyList<HciRevitalizedLocation>())
            ) {
                output.encodeSerializableElement(serialDesc, 25, serializers[25] as SerializationStrategy<Any?>, self.reqLocL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 26) ||
                            (self.rtSrcL != emptyList<RealtimeDataSource>())
            ) {
                output.encodeSerializableElement(serialDesc, 26, serializers[26] as SerializationStrategy<Any?>, self.rtSrcL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 27) ||
                            (self.stcCarL != emptyList<TrainCompositionCar>())
            ) {
                output.encodeSerializableElement(serialDesc, 27, serializers[27] as SerializationStrategy<Any?>, self.stcCarL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 28) ||
                            (self.stcGrpL != emptyList<SerializableCarComposition>())
            ) {
                output.encodeSerializableElement(serialDesc, 28, serializers[28] as SerializationStrategy<Any?>, self.stcGrpL)
            }
            // Indices 29 and 30 share a serializer type but are separate elements with separate
            // names. Swapping stcLiL and stcLiOrL here would still type-check and would silently
            // exchange their contents in the output.
            if (output.shouldEncodeElementDefault(serialDesc, 29) ||
                            (self.stcLiL != emptyList<TrainCompositionLegendItem>())
            ) {
                output.encodeSerializableElement(serialDesc, 29, serializers[29] as SerializationStrategy<Any?>, self.stcLiL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 30) ||
                            (self.stcLiOrL != emptyList<TrainCompositionLegendItem>())
            ) {
                output.encodeSerializableElement(serialDesc, 30, serializers[30] as SerializationStrategy<Any?>, self.stcLiOrL)
            }
            // Index 31, stcOL, is the last element that deserialize tracks in bitMask1; it uses
            // the sign bit there.
            if (output.shouldEncodeElementDefault(serialDesc, 31) ||
                            (self.stcOL != emptyList<TrainCompositionO>())
            ) {
                output.encodeSerializableElement(serialDesc, 31, serializers[31] as SerializationStrategy<Any?>, self.stcOL)
            }
            // Index 32 reads the private _structGraphEdgeL field and writes it under the name
            // structGraphEdgeL taken from the descriptor. The delegated structGraphEdgeL property
            // is not consulted.
            if (output.shouldEncodeElementDefault(serialDesc, 32) ||
                            (self._structGraphEdgeL != emptyList<FromNodeXHolder>())
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    32,
                    serializers[32] as SerializationStrategy<Any?>,
                    self._structGraphEdgeL
                )
            }
            // Index 33 likewise reads the private _structGraphNodeL field, not the delegated
            // structGraphNodeL view.
            if (output.shouldEncodeElementDefault(serialDesc, 33) ||
                            (self._structGraphNodeL != emptyList<GraphNode>())
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    33,
                    serializers[33] as SerializationStrategy<Any?>,
                    self._structGraphNodeL
                )
            }
            // Index 34 resumes the public fields; from here on, deserialize records bits in
            // bitMask0 as 1 shl (index − 32), which is 4 for subGraphL.
            if (output.shouldEncodeElementDefault(serialDesc, 34) ||
                            (self.subGraphL != emptyList<SubGraph>())
            ) {
                output.encodeSerializableElement(serialDesc, 34, serializers[34] as SerializationStrategy<Any?>, self.subGraphL)
            }
            // Index 35, tcctL, maps to bit 1 shl 3 = 8 in bitMask0 when decoding.
            if (output.shouldEncodeElementDefault(serialDesc, 35) ||
                            (self.tcctL != emptyList<TrainComposition>())
            ) {
                output.encodeSerializableElement(serialDesc, 35, serializers[35] as SerializationStrategy<Any?>, self.tcctL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 36) ||
                            (self.tcgL != emptyList<HCITrainCompositionG>())
            ) {
                output.encodeSerializableElement(serialDesc, 36, serializers[36] as SerializationStrategy<Any?>, self.tcgL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 37) ||
                            (self.tcocL != emptyList<HCITrainCompositionOC>())
            ) {
                output.encodeSerializableElement(serialDesc, 37, serializers[37] as SerializationStrategy<Any?>, self.tcocL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 38) ||
                            (self.tcpdL != emptyList<HCITrainCompositionPD>())
            ) {
                output.encodeSerializableElement(serialDesc, 38, serializers[38] as SerializationStrategy<Any?>, self.tcpdL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 39) ||
                            (self.tctcL != emptyList<TrainCompositionTc>())
            ) {
                output.encodeSerializableElement(serialDesc, 39, serializers[39] as SerializationStrategy<Any?>, self.tctcL)
            }
            // Index 40, timeStyleL, maps to bit 1 shl 8 = 256 in bitMask0. That is the same
            // numeric value index 8 uses in bitMask1, so the mask used is what tells them apart.
            if (output.shouldEncodeElementDefault(serialDesc, 40) ||
                            (self.timeStyleL != emptyList<TimeDisplayStyle>())
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    40,
                    serializers[40] as SerializationStrategy<Any?>,
                    self.timeStyleL
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 41) ||
                            (self.trffMsgL != emptyList<TrafficMessage>())
            ) {
                output.encodeSerializableElement(serialDesc, 41, serializers[41] as SerializationStrategy<Any?>, self.trffMsgL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 42) ||
                            (self.txtInstL != emptyList<HciTextInstruction>())
            ) {
                output.encodeSerializableElement(serialDesc, 42, serializers[42] as SerializationStrategy<Any?>, self.txtInstL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 43) || (self.urlL != emptyList<HciUrl>())
            ) {
                output.encodeSerializableElement(serialDesc, 43, serializers[43] as SerializationStrategy<Any?>, self.urlL)
            }
            // Index 44 is the last element. A new list appended after it would be index 45: it
            // would need a 46th serializer entry, a descriptor count of 46, a new local, bit 1 shl
            // 13 in bitMask0, and an updated all-present value in the sequential branch.
            if (output.shouldEncodeElementDefault(serialDesc, 44) || (self.viewL != emptyList<HciView>())
            ) {
                output.encodeSerializableElement(serialDesc, 44, serializers[44] as SerializationStrategy<Any?>, self.viewL)
            }
        }

    }

    // This serializer is named in the with argument of the class's @Serializable annotation, so
    // formats that resolve CommonBlock's serializer use this object. Element names and optionality
    // come from the addElement calls below, not from the @SerialName annotations on the fields.
    public object Serializer : GeneratedSerializer<CommonBlock> {

        /**
         * The serial name passed here differs from the Kotlin class name, and formats that report
         * or record a serial name will show this string. Passing this as the serializer lets the
         * descriptor obtain element descriptors from childSerializers. The count 45 must equal the
         * number of addElement calls.
         */
        override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor(
                        "de.talnolor.hci.model.HCICommon",
                        this,
                        45
                ).apply {
                    // Element 0. The second argument true marks the element optional, so input may
                    // omit it without error; deserialize then leaves its bit clear and supplies an
                    // empty list. The names given here are the exact keys formats read and write.
                    addElement("cFltrCondSetL", true)
                    addElement("cFltrL", true)
                    addElement("cntStyleL", true)
                    addElement("dirL", true)
                    addElement("elmL", true)
                    addElement("evtL", true)
                    addElement("extContL", true)
                    // Element 7 is gTagL, the list of strings paired with String.serializer().
                    addElement("gTagL", true)
                    addElement("geoDataL", true)
                    addElement("graphL", true)
                    addElement("himL", true)
                    addElement("himMsgCatL", true)
                    addElement("himMsgEdgeL", true)
                    addElement("himMsgEventL", true)
                    addElement("himMsgRegionL", true)
                    addElement("icoL", true)
                    addElement("lDrawStyleL", true)
                    addElement("locL", true)
                    addElement("mapLayerL", true)
                    addElement("netMapL", true)
                    addElement("opL", true)
                    addElement("polyL", true)
                    addElement("prodL", true)
                    addElement("prvL", true)
                    addElement("remL", true)
                    addElement("reqLocL", true)
                    addElement("rtSrcL", true)
                    addElement("stcCarL", true)
                    addElement("stcGrpL", true)
                    addElement("stcLiL", true)
                    addElement("stcLiOrL", true)
                    // Element 31 is the last name whose presence deserialize records in bitMask1.
                    addElement("stcOL", true)
                    // Elements 32 and 33 use the public property names. Both directions, however,
                    // move data through the private _structGraphEdgeL and _structGraphNodeL
                    // fields.
                    addElement("structGraphEdgeL", true)
                    addElement("structGraphNodeL", true)
                    addElement("subGraphL", true)
                    addElement("tcctL", true)
                    addElement("tcgL", true)
                    addElement("tcocL", true)
                    addElement("tcpdL", true)
                    addElement("tctcL", true)
                    addElement("timeStyleL", true)
                    addElement("trffMsgL", true)
                    addElement("txtInstL", true)
                    addElement("urlL", true)
                    // Element 44, viewL, is the last and corresponds to bit 4096 in bitMask0.
                    addElement("viewL", true)
                }

        /**
         * Returns a copy so a caller that writes into the returned array cannot change the shared
         * companion table that write$Self and deserialize index into.
         */
        override fun childSerializers(): Array<KSerializer<*>> = CommonBlock.Companion.serializers.copyOf()

        /**
         * Reads one structure in one of two modes. In sequential mode, all 45 elements are read in
         * order. In indexed mode, a loop reads whatever indices the decoder reports. Either way,
         * each element read sets one bit. The instance is then built from the locals whose bits
         * are set, and an empty list stands in for the rest.
         */
        override fun deserialize(decoder: Decoder): CommonBlock {
            // Records elements 32 to 44 as bits 0 to 12, one bit per element read.
            var bitMask0: Int
            // Records elements 0 to 31 as bits 0 to 31. Note that it holds the lower indices even
            // though its name ends in 1.
            var bitMask1: Int
            val serialDesc: SerialDescriptor = descriptor
            // Opens the structure that the endStructure call after both branches closes. Returning
            // early without closing would leave the decoder positioned inside the object.
            val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDesc)
            // True only when the decoder guarantees every element arrives in index order. The
            // library's default is false, in which case the indexed loop runs.
            val sequential: Boolean = compositeDecoder.decodeSequentially()
            // One nullable local per element, all null until read; a null local whose bit is clear
            // is never dereferenced.
            var local0: List<ClientFilterConditionSet>? = null
            var local1: List<HCIClientFilter>? = null
            var local2: List<ContentStyle>? = null
            var local3: List<Direction>? = null
            var local4: List<GuiElement>? = null
            var local5: List<HciEvent>? = null
            var local6: List<ExternalContent>? = null
            var local7: List<String>? = null
            var local8: List<HCIGeoData>? = null
            var local9: List<HCIGraph>? = null
            var local10: List<HCIHimMessage>? = null
            var local11: List<HimMessageCategory>? = null
            var local12: List<HimMessageEdge>? = null
            var local13: List<HimEvent>? = null
            var local14: List<HimMessageRegion>? = null
            var local15: List<HCIIcon>? = null
            var local16: List<LineDrawStyle>? = null
            var local17: List<HciLocation>? = null
            var local18: List<MapLayer>? = null
            var local19: List<HCINetworkMap>? = null
            var local20: List<HCIOperator>? = null
            var local21: List<HCIPolyline>? = null
            var local22: List<HCIProduct>? = null
            var local23: List<ProviderInfo>? = null
            var local24: List<Remark>? = null
            var local25: List<HciRevitalizedLocation>? = null
            var local26: List<RealtimeDataSource>? = null
            var local27: List<TrainCompositionCar>? = null
            var local28: List<SerializableCarComposition>? = null
            var local29: List<TrainCompositionLegendItem>? = null
            var local30: List<TrainCompositionLegendItem>? = null
            var local31: List<TrainCompositionO>? = null
            // local32 and local33 end up in the private graph fields rather than in public
            // properties.
            var local32: List<FromNodeXHolder>? = null
            var local33: List<GraphNode>? = null
            var local34: List<SubGraph>? = null
            var local35: List<TrainComposition>? = null
            var local36: List<HCITrainCompositionG>? = null
            var local37: List<HCITrainCompositionOC>? = null
            var local38: List<HCITrainCompositionPD>? = null
            var local39: List<TrainCompositionTc>? = null
            var local40: List<TimeDisplayStyle>? = null
            var local41: List<TrafficMessage>? = null
            var local42: List<HciTextInstruction>? = null
            var local43: List<HciUrl>? = null
            var local44: List<HciView>? = null
            // Sequential mode reads every index from 0 to 44 in turn with no previous value, so no
            // element can be absent. Both masks are then set to "all read".
            if (sequential) {
                // The serializer array is typed KSerializer<*>, so each result is cast back to the
                // list type of its constructor parameter.
                local0 = compositeDecoder.decodeSerializableElement(serialDesc, 0, CommonBlock.Companion.serializers[0], null) as List<ClientFilterConditionSet>
                local1 = compositeDecoder.decodeSerializableElement(serialDesc, 1, CommonBlock.Companion.serializers[1], null) as List<HCIClientFilter>
                local2 = compositeDecoder.decodeSerializableElement(serialDesc, 2, CommonBlock.Companion.serializers[2], null) as List<ContentStyle>
                local3 = compositeDecoder.decodeSerializableElement(serialDesc, 3, CommonBlock.Companion.serializers[3], null) as List<Direction>
                local4 = compositeDecoder.decodeSerializableElement(serialDesc, 4, CommonBlock.Companion.serializers[4], null) as List<GuiElement>
                local5 = compositeDecoder.decodeSerializableElement(serialDesc, 5, CommonBlock.Companion.serializers[5], null) as List<HciEvent>
                local6 = compositeDecoder.decodeSerializableElement(serialDesc, 6, CommonBlock.Companion.serializers[6], null) as List<ExternalContent>
                local7 = compositeDecoder.decodeSerializableElement(serialDesc, 7, CommonBlock.Companion.serializers[7], null) as List<String>
                local8 = compositeDecoder.decodeSerializableElement(serialDesc, 8, CommonBlock.Companion.serializers[8], null) as List<HCIGeoData>
                local9 = compositeDecoder.decodeSerializableElement(serialDesc, 9, CommonBlock.Companion.serializers[9], null) as List<HCIGraph>
                local10 = compositeDecoder.decodeSerializableElement(serialDesc, 10, CommonBlock.Companion.serializers[10], null) as List<HCIHimMessage>
                local11 = compositeDecoder.decodeSerializableElement(serialDesc, 11, CommonBlock.Companion.serializers[11], null) as List<HimMessageCategory>
                local12 = compositeDecoder.decodeSerializableElement(serialDesc, 12, CommonBlock.Companion.serializers[12], null) as List<HimMessageEdge>
                local13 = compositeDecoder.decodeSerializableElement(serialDesc, 13, CommonBlock.Companion.serializers[13], null) as List<HimEvent>
                local14 = compositeDecoder.decodeSerializableElement(serialDesc, 14, CommonBlock.Companion.serializers[14], null) as List<HimMessageRegion>
                local15 = compositeDecoder.decodeSerializableElement(serialDesc, 15, CommonBlock.Companion.serializers[15], null) as List<HCIIcon>
                local16 = compositeDecoder.decodeSerializableElement(serialDesc, 16, CommonBlock.Companion.serializers[16], null) as List<LineDrawStyle>
                local17 = compositeDecoder.decodeSerializableElement(serialDesc, 17, CommonBlock.Companion.serializers[17], null) as List<HciLocation>
                local18 = compositeDecoder.decodeSerializableElement(serialDesc, 18, CommonBlock.Companion.serializers[18], null) as List<MapLayer>
                local19 = compositeDecoder.decodeSerializableElement(serialDesc, 19, CommonBlock.Companion.serializers[19], null) as List<HCINetworkMap>
                local20 = compositeDecoder.decodeSerializableElement(serialDesc, 20, CommonBlock.Companion.serializers[20], null) as List<HCIOperator>
                local21 = compositeDecoder.decodeSerializableElement(serialDesc, 21, CommonBlock.Companion.serializers[21], null) as List<HCIPolyline>
                local22 = compositeDecoder.decodeSerializableElement(serialDesc, 22, CommonBlock.Companion.serializers[22], null) as List<HCIProduct>
                local23 = compositeDecoder.decodeSerializableElement(serialDesc, 23, CommonBlock.Companion.serializers[23], null) as List<ProviderInfo>
                local24 = compositeDecoder.decodeSerializableElement(serialDesc, 24, CommonBlock.Companion.serializers[24], null) as List<Remark>
                local25 = compositeDecoder.decodeSerializableElement(serialDesc, 25, CommonBlock.Companion.serializers[25], null) as List<HciRevitalizedLocation>
                local26 = compositeDecoder.decodeSerializableElement(serialDesc, 26, CommonBlock.Companion.serializers[26], null) as List<RealtimeDataSource>
                local27 = compositeDecoder.decodeSerializableElement(serialDesc, 27, CommonBlock.Companion.serializers[27], null) as List<TrainCompositionCar>
                local28 = compositeDecoder.decodeSerializableElement(serialDesc, 28, CommonBlock.Companion.serializers[28], null) as List<SerializableCarComposition>
                local29 = compositeDecoder.decodeSerializableElement(serialDesc, 29, CommonBlock.Companion.serializers[29], null) as List<TrainCompositionLegendItem>
                local30 = compositeDecoder.decodeSerializableElement(serialDesc, 30, CommonBlock.Companion.serializers[30], null) as List<TrainCompositionLegendItem>
                local31 = compositeDecoder.decodeSerializableElement(serialDesc, 31, CommonBlock.Companion.serializers[31], null) as List<TrainCompositionO>
                // Element 32 is read like the others; only its destination, _structGraphEdgeL,
                // differs.
                local32 = compositeDecoder.decodeSerializableElement(serialDesc, 32, CommonBlock.Companion.serializers[32], null) as List<FromNodeXHolder>
                local33 = compositeDecoder.decodeSerializableElement(serialDesc, 33, CommonBlock.Companion.serializers[33], null) as List<GraphNode>
                local34 = compositeDecoder.decodeSerializableElement(serialDesc, 34, CommonBlock.Companion.serializers[34], null) as List<SubGraph>
                local35 = compositeDecoder.decodeSerializableElement(serialDesc, 35, CommonBlock.Companion.serializers[35], null) as List<TrainComposition>
                local36 = compositeDecoder.decodeSerializableElement(serialDesc, 36, CommonBlock.Companion.serializers[36], null) as List<HCITrainCompositionG>
                local37 = compositeDecoder.decodeSerializableElement(serialDesc, 37, CommonBlock.Companion.serializers[37], null) as List<HCITrainCompositionOC>
                local38 = compositeDecoder.decodeSerializableElement(serialDesc, 38, CommonBlock.Companion.serializers[38], null) as List<HCITrainCompositionPD>
                local39 = compositeDecoder.decodeSerializableElement(serialDesc, 39, CommonBlock.Companion.serializers[39], null) as List<TrainCompositionTc>
                local40 = compositeDecoder.decodeSerializableElement(serialDesc, 40, CommonBlock.Companion.serializers[40], null) as List<TimeDisplayStyle>
                local41 = compositeDecoder.decodeSerializableElement(serialDesc, 41, CommonBlock.Companion.serializers[41], null) as List<TrafficMessage>
                local42 = compositeDecoder.decodeSerializableElement(serialDesc, 42, CommonBlock.Companion.serializers[42], null) as List<HciTextInstruction>
                local43 = compositeDecoder.decodeSerializableElement(serialDesc, 43, CommonBlock.Companion.serializers[43], null) as List<HciUrl>
                // The last read. The decoder's position must now be at the end of the structure
                // before endStructure runs.
                local44 = compositeDecoder.decodeSerializableElement(serialDesc, 44, CommonBlock.Companion.serializers[44], null) as List<HciView>
                // -1 has all 32 bits set in two's complement, marking elements 0 to 31 as read.
                bitMask1 = -1
                // 8191 is 2^13 − 1, binary 1111111111111, setting bits 0 to 12. That marks exactly
                // the 13 elements 32 to 44 as read.
                bitMask0 = 8191
            } else {
                // Both masks start empty; only indices the decoder actually reports will set bits.
                bitMask0 = 0
                bitMask1 = 0
                // Gets the next element index present in the input, or -1
                // (CompositeDecoder.DECODE_DONE) once the structure has no more elements.
                var input: Int = compositeDecoder.decodeElementIndex(serialDesc)
                // Elements may come in any order, and absent ones never appear. The loop ends only
                // on -1, so an input holding just two keys runs two iterations.
                while (input != -1) {
                    // Maps each index to its local and its bit; any index other than 0 to 44 and
                    // -1 reaches the else branch and throws UnknownFieldException.
                    when (input) {
                        0 -> {
                            // Passes the value read so far as the previous value, null the first
                            // time. If the input repeats a key, the decoder receives the earlier
                            // list, and the local takes whatever the decoder returns for the
                            // repeat. The bit is set either way.
                            local0 = compositeDecoder.decodeSerializableElement(serialDesc, 0, CommonBlock.Companion.serializers[0], local0) as List<ClientFilterConditionSet>
                            // For indices below 32 the bit is 1 shl index, so index 0 gives 1.
                            bitMask1 = bitMask1 or 1
                        }
                        1 -> {
                            local1 = compositeDecoder.decodeSerializableElement(serialDesc, 1, CommonBlock.Companion.serializers[1], local1) as List<HCIClientFilter>
                            bitMask1 = bitMask1 or 2
                        }
                        2 -> {
                            local2 = compositeDecoder.decodeSerializableElement(serialDesc, 2, CommonBlock.Companion.serializers[2], local2) as List<ContentStyle>
                            bitMask1 = bitMask1 or 4
                        }
                        3 -> {
                            local3 = compositeDecoder.decodeSerializableElement(serialDesc, 3, CommonBlock.Companion.serializers[3], local3) as List<Direction>
                            bitMask1 = bitMask1 or 8
                        }
                        4 -> {
                            local4 = compositeDecoder.decodeSerializableElement(serialDesc, 4, CommonBlock.Companion.serializers[4], local4) as List<GuiElement>
                            bitMask1 = bitMask1 or 16
                        }
                        5 -> {
                            local5 = compositeDecoder.decodeSerializableElement(serialDesc, 5, CommonBlock.Companion.serializers[5], local5) as List<HciEvent>
                            bitMask1 = bitMask1 or 32
                        }
                        6 -> {
                            local6 = compositeDecoder.decodeSerializableElement(serialDesc, 6, CommonBlock.Companion.serializers[6], local6) as List<ExternalContent>
                            bitMask1 = bitMask1 or 64
                        }
                        7 -> {
                            local7 = compositeDecoder.decodeSerializableElement(serialDesc, 7, CommonBlock.Companion.serializers[7], local7) as List<String>
                            bitMask1 = bitMask1 or 128
                        }
                        8 -> {
                            local8 = compositeDecoder.decodeSerializableElement(serialDesc, 8, CommonBlock.Companion.serializers[8], local8) as List<HCIGeoData>
                            // Index 8 sets 1 shl 8 = 256.
                            bitMask1 = bitMask1 or 256
                        }
                        9 -> {
                            local9 = compositeDecoder.decodeSerializableElement(serialDesc, 9, CommonBlock.Companion.serializers[9], local9) as List<HCIGraph>
                            bitMask1 = bitMask1 or 512
                        }
                        10 -> {
                            local10 = compositeDecoder.decodeSerializableElement(serialDesc, 10, CommonBlock.Companion.serializers[10], local10) as List<HCIHimMessage>
                            bitMask1 = bitMask1 or 1024
                        }
                        11 -> {
                            local11 = compositeDecoder.decodeSerializableElement(serialDesc, 11, CommonBlock.Companion.serializers[11], local11) as List<HimMessageCategory>
                            bitMask1 = bitMask1 or 2048
                        }
                        12 -> {
                            local12 = compositeDecoder.decodeSerializableElement(serialDesc, 12, CommonBlock.Companion.serializers[12], local12) as List<HimMessageEdge>
                            bitMask1 = bitMask1 or 4096
                        }
                        13 -> {
                            local13 = compositeDecoder.decodeSerializableElement(serialDesc, 13, CommonBlock.Companion.serializers[13], local13) as List<HimEvent>
                            bitMask1 = bitMask1 or 8192
                        }
                        14 -> {
                            local14 = compositeDecoder.decodeSerializableElement(serialDesc, 14, CommonBlock.Companion.serializers[14], local14) as List<HimMessageRegion>
                            bitMask1 = bitMask1 or 16384
                        }
                        15 -> {
                            local15 = compositeDecoder.decodeSerializableElement(serialDesc, 15, CommonBlock.Companion.serializers[15], local15) as List<HCIIcon>
                            bitMask1 = bitMask1 or 32768
                        }
                        16 -> {
                            local16 = compositeDecoder.decodeSerializableElement(serialDesc, 16, CommonBlock.Companion.serializers[16], local16) as List<LineDrawStyle>
                            bitMask1 = bitMask1 or 65536
                        }
                        17 -> {
                            local17 = compositeDecoder.decodeSerializableElement(serialDesc, 17, CommonBlock.Companion.serializers[17], local17) as List<HciLocation>
                            bitMask1 = bitMask1 or 131072
                        }
                        18 -> {
                            local18 = compositeDecoder.decodeSerializableElement(serialDesc, 18, CommonBlock.Companion.serializers[18], local18) as List<MapLayer>
                            bitMask1 = bitMask1 or 262144
                        }
                        19 -> {
                            local19 = compositeDecoder.decodeSerializableElement(serialDesc, 19, CommonBlock.Companion.serializers[19], local19) as List<HCINetworkMap>
                            bitMask1 = bitMask1 or 524288
                        }
                        20 -> {
                            local20 = compositeDecoder.decodeSerializableElement(serialDesc, 20, CommonBlock.Companion.serializers[20], local20) as List<HCIOperator>
                            bitMask1 = bitMask1 or 1048576
                        }
                        21 -> {
                            local21 = compositeDecoder.decodeSerializableElement(serialDesc, 21, CommonBlock.Companion.serializers[21], local21) as List<HCIPolyline>
                            bitMask1 = bitMask1 or 2097152
                        }
                        22 -> {
                            local22 = compositeDecoder.decodeSerializableElement(serialDesc, 22, CommonBlock.Companion.serializers[22], local22) as List<HCIProduct>
                            bitMask1 = bitMask1 or 4194304
                        }
                        23 -> {
                            local23 = compositeDecoder.decodeSerializableElement(serialDesc, 23, CommonBlock.Companion.serializers[23], local23) as List<ProviderInfo>
                            bitMask1 = bitMask1 or 8388608
                        }
                        24 -> {
                            local24 = compositeDecoder.decodeSerializableElement(serialDesc, 24, CommonBlock.Companion.serializers[24], local24) as List<Remark>
                            bitMask1 = bitMask1 or 16777216
                        }
                        25 -> {
                            local25 = compositeDecoder.decodeSerializableElement(serialDesc, 25, CommonBlock.Companion.serializers[25], local25) as List<HciRevitalizedLocation>
                            bitMask1 = bitMask1 or 33554432
                        }
                        26 -> {
                            local26 = compositeDecoder.decodeSerializableElement(serialDesc, 26, CommonBlock.Companion.serializers[26], local26) as List<RealtimeDataSource>
                            bitMask1 = bitMask1 or 67108864
                        }
                        27 -> {
                            local27 = compositeDecoder.decodeSerializableElement(serialDesc, 27, CommonBlock.Companion.serializers[27], local27) as List<TrainCompositionCar>
                            bitMask1 = bitMask1 or 134217728
                        }
                        28 -> {
                            local28 = compositeDecoder.decodeSerializableElement(serialDesc, 28, CommonBlock.Companion.serializers[28], local28) as List<SerializableCarComposition>
                            bitMask1 = bitMask1 or 268435456
                        }
                        29 -> {
                            local29 = compositeDecoder.decodeSerializableElement(serialDesc, 29, CommonBlock.Companion.serializers[29], local29) as List<TrainCompositionLegendItem>
                            // Indices 29 and 30 decode to the same type but set different bits, 1
                            // shl 29 and 1 shl 30, and fill different fields.
                            bitMask1 = bitMask1 or 536870912
                        }
                        30 -> {
                            local30 = compositeDecoder.decodeSerializableElement(serialDesc, 30, CommonBlock.Companion.serializers[30], local30) as List<TrainCompositionLegendItem>
                            bitMask1 = bitMask1 or 1073741824
                        }
                        31 -> {
                            local31 = compositeDecoder.decodeSerializableElement(serialDesc, 31, CommonBlock.Companion.serializers[31], local31) as List<TrainCompositionO>
                            // Integer.MIN_VALUE is 1 shl 31, the sign bit, so bitMask1 turns
                            // negative once index 31 is read. The later test uses "and ... != 0",
                            // so the sign does not affect it.
                            bitMask1 = bitMask1 or Integer.MIN_VALUE
                        }
                        32 -> {
                            local32 = compositeDecoder.decodeSerializableElement(serialDesc, 32, CommonBlock.Companion.serializers[32], local32) as List<FromNodeXHolder>
                            // From index 32 on, bits go into bitMask0 as 1 shl (index − 32), so
                            // index 32 sets 1.
                            bitMask0 = bitMask0 or 1
                        }
                        33 -> {
                            local33 = compositeDecoder.decodeSerializableElement(serialDesc, 33, CommonBlock.Companion.serializers[33], local33) as List<GraphNode>
                            bitMask0 = bitMask0 or 2
                        }
                        34 -> {
                            local34 = compositeDecoder.decodeSerializableElement(serialDesc, 34, CommonBlock.Companion.serializers[34], local34) as List<SubGraph>
                            bitMask0 = bitMask0 or 4
                        }
                        35 -> {
                            local35 = compositeDecoder.decodeSerializableElement(serialDesc, 35, CommonBlock.Companion.serializers[35], local35) as List<TrainComposition>
                            bitMask0 = bitMask0 or 8
                        }
                        36 -> {
                            local36 = compositeDecoder.decodeSerializableElement(serialDesc, 36, CommonBlock.Companion.serializers[36], local36) as List<HCITrainCompositionG>
                            bitMask0 = bitMask0 or 16
                        }
                        37 -> {
                            local37 = compositeDecoder.decodeSerializableElement(serialDesc, 37, CommonBlock.Companion.serializers[37], local37) as List<HCITrainCompositionOC>
                            bitMask0 = bitMask0 or 32
                        }
                        38 -> {
                            local38 = compositeDecoder.decodeSerializableElement(serialDesc, 38, CommonBlock.Companion.serializers[38], local38) as List<HCITrainCompositionPD>
                            bitMask0 = bitMask0 or 64
                        }
                        39 -> {
                            local39 = compositeDecoder.decodeSerializableElement(serialDesc, 39, CommonBlock.Companion.serializers[39], local39) as List<TrainCompositionTc>
                            bitMask0 = bitMask0 or 128
                        }
                        40 -> {
                            local40 = compositeDecoder.decodeSerializableElement(serialDesc, 40, CommonBlock.Companion.serializers[40], local40) as List<TimeDisplayStyle>
                            // Index 40 gives 1 shl (40 − 32) = 256.
                            bitMask0 = bitMask0 or 256
                        }
                        41 -> {
                            local41 = compositeDecoder.decodeSerializableElement(serialDesc, 41, CommonBlock.Companion.serializers[41], local41) as List<TrafficMessage>
                            bitMask0 = bitMask0 or 512
                        }
                        42 -> {
                            local42 = compositeDecoder.decodeSerializableElement(serialDesc, 42, CommonBlock.Companion.serializers[42], local42) as List<HciTextInstruction>
                            bitMask0 = bitMask0 or 1024
                        }
                        43 -> {
                            local43 = compositeDecoder.decodeSerializableElement(serialDesc, 43, CommonBlock.Companion.serializers[43], local43) as List<HciUrl>
                            bitMask0 = bitMask0 or 2048
                        }
                        44 -> {
                            local44 = compositeDecoder.decodeSerializableElement(serialDesc, 44, CommonBlock.Companion.serializers[44], local44) as List<HciView>
                            // Index 44 gives 1 shl 12 = 4096, the highest bit bitMask0 uses, which
                            // matches the top bit of 8191.
                            bitMask0 = bitMask0 or 4096
                        }
                        else -> throw UnknownFieldException(input)
                    }
                    // Advances to the next reported index after each element has been consumed;
                    // skipping this call would decode the same index forever.
                    input = compositeDecoder.decodeElementIndex(serialDesc)
                }
            }
            // Closes the structure opened by beginStructure; it runs after both modes, before the
            // instance is built.
            compositeDecoder.endStructure(serialDesc)
            // Each argument is local!! when its bit is set and emptyList() otherwise; a bit is
            // only set in the same branch that assigns its local. Example: input holding only locL
            // runs one iteration, leaving bitMask1 = 131072 and bitMask0 = 0. locL receives
            // local17, and the other 44 fields get empty lists. Every argument is passed
            // explicitly, so the constructor's own defaults are never used here. A default changed
            // in the class must also change here and in write$Self's comparisons.
            return CommonBlock(
                    cFltrCondSetL = if ((bitMask1 and 1 != 0)) local0!! else emptyList(),
                    cFltrL = if ((bitMask1 and 2 != 0)) local1!! else emptyList(),
                    cntStyleL = if ((bitMask1 and 4 != 0)) local2!! else emptyList(),
                    dirL = if ((bitMask1 and 8 != 0)) local3!! else emptyList(),
                    elmL = if ((bitMask1 and 16 != 0)) local4!! else emptyList(),
                    evtL = if ((bitMask1 and 32 != 0)) local5!! else emptyList(),
                    extContL = if ((bitMask1 and 64 != 0)) local6!! else emptyList(),
                    gTagL = if ((bitMask1 and 128 != 0)) local7!! else emptyList(),
                    geoDataL = if ((bitMask1 and 256 != 0)) local8!! else emptyList(),
                    graphL = if ((bitMask1 and 512 != 0)) local9!! else emptyList(),
                    himL = if ((bitMask1 and 1024 != 0)) local10!! else emptyList(),
                    himMsgCatL = if ((bitMask1 and 2048 != 0)) local11!! else emptyList(),
                    himMsgEdgeL = if ((bitMask1 and 4096 != 0)) local12!! else emptyList(),
                    himMsgEventL = if ((bitMask1 and 8192 != 0)) local13!! else emptyList(),
                    himMsgRegionL = if ((bitMask1 and 16384 != 0)) local14!! else emptyList(),
                    icoL = if ((bitMask1 and 32768 != 0)) local15!! else emptyList(),
                    lDrawStyleL = if ((bitMask1 and 65536 != 0)) local16!! else emptyList(),
                    locL = if ((bitMask1 and 131072 != 0)) local17!! else emptyList(),
                    mapLayerL = if ((bitMask1 and 262144 != 0)) local18!! else emptyList(),
                    netMapL = if ((bitMask1 and 524288 != 0)) local19!! else emptyList(),
                    opL = if ((bitMask1 and 1048576 != 0)) local20!! else emptyList(),
                    polyL = if ((bitMask1 and 2097152 != 0)) local21!! else emptyList(),
                    prodL = if ((bitMask1 and 4194304 != 0)) local22!! else emptyList(),
                    prvL = if ((bitMask1 and 8388608 != 0)) local23!! else emptyList(),
                    remL = if ((bitMask1 and 16777216 != 0)) local24!! else emptyList(),
                    reqLocL = if ((bitMask1 and 33554432 != 0)) local25!! else emptyList(),
                    rtSrcL = if ((bitMask1 and 67108864 != 0)) local26!! else emptyList(),
                    stcCarL = if ((bitMask1 and 134217728 != 0)) local27!! else emptyList(),
                    stcGrpL = if ((bitMask1 and 268435456 != 0)) local28!! else emptyList(),
                    stcLiL = if ((bitMask1 and 536870912 != 0)) local29!! else emptyList(),
                    stcLiOrL = if ((bitMask1 and 1073741824 != 0)) local30!! else emptyList(),
                    stcOL = if ((bitMask1 and Integer.MIN_VALUE != 0)) local31!! else emptyList(),
                    _structGraphEdgeL = if ((bitMask0 and 1 != 0)) local32!! else emptyList(),
                    _structGraphNodeL = if ((bitMask0 and 2 != 0)) local33!! else emptyList(),
                    subGraphL = if ((bitMask0 and 4 != 0)) local34!! else emptyList(),
                    tcctL = if ((bitMask0 and 8 != 0)) local35!! else emptyList(),
                    tcgL = if ((bitMask0 and 16 != 0)) local36!! else emptyList(),
                    tcocL = if ((bitMask0 and 32 != 0)) local37!! else emptyList(),
                    tcpdL = if ((bitMask0 and 64 != 0)) local38!! else emptyList(),
                    tctcL = if ((bitMask0 and 128 != 0)) local39!! else emptyList(),
                    timeStyleL = if ((bitMask0 and 256 != 0)) local40!! else emptyList(),
                    trffMsgL = if ((bitMask0 and 512 != 0)) local41!! else emptyList(),
                    txtInstL = if ((bitMask0 and 1024 != 0)) local42!! else emptyList(),
                    urlL = if ((bitMask0 and 2048 != 0)) local43!! else emptyList(),
                    viewL = if ((bitMask0 and 4096 != 0)) local44!! else emptyList()
            )
        }

        /**
         * Opens the structure, has write$Self fill in the elements, then closes it. write$Self
         * neither opens nor closes a structure itself, so calling it alone would produce unframed
         * output.
         */
        override fun serialize(encoder: Encoder, value: CommonBlock) {
            val serialDesc: SerialDescriptor = descriptor
            val output = encoder.beginStructure(serialDesc)
            CommonBlock.Companion.`write$Self`(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        /**
         * CommonBlock has no type parameters, so there are no type-argument serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}
