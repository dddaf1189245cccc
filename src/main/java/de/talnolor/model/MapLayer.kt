/*
 * Describes one map layer and converts it to and from kotlinx.serialization formats through a
 * hand-written serializer. Encoding goes from MapLayerSerializer.serialize into writeSelf.
 * writeSelf always writes "id". Every other element is written only when it differs from its
 * constructor default, or when the format asks for defaults. Decoding fills local variables,
 * records which elements arrived in a bitmask, and rejects input without "id". Element indices 0
 * to 12 must stay in the same order in the descriptor, childSerializers, writeSelf and
 * deserialize.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.Serializable

@Serializable(with = MapLayer.MapLayerSerializer::class)
class MapLayer(
    val id: String,
    val url: String? = null,
    val hosts: String? = null,
    val label: String? = null,
    private val iconKey: String? = null,
    val notice: String? = null,
    val showInitially: Boolean = false,
    private val selectable: Boolean = false,
    val alpha: Int? = null,
    val minZoomLevel: Int? = null,
    val maxZoomLevel: Int? = null,
    val initialBoundingBox: BoundingBox? = null,
    val maxBoundingBox: BoundingBox? = null
){companion object{

/**
 * Writes the elements of one MapLayer into an already opened structure; the caller must call
 * beginStructure before and endStructure after.
 */
@JvmStatic
fun writeSelf(self: MapLayer, output: CompositeEncoder, serialDesc: SerialDescriptor){
   // "id" has no default, so it is written unconditionally.
   output.encodeStringElement(serialDesc, 0, self.id)
// With a format that skips defaults, a null url is omitted entirely; decoding then leaves url
// null, which equals the constructor default, so the round trip keeps the value.
if (output.shouldEncodeElementDefault(serialDesc, 1) || self.url != null) output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.url)
if (output.shouldEncodeElementDefault(serialDesc, 2) || self.hosts != null) output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.hosts)
if (output.shouldEncodeElementDefault(serialDesc, 3) || self.label != null) output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.label)
if (output.shouldEncodeElementDefault(serialDesc, 4) || self.iconKey != null) output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.iconKey)
if (output.shouldEncodeElementDefault(serialDesc, 5) || self.notice != null) output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.notice)
// Booleans default to false, so false is written only when the format asks for default values.
if (output.shouldEncodeElementDefault(serialDesc, 6) || self.showInitially) output.encodeBooleanElement(serialDesc, 6, self.showInitially)
if (output.shouldEncodeElementDefault(serialDesc, 7) || self.selectable) output.encodeBooleanElement(serialDesc, 7, self.selectable)
if (output.shouldEncodeElementDefault(serialDesc, 8) || self.alpha != null) output.encodeNullableSerializableElement(serialDesc, 8, Int.serializer(), self.alpha)
if (output.shouldEncodeElementDefault(serialDesc, 9) || self.minZoomLevel != null) output.encodeNullableSerializableElement(serialDesc, 9, Int.serializer(), self.minZoomLevel)
if (output.shouldEncodeElementDefault(serialDesc, 10) || self.maxZoomLevel != null) output.encodeNullableSerializableElement(serialDesc, 10, Int.serializer(), self.maxZoomLevel)
// Bounding boxes are encoded through BoundingBox.Serializer as nested nullable elements.
if (output.shouldEncodeElementDefault(serialDesc, 11) || self.initialBoundingBox != null) output.encodeNullableSerializableElement(serialDesc, 11, BoundingBox.Serializer, self.initialBoundingBox)
if (output.shouldEncodeElementDefault(serialDesc, 12) || self.maxBoundingBox != null) output.encodeNullableSerializableElement(serialDesc, 12, BoundingBox.Serializer, self.maxBoundingBox)
}
}
object MapLayerSerializer : GeneratedSerializer<MapLayer> {


   /**
    * The order of these element calls fixes each element's index; "id" is the only element not
    * marked optional.
    */
   override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.MapLayer") {
           element("id", childSerializers()[0].descriptor)
           element("url", childSerializers()[1].descriptor, isOptional = true)
           element("hosts", childSerializers()[2].descriptor, isOptional = true)
           element("label", childSerializers()[3].descriptor, isOptional = true)
           element("iconKey", childSerializers()[4].descriptor, isOptional = true)
           element("notice", childSerializers()[5].descriptor, isOptional = true)
           element("showInitially", childSerializers()[6].descriptor, isOptional = true)
           element("selectable", childSerializers()[7].descriptor, isOptional = true)
           element("alpha", childSerializers()[8].descriptor, isOptional = true)
           element("minZoomLevel", childSerializers()[9].descriptor, isOptional = true)
           element("maxZoomLevel", childSerializers()[10].descriptor, isOptional = true)
           element("initialBoundingBox", childSerializers()[11].descriptor, isOptional = true)
           element("maxBoundingBox", childSerializers()[12].descriptor, isOptional = true)
       }
/**
 * MapLayer has no type parameters, so there are no parameter serializers to report.
 */
override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

/**
 * Entry i is the serializer for element i; the two booleans are not nullable, and every other
 * optional element is.
 */
override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Boolean.serializer(), Boolean.serializer(), Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, BoundingBox.Serializer.nullable, BoundingBox.Serializer.nullable)

/**
 * Reads either all elements in fixed order or whatever indices the format reports, then builds the
 * MapLayer.
 */
override fun deserialize(decoder: Decoder): MapLayer {
   val serialDesc = descriptor
   var id: String? = null
var showInitially: Boolean = false
var selectable: Boolean = false
// Bit i is set once element i has been read; the 13 elements use bits 0 through 12.
var bitMask0: Int = 0
var url: String? = null
var hosts: String? = null
var label: String? = null
var iconKey: String? = null
var notice: String? = null
var alpha: Int? = null
var minZoomLevel: Int? = null
var maxZoomLevel: Int? = null
var initialBoundingBox: BoundingBox? = null
var maxBoundingBox: BoundingBox? = null
val composite = decoder.beginStructure(serialDesc)
if (composite.decodeSequentially()){
   // 0x1FFF has its 13 low bits set, because sequential decoding supplies every element in index
   // order.
   bitMask0 = 0x1FFF
// The current local value is passed into each nullable decode call as the previous value.
id = composite.decodeStringElement(serialDesc, 0);url = composite.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), url);hosts = composite.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), hosts);label = composite.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), label);iconKey = composite.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), iconKey);notice = composite.decodeNullableSerializableElement(serialDesc, 5, String.serializer(), notice);showInitially = composite.decodeBooleanElement(serialDesc, 6);selectable = composite.decodeBooleanElement(serialDesc, 7);alpha = composite.decodeNullableSerializableElement(serialDesc, 8, Int.serializer(), alpha);minZoomLevel = composite.decodeNullableSerializableElement(serialDesc, 9, Int.serializer(), minZoomLevel);maxZoomLevel = composite.decodeNullableSerializableElement(serialDesc, 10, Int.serializer(), maxZoomLevel);initialBoundingBox = composite.decodeNullableSerializableElement(serialDesc, 11, BoundingBox.Serializer, initialBoundingBox);maxBoundingBox = composite.decodeNullableSerializableElement(serialDesc, 12, BoundingBox.Serializer, maxBoundingBox);} else {
while (true){
// The format may report indices in any order and may skip optional ones; -1 means no elements
// remain.
val index = composite.decodeElementIndex(serialDesc);
when(index){
-1 -> break
 0 -> {
    id = composite.decodeStringElement(serialDesc, 0)
       // Bit value 1 records "id"; only this bit is checked after the loop.
       bitMask0 = bitMask0 or 1 }
1 -> {
    url = composite.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), url)
       bitMask0 = bitMask0 or 2 }
2 -> {
    hosts = composite.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), hosts)
       bitMask0 = bitMask0 or 4 }
3 -> {
    label = composite.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), label)
       bitMask0 = bitMask0 or 8 }
4 -> {
    iconKey = composite.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), iconKey)
       bitMask0 = bitMask0 or 16 }
5 -> {
    notice = composite.decodeNullableSerializableElement(serialDesc, 5, String.serializer(), notice)
       bitMask0 = bitMask0 or 32 }
6 -> {
    showInitially = composite.decodeBooleanElement(serialDesc, 6)
       bitMask0 = bitMask0 or 64 }
7 -> {
    selectable = composite.decodeBooleanElement(serialDesc, 7)
       // 128 is 1 shl 7, matching element index 7.
       bitMask0 = bitMask0 or 128 }
8 -> {
    alpha = composite.decodeNullableSerializableElement(serialDesc, 8, Int.serializer(), alpha)
       bitMask0 = bitMask0 or 256 }
9 -> {
    minZoomLevel = composite.decodeNullableSerializableElement(serialDesc, 9, Int.serializer(), minZoomLevel)
       bitMask0 = bitMask0 or 512 }
10 -> {
    maxZoomLevel = composite.decodeNullableSerializableElement(serialDesc, 10, Int.serializer(), maxZoomLevel)
       bitMask0 = bitMask0 or 1024 }
11 -> {
    initialBoundingBox = composite.decodeNullableSerializableElement(serialDesc, 11, BoundingBox.Serializer, initialBoundingBox)
       bitMask0 = bitMask0 or 2048 }
12 -> {
    maxBoundingBox = composite.decodeNullableSerializableElement(serialDesc, 12, BoundingBox.Serializer, maxBoundingBox)
       // 4096 is 1 shl 12, the bit for the last element.
       bitMask0 = bitMask0 or 4096 }
  else -> throw SerializationException("An unknown field for index ${index}")}}}
// The structure is closed before validation, so a missing "id" is reported only after the input
// has been consumed.
composite.endStructure(serialDesc);
// "id" is the only required element
if (0x1 and bitMask0 == 0) throwMissingFieldException(bitMask0, 1, serialDesc)
// id cannot be null here, because the check above throws when bit 0 is unset; skipped elements
// keep their initial values, which match the constructor defaults.
return MapLayer(id!!, url, hosts, label, iconKey, notice, showInitially, selectable, alpha, minZoomLevel, maxZoomLevel, initialBoundingBox, maxBoundingBox)}

/**
 * Opens the structure, writes the elements through writeSelf, then closes the structure.
 */
override fun serialize(encoder: Encoder, value: MapLayer) {
val serialDesc = descriptor
val output = encoder.beginStructure(serialDesc)
MapLayer.writeSelf(value, output, serialDesc);
output.endStructure(serialDesc)}
}}
