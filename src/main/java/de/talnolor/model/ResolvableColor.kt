/*
 * Holds a color plus an optional dark-mode variant and picks one of them from a
 * LocalizedResourceResolver's dark-mode flag. It is serialized under the names "default" and
 * "darkMode" by a hand-written serializer. Both writeSelf and deserialize take their Color
 * serializers from the shared companion array.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import de.talnolor.utils.LazyTextStyle
import talnolor.LocalizedResourceResolver
import kotlinx.serialization.Serializable

@Serializable(with = ResolvableColor.ResolvableColorSerializer::class)
data class ResolvableColor(
    val defaultColor: Color,
    private val darkModeColor: Color? = null
){

    /**
     * Example: with darkModeColor null, defaultColor is returned even when useDarkMode is true.
     */
    fun resolveColor(settingsResolver:LocalizedResourceResolver):Color = when {
        darkModeColor != null && settingsResolver.useDarkMode -> darkModeColor
        else -> defaultColor
    }


   /**
    * The first argument falls back to defaultColor's argb when there is no dark-mode color.
    */
   fun toTextStyleColor() = LazyTextStyle.Color(
     (darkModeColor ?: defaultColor).argb,
     defaultColor.argb
  )
/**
 * Index 0 serves "default" and index 1 serves "darkMode"; childSerializers wraps index 1 as
 * nullable.
 */
companion object{@JvmField val serializers:Array<KSerializer<Color>> = arrayOf(Color.serializer(),Color.serializer())

// Returns null whenever defaultColor is null, and any darkModeColor given is then discarded.
fun of(defaultColor: Color?,darkModeColor:Color?):ResolvableColor? {
               if(defaultColor!=null){

         return ResolvableColor(defaultColor,darkModeColor)
            } else return null }
 @JvmField val DEFAULT = ResolvableColor(Color.DEFAULT, null)

@JvmStatic
fun writeSelf(self: ResolvableColor, output: CompositeEncoder, serialDesc: SerialDescriptor){
   val ser = Companion.serializers;
   output.encodeSerializableElement(serialDesc, 0, ser[0], self.defaultColor)
// darkModeColor is omitted when null, unless the format asks for defaults.
if (output.shouldEncodeElementDefault(serialDesc, 1) || self.darkModeColor != null) output.encodeNullableSerializableElement(serialDesc, 1, ser[1], self.darkModeColor)
}
} object ResolvableColorSerializer : KSerializer<ResolvableColor> {


   /**
    * The serial names "default" and "darkMode" differ from the property names, so input must use
    * these keys.
    */
   override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.ResolvableColor") {
           element("default", childSerializers()[0].descriptor)
           element("darkMode", childSerializers()[1].descriptor, isOptional = true)
       }
fun childSerializers(): Array<KSerializer<*>> = arrayOf(serializers[0], serializers[1].nullable)

override fun deserialize(decoder: Decoder): ResolvableColor {
   val serialDesc = descriptor
   var defaultColor: Color? = null
var darkModeColor: Color? = null
var bitMask0: Int = 0
val composite = decoder.beginStructure(serialDesc)
if (composite.decodeSequentially()){
   // 0x3 marks both elements as present, because sequential decoding supplies them in order.
   bitMask0 = 0x3
defaultColor = composite.decodeSerializableElement(serialDesc, 0, serializers[0], defaultColor);darkModeColor = composite.decodeNullableSerializableElement(serialDesc, 1, serializers[1], darkModeColor);} else {
while (true){
val index = composite.decodeElementIndex(serialDesc);
when(index){
-1 -> break
 0 -> {
    defaultColor = composite.decodeSerializableElement(serialDesc, 0, serializers[0], defaultColor)
       bitMask0 = bitMask0 or 1 }
1 -> {
    darkModeColor = composite.decodeNullableSerializableElement(serialDesc, 1, serializers[1], darkModeColor)
       bitMask0 = bitMask0 or 2 }
  else -> throw SerializationException("An unknown field for index ${index}")}}}
composite.endStructure(serialDesc);
// "default" is the only required element
if (0x1 and bitMask0 == 0) throwMissingFieldException(bitMask0, 1, serialDesc)
// defaultColor is non-null here because the check above throws when bit 0 is unset.
return ResolvableColor(defaultColor!!, darkModeColor)}

override fun serialize(encoder: Encoder, value: ResolvableColor) {
val serialDesc = descriptor
val output = encoder.beginStructure(serialDesc)
ResolvableColor.writeSelf(value, output, serialDesc);
output.endStructure(serialDesc)}
}}
