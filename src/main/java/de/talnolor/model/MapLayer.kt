package de.talnolor.model

import talnolor.BooleanSerializer
import talnolor.CompositeEncoder
import talnolor.Decoder
import talnolor.EMPTY_SERIALIZER_ARRAY
import talnolor.Encoder
import talnolor.GeneratedSerializer
import talnolor.IntSerializer
import talnolor.KSerializer
import talnolor.PluginGeneratedSerialDescriptor
import kotlinx.serialization.Serializable
import talnolor.SerialDescriptor
import talnolor.StringSerializer
import talnolor.UnknownFieldException
import talnolor.nullable
import talnolor.nw3
import talnolor.throwMissingFieldException

/**
 * Only id is required; every other field has a default, so input carrying just an id still
 * decodes.
 */
@Serializable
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
fun serializer():KSerializer<MapLayer> {return MapLayerSerializer}

@JvmStatic
fun writeSelf(self: MapLayer, output: CompositeEncoder, serialDesc: SerialDescriptor){
   // id is required, so it is written on every call; every other element is skipped when it equals
   // its default unless the format asks for defaults.
   output.encodeStringElement(serialDesc, 0, self.id)
if (output.shouldEncodeElementDefault(serialDesc, 1) || self.url != null) output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.url)
if (output.shouldEncodeElementDefault(serialDesc, 2) || self.hosts != null) output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.hosts)
if (output.shouldEncodeElementDefault(serialDesc, 3) || self.label != null) output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.label)
if (output.shouldEncodeElementDefault(serialDesc, 4) || self.iconKey != null) output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, self.iconKey)
if (output.shouldEncodeElementDefault(serialDesc, 5) || self.notice != null) output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.notice)
// Booleans are written when true or when the format asks for defaults, so a false value is left
// out and decodes back to the default false.
if (output.shouldEncodeElementDefault(serialDesc, 6) || self.showInitially) output.encodeBooleanElement(serialDesc, 6, self.showInitially)
if (output.shouldEncodeElementDefault(serialDesc, 7) || self.selectable) output.encodeBooleanElement(serialDesc, 7, self.selectable)
if (output.shouldEncodeElementDefault(serialDesc, 8) || self.alpha != null) output.encodeNullableSerializableElement(serialDesc, 8, IntSerializer, self.alpha)
if (output.shouldEncodeElementDefault(serialDesc, 9) || self.minZoomLevel != null) output.encodeNullableSerializableElement(serialDesc, 9, IntSerializer, self.minZoomLevel)
if (output.shouldEncodeElementDefault(serialDesc, 10) || self.maxZoomLevel != null) output.encodeNullableSerializableElement(serialDesc, 10, IntSerializer, self.maxZoomLevel)
if (output.shouldEncodeElementDefault(serialDesc, 11) || self.initialBoundingBox != null) output.encodeNullableSerializableElement(serialDesc, 11, BoundingBox.Serializer, self.initialBoundingBox)
if (output.shouldEncodeElementDefault(serialDesc, 12) || self.maxBoundingBox != null) output.encodeNullableSerializableElement(serialDesc, 12, BoundingBox.Serializer, self.maxBoundingBox)
}
}
@nw3 object MapLayerSerializer : GeneratedSerializer<MapLayer> {


   /**
    * The serial name and element names here are what encoded data is matched against, so renaming
    * a property does not rename its key.
    */
   override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
       "de.talnolor.model.MapLayer",
       this,
      13).apply{
           // Element indices must stay in the same order as the constructor parameters, writeSelf
           // and the childSerializers array, because every one of them addresses fields by
           // position.
           addElement("id",false)//0
          addElement("url",true)//1
          addElement("hosts",true)//2
          addElement("label",true)//3
          addElement("iconKey",true)//4
          addElement("notice",true)//5
          addElement("showInitially",true)//6
          addElement("selectable",true)//7
          addElement("alpha",true)//8
          addElement("minZoomLevel",true)//9
          addElement("maxZoomLevel",true)//10
          addElement("initialBoundingBox",true)//11
          addElement("maxBoundingBox",true)//12

   }
override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

/**
 * This array follows descriptor order; only id is non-nullable, and the two booleans are plain
 * because they default to false rather than null.
 */
override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer, BooleanSerializer, IntSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable, BoundingBox.Serializer.nullable, BoundingBox.Serializer.nullable)

override fun deserialize(decoder: Decoder): MapLayer {
   val serialDesc = descriptor
   var id: String? = null
var showInitially: Boolean = false
var selectable: Boolean = false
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
   // Sequential mode reads every element in declaration order, so all 13 bits (0x1FFF) are marked
   // present up front and the missing-field check below always passes.
   bitMask0 = 0x1FFF
id = composite.decodeStringElement(serialDesc, 0);url = composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, url);hosts = composite.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, hosts);label = composite.decodeNullableSerializableElement(serialDesc, 3, StringSerializer, label);iconKey = composite.decodeNullableSerializableElement(serialDesc, 4, StringSerializer, iconKey);notice = composite.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, notice);showInitially = composite.decodeBooleanElement(serialDesc, 6);selectable = composite.decodeBooleanElement(serialDesc, 7);alpha = composite.decodeNullableSerializableElement(serialDesc, 8, IntSerializer, alpha);minZoomLevel = composite.decodeNullableSerializableElement(serialDesc, 9, IntSerializer, minZoomLevel);maxZoomLevel = composite.decodeNullableSerializableElement(serialDesc, 10, IntSerializer, maxZoomLevel);initialBoundingBox = composite.decodeNullableSerializableElement(serialDesc, 11, BoundingBox.Serializer, initialBoundingBox);maxBoundingBox = composite.decodeNullableSerializableElement(serialDesc, 12, BoundingBox.Serializer, maxBoundingBox);} else {
while (true){
val index = composite.decodeElementIndex(serialDesc);
// Index -1 marks the end of the structure; any index above 12 is not one of the 13 declared
// elements and throws rather than being skipped.
when(index){
-1 -> break
 0 -> {
    id = composite.decodeStringElement(serialDesc, 0)
       bitMask0 = bitMask0 or 1 }
1 -> {
    // Passing the current value in as the previous value lets a repeated key replace the earlier
    // one; a repeated key sets the same bit again with no error.
    url = composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, url)
       bitMask0 = bitMask0 or 2 }
2 -> {
    hosts = composite.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, hosts)
       bitMask0 = bitMask0 or 4 }
3 -> {
    label = composite.decodeNullableSerializableElement(serialDesc, 3, StringSerializer, label)
       bitMask0 = bitMask0 or 8 }
4 -> {
    iconKey = composite.decodeNullableSerializableElement(serialDesc, 4, StringSerializer, iconKey)
       bitMask0 = bitMask0 or 16 }
5 -> {
    notice = composite.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, notice)
       bitMask0 = bitMask0 or 32 }
6 -> {
    showInitially = composite.decodeBooleanElement(serialDesc, 6)
       bitMask0 = bitMask0 or 64 }
7 -> {
    selectable = composite.decodeBooleanElement(serialDesc, 7)
       bitMask0 = bitMask0 or 128 }
8 -> {
    alpha = composite.decodeNullableSerializableElement(serialDesc, 8, IntSerializer, alpha)
       bitMask0 = bitMask0 or 256 }
9 -> {
    minZoomLevel = composite.decodeNullableSerializableElement(serialDesc, 9, IntSerializer, minZoomLevel)
       bitMask0 = bitMask0 or 512 }
10 -> {
    maxZoomLevel = composite.decodeNullableSerializableElement(serialDesc, 10, IntSerializer, maxZoomLevel)
       bitMask0 = bitMask0 or 1024 }
11 -> {
    initialBoundingBox = composite.decodeNullableSerializableElement(serialDesc, 11, BoundingBox.Serializer, initialBoundingBox)
       bitMask0 = bitMask0 or 2048 }
12 -> {
    maxBoundingBox = composite.decodeNullableSerializableElement(serialDesc, 12, BoundingBox.Serializer, maxBoundingBox)
       bitMask0 = bitMask0 or 4096 }
  else -> throw UnknownFieldException(index)}}}
composite.endStructure(serialDesc);
// "id" is the only required element
if (0x1 and bitMask0 == 0) throwMissingFieldException(bitMask0, 1, serialDesc)
// The id!! cannot fail here, because the check above throws first whenever bit 0 was never set.
return MapLayer(id!!, url, hosts, label, iconKey, notice, showInitially, selectable, alpha, minZoomLevel, maxZoomLevel, initialBoundingBox, maxBoundingBox)}

override fun serialize(encoder: Encoder, value: MapLayer) {
val serialDesc = descriptor
val output = encoder.beginStructure(serialDesc)
MapLayer.writeSelf(value, output, serialDesc);
output.endStructure(serialDesc)}
}}
