/*
 * Describes an icon: image resources, plain and resolvable colours, a z-index, short and long
 * texts, a shape, an accessibility text and an image URL. The JSON form is handled by a
 * hand-written KSerializer whose descriptor lists 14 optional elements. Element positions are
 * shared by writeSelf, childSerializers, the serializers array and the bits of the seen mask, so
 * the four must stay aligned. On write, serialize opens the structure, writeSelf emits only
 * non-default fields, and the structure is closed. On read, deserialize collects values and a seen
 * mask, closes the structure, and hands both to the seen-bit constructor, which fills the
 * defaults, including resolvable colours rebuilt from plain ones.
 */
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.Serializable
import talnolor.ShapeType

/**
 * The three resolvable colours default to their plain colour wrapped with a null second argument,
 * and this default is evaluated only at construction; copy() passes the current values, so copying
 * with a new foregroundColor keeps the old foregroundRC unless foregroundRC is given too.
 */
@Serializable(with = Icon.IconSerializer::class)
public data class Icon(
  public val iconResource: String? = null,
  public val backgroundResource: String? = null,
  public val foregroundColor: Color? = null,
  public val backgroundColor: Color? = null,
  public val borderColor: Color? = null,
  public val foregroundRC: ResolvableColor? = foregroundColor?.let { ResolvableColor(it, null) },
  public val backgroundRC: ResolvableColor? = backgroundColor?.let { ResolvableColor(it, null) },
  public val borderRC: ResolvableColor? = borderColor?.let { ResolvableColor(it, null) },
  public val zIndex: Int = 0,
  public val shortText: String? = null,
  public val longText: String? = null,
  public val shape: ShapeType? = null,
  public val accessibilityText: String? = null,
  public val imageUrl: String? = null
) {
  /**
   * Used by the serializer: every field whose bit in [seen] is clear gets its default value.
   */
  public constructor(
    seen: Int,
    iconResource: String?,
    backgroundResource: String?,
    foregroundColor: Color?,
    backgroundColor: Color?,
    borderColor: Color?,
    foregroundRC: ResolvableColor?,
    backgroundRC: ResolvableColor?,
    borderRC: ResolvableColor?,
    zIndex: Int,
    shortText: String?,
    longText: String?,
    shape: ShapeType?,
    accessibilityText: String?,
    imageUrl: String?
  ) : this(
    if ((seen and 0x1) == 0) null else iconResource,
    if ((seen and 0x2) == 0) null else backgroundResource,
    if ((seen and 0x4) == 0) null else foregroundColor,
    if ((seen and 0x8) == 0) null else backgroundColor,
    if ((seen and 0x10) == 0) null else borderColor,
    if ((seen and 0x20) != 0) foregroundRC
        else foregroundColor.takeIf { (seen and 0x4) != 0 }?.let { ResolvableColor(it, null) },
    if ((seen and 0x40) != 0) backgroundRC
        else backgroundColor.takeIf { (seen and 0x8) != 0 }?.let { ResolvableColor(it, null) },
    if ((seen and 0x80) != 0) borderRC
        else borderColor.takeIf { (seen and 0x10) != 0 }?.let { ResolvableColor(it, null) },
    if ((seen and 0x100) == 0) 0 else zIndex,
    if ((seen and 0x200) == 0) null else shortText,
    if ((seen and 0x400) == 0) null else longText,
    if ((seen and 0x800) == 0) null else shape,
    if ((seen and 0x1000) == 0) null else accessibilityText,
    if ((seen and 0x2000) == 0) null else imageUrl
  )

  // Prints the serial name "Icon", so logs match the descriptor.
  override fun toString(): String =
      "Icon(iconResource=$iconResource, backgroundResource=$backgroundResource, " +
      "foregroundColor=$foregroundColor, backgroundColor=$backgroundColor, " +
      "borderColor=$borderColor, foregroundRC=$foregroundRC, backgroundRC=$backgroundRC, " +
      "borderRC=$borderRC, zIndex=$zIndex, shortText=$shortText, longText=$longText, " +
      "shape=$shape, accessibilityText=$accessibilityText, imageUrl=$imageUrl)"

  // Keys accepted on read under JsonNames aliases, such as "res", "fg", "z" or "sn", come from the
  // descriptor annotations; the property names stay the written keys.
  public companion object {
    /**
     * Indexed by element position; null entries are elements that use a fixed serializer directly,
     * so only indices 2, 3, 4 and 11 may be dereferenced with !!.
     */
    @Suppress("UNCHECKED_CAST")
    private val serializers: Array<KSerializer<Any>?> = arrayOf<KSerializer<*>?>(
      null,
      null,
      Color.Companion.serializer(),
      Color.Companion.serializer(),
      Color.Companion.serializer(),
      null,
      null,
      null,
      null,
      null,
      null,
      ShapeType.serializer(),
      null,
      null
    ) as Array<KSerializer<Any>?>

    /**
     * Writes elements by descriptor index into an already opened structure, so callers must wrap
     * it in beginStructure and endStructure on the same descriptor, as serialize does.
     */
    @JvmStatic
    public fun writeSelf(
      self: Icon,
      output: CompositeEncoder,
      serialDesc: SerialDescriptor
    ) {
      // Null fields are skipped unless the format asks for defaults, so decoding such output
      // relies on the absent-field defaults in the seen-bit constructor.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.iconResource != null) {
        // The nullable encode lets a null iconResource still be written when the format asks for
        // defaults.
        output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.iconResource)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.backgroundResource != null) {
        output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(),
            self.backgroundResource)
      }
      // serializers[2] is the Color serializer; its index must match descriptor element 2, or the
      // output would be read back with the wrong serializer.
      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.foregroundColor != null) {
        output.encodeNullableSerializableElement(serialDesc, 2, serializers[2]!!,
            self.foregroundColor)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 3) || self.backgroundColor != null) {
        output.encodeNullableSerializableElement(serialDesc, 3, serializers[3]!!,
            self.backgroundColor)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 4) || self.borderColor != null) {
        output.encodeNullableSerializableElement(serialDesc, 4, serializers[4]!!, self.borderColor)
      }
      // Rebuilt the same way the primary constructor and the seen-bit constructor derive it, so
      // the comparison below matches what a reader would reconstruct.
      val foregroundRCDefault = self.foregroundColor?.let{ ResolvableColor(it, null) }
      // Sent only when it differs from the value that would be rebuilt from foregroundColor on
      // decode; e.g. foregroundColor=C and foregroundRC=ResolvableColor(C, null) writes just
      // "foregroundColor", and the reader derives the same foregroundRC from it.
      if (output.shouldEncodeElementDefault(serialDesc, 5) || self.foregroundRC != foregroundRCDefault) {
        output.encodeNullableSerializableElement(serialDesc, 5,
            ResolvableColor.ResolvableColorSerializer, self.foregroundRC)
      }
      val backgroundRCDefault = self.backgroundColor?.let{ ResolvableColor(it, null) }
      // Same rule as the foreground pair: with backgroundColor null and backgroundRC null both
      // sides are null and nothing is written, but a backgroundRC set without a backgroundColor
      // differs from the null default and is written.
      if (output.shouldEncodeElementDefault(serialDesc, 6) || self.backgroundRC != backgroundRCDefault) {
        output.encodeNullableSerializableElement(serialDesc, 6,
            ResolvableColor.ResolvableColorSerializer, self.backgroundRC)
      }
      // With borderColor=C and borderRC=null the default is ResolvableColor(C, null), which
      // differs, so an explicit null is written to keep the reader from deriving a border
      // resolvable colour.
      val borderRCDefault = self.borderColor?.let{ ResolvableColor(it, null) }
      if (output.shouldEncodeElementDefault(serialDesc, 7) || self.borderRC != borderRCDefault) {
        output.encodeNullableSerializableElement(serialDesc, 7,
            ResolvableColor.ResolvableColorSerializer, self.borderRC)
      }
      // zIndex 0 is its default and is omitted, e.g. zIndex=3 is written, zIndex=0 is not.
      if (output.shouldEncodeElementDefault(serialDesc, 8) || self.zIndex != 0) {
        // zIndex is a plain Int, so it uses the primitive encoder instead of a nullable
        // serializable element.
        output.encodeIntElement(serialDesc, 8, self.zIndex)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 9) || self.shortText != null) {
        output.encodeNullableSerializableElement(serialDesc, 9, String.serializer(), self.shortText)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 10) || self.longText != null) {
        output.encodeNullableSerializableElement(serialDesc, 10, String.serializer(), self.longText)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 11) || self.shape != null) {
        // serializers[11] is the ShapeType serializer, at the index of the shape element.
        output.encodeNullableSerializableElement(serialDesc, 11, serializers[11]!!, self.shape)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 12) || self.accessibilityText != null) {
        output.encodeNullableSerializableElement(serialDesc, 12, String.serializer(),
            self.accessibilityText)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 13) || self.imageUrl != null) {
        output.encodeNullableSerializableElement(serialDesc, 13, String.serializer(), self.imageUrl)
      }
    }
  }

  // Registered on Icon through the Serializable annotation; the descriptor's serial name is the
  // class's full name, so formats that record type names use that string.
  public object IconSerializer : KSerializer<Icon> {
    // The JsonNames annotations of the elements are the keys accepted on read besides the property
    // names, e.g. "res", "fg", "z" or "sn".
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("de.talnolor.model.Icon") {
      // Element order here fixes the indices used by writeSelf, deserialize and the seen bits;
      // reordering or inserting an element shifts all of them.
      element("iconResource", childSerializers()[0].descriptor, annotations = listOf(JsonNames("res")), isOptional = true)
      element("backgroundResource", childSerializers()[1].descriptor, annotations = listOf(JsonNames("bres")), isOptional = true)
      element("foregroundColor", childSerializers()[2].descriptor, annotations = listOf(JsonNames("fg")), isOptional = true)
      element("backgroundColor", childSerializers()[3].descriptor, annotations = listOf(JsonNames("bg")), isOptional = true)
      element("borderColor", childSerializers()[4].descriptor, annotations = listOf(JsonNames("brd")), isOptional = true)
      // The three resolvable colour elements have no JsonNames alias and are read only under their
      // property names.
      element("foregroundRC", childSerializers()[5].descriptor, isOptional = true)
      element("backgroundRC", childSerializers()[6].descriptor, isOptional = true)
      element("borderRC", childSerializers()[7].descriptor, isOptional = true)
      // The only element whose descriptor is not nullable, matching the Int.serializer entry in
      // childSerializers.
      element("zIndex", childSerializers()[8].descriptor, annotations = listOf(JsonNames("z")), isOptional = true)
      element("shortText", childSerializers()[9].descriptor, annotations = listOf(JsonNames("sn")), isOptional = true)
      element("longText", childSerializers()[10].descriptor, annotations = listOf(JsonNames("ln")), isOptional = true)
      element("shape", childSerializers()[11].descriptor, isOptional = true)
      element("accessibilityText", childSerializers()[12].descriptor, isOptional = true)
      element("imageUrl", childSerializers()[13].descriptor, isOptional = true)
    }

    /**
     * Positions must match the descriptor; zIndex is the only non-nullable entry because it is a
     * plain Int defaulting to 0.
     */
    fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      String.serializer().nullable,
      serializers[2]!!.nullable,
      serializers[3]!!.nullable,
      serializers[4]!!.nullable,
      ResolvableColor.ResolvableColorSerializer.nullable,
      ResolvableColor.ResolvableColorSerializer.nullable,
      ResolvableColor.ResolvableColorSerializer.nullable,
      Int.serializer(),
      String.serializer().nullable,
      String.serializer().nullable,
      serializers[11]!!.nullable,
      String.serializer().nullable,
      String.serializer().nullable
    )

    /**
     * writeSelf is shared so the field order and default-skipping rules live in one place between
     * begin and end of the structure.
     */
    override fun serialize(encoder: Encoder, `value`: Icon) {
      // The descriptor is read once so begin, writeSelf and end all use the same instance.
      val serialDesc = descriptor
      val output = encoder.beginStructure(serialDesc)
      writeSelf(value, output, serialDesc)
      output.endStructure(serialDesc)
    }

    /**
     * Reads either every element in order or keyed elements in any order, then defers defaulting
     * to the seen-bit constructor rather than applying defaults here.
     */
    override fun deserialize(decoder: Decoder): Icon {
      val serialDesc = descriptor
      val input = decoder.beginStructure(serialDesc)
      // One bit per element index: bit n is set when element n was read, e.g. zIndex (index 8)
      // sets 0x100.
      var seen = 0
      // These starting values are never relied on as defaults; for any element not read, the
      // constructor ignores the local because its seen bit is clear.
      var iconResource: String? = null
      var backgroundResource: String? = null
      var foregroundColor: Color? = null
      var backgroundColor: Color? = null
      var borderColor: Color? = null
      var foregroundRC: ResolvableColor? = null
      var backgroundRC: ResolvableColor? = null
      var borderRC: ResolvableColor? = null
      var zIndex = 0
      var shortText: String? = null
      var longText: String? = null
      var shape: ShapeType? = null
      var accessibilityText: String? = null
      var imageUrl: String? = null
      // In sequential mode every element is present in order, so all 14 bits are set at once
      // (0x3fff) and no defaults apply.
      if (input.decodeSequentially()) {
        iconResource = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), null)
        backgroundResource = input.decodeNullableSerializableElement(serialDesc, 1,
            String.serializer(), null)
        // The casts are needed because the serializers array is typed as KSerializer of Any.
        foregroundColor = input.decodeNullableSerializableElement(serialDesc, 2,
            serializers[2]!!, null) as Color?
        backgroundColor = input.decodeNullableSerializableElement(serialDesc, 3,
            serializers[3]!!, null) as Color?
        borderColor = input.decodeNullableSerializableElement(serialDesc, 4,
            serializers[4]!!, null) as Color?
        foregroundRC = input.decodeNullableSerializableElement(serialDesc, 5,
            ResolvableColor.ResolvableColorSerializer, null)
        backgroundRC = input.decodeNullableSerializableElement(serialDesc, 6,
            ResolvableColor.ResolvableColorSerializer, null)
        borderRC = input.decodeNullableSerializableElement(serialDesc, 7,
            ResolvableColor.ResolvableColorSerializer, null)
        // Sequential input carries zIndex like every other element, so it is read unconditionally
        // here.
        zIndex = input.decodeIntElement(serialDesc, 8)
        shortText = input.decodeNullableSerializableElement(serialDesc, 9, String.serializer(), null)
        longText = input.decodeNullableSerializableElement(serialDesc, 10, String.serializer(), null)
        shape = input.decodeNullableSerializableElement(serialDesc, 11,
            serializers[11]!!, null) as ShapeType?
        accessibilityText = input.decodeNullableSerializableElement(serialDesc, 12,
            String.serializer(), null)
        imageUrl = input.decodeNullableSerializableElement(serialDesc, 13, String.serializer(), null)
        seen = 0x3fff
      } else {
        // Keyed mode: elements come in any order, some may be missing, and the loop stops at
        // DECODE_DONE.
        var decoding = true
        while (decoding) {
          // The index refers to the descriptor's element positions; an index outside 0 to 13
          // reaches the else branch and fails with a SerializationException.
          when (val index = input.decodeElementIndex(serialDesc)) {
            CompositeDecoder.DECODE_DONE -> decoding = false

            0 -> {
              // Passing the previous value lets a repeated key be merged or overwritten by the
              // decoder rather than dropped.
              iconResource = input.decodeNullableSerializableElement(serialDesc, 0,
                  String.serializer(), iconResource)
              seen = seen or 0x1
            }

            1 -> {
              backgroundResource = input.decodeNullableSerializableElement(serialDesc, 1,
                  String.serializer(), backgroundResource)
              seen = seen or 0x2
            }

            // A present colour sets bit 0x4 even if its value is null, so the constructor keeps
            // that null instead of the default, and no foregroundRC is derived from it.
            2 -> {
              foregroundColor = input.decodeNullableSerializableElement(serialDesc, 2,
                  serializers[2]!!, foregroundColor) as Color?
              seen = seen or 0x4
            }

            3 -> {
              backgroundColor = input.decodeNullableSerializableElement(serialDesc, 3,
                  serializers[3]!!, backgroundColor) as Color?
              seen = seen or 0x8
            }

            4 -> {
              borderColor = input.decodeNullableSerializableElement(serialDesc, 4,
                  serializers[4]!!, borderColor) as Color?
              seen = seen or 0x10
            }

            // Reading foregroundRC sets bit 0x20, which makes the constructor keep it even when it
            // is null; for example, an input holding fg=C and foregroundRC=null yields
            // foregroundRC null, while fg=C alone yields ResolvableColor(C, null).
            5 -> {
              foregroundRC = input.decodeNullableSerializableElement(serialDesc, 5,
                  ResolvableColor.ResolvableColorSerializer, foregroundRC)
              seen = seen or 0x20
            }

            6 -> {
              backgroundRC = input.decodeNullableSerializableElement(serialDesc, 6,
                  ResolvableColor.ResolvableColorSerializer, backgroundRC)
              seen = seen or 0x40
            }

            7 -> {
              borderRC = input.decodeNullableSerializableElement(serialDesc, 7,
                  ResolvableColor.ResolvableColorSerializer, borderRC)
              seen = seen or 0x80
            }

            8 -> {
              // Decoded as a non-null Int; a null in the input for zIndex is left to the decoder
              // to reject.
              zIndex = input.decodeIntElement(serialDesc, 8)
              seen = seen or 0x100
            }

            9 -> {
              shortText = input.decodeNullableSerializableElement(serialDesc, 9, String.serializer(),
                  shortText)
              seen = seen or 0x200
            }

            10 -> {
              longText = input.decodeNullableSerializableElement(serialDesc, 10, String.serializer(),
                  longText)
              seen = seen or 0x400
            }

            // The shape is read with the ShapeType serializer from serializers[11] and cast back
            // from Any.
            11 -> {
              shape = input.decodeNullableSerializableElement(serialDesc, 11, serializers[11]!!,
                  shape) as ShapeType?
              seen = seen or 0x800
            }

            12 -> {
              accessibilityText = input.decodeNullableSerializableElement(serialDesc, 12,
                  String.serializer(), accessibilityText)
              seen = seen or 0x1000
            }

            13 -> {
              imageUrl = input.decodeNullableSerializableElement(serialDesc, 13, String.serializer(),
                  imageUrl)
              seen = seen or 0x2000
            }

            else -> throw SerializationException("An unknown field for index ${index}")
          }
        }
      }
      // endStructure must run before constructing the result so the decoder consumes the closing
      // of the structure even when the last fields were defaults.
      input.endStructure(serialDesc)
      // The seen mask decides each field's value; for example, an input with only "fg" and "z"
      // gives seen 0x104, so foregroundColor and zIndex are kept, foregroundRC is derived from the
      // colour, and every other field takes its default.
      return Icon(seen, iconResource, backgroundResource, foregroundColor, backgroundColor,
          borderColor, foregroundRC, backgroundRC, borderRC, zIndex, shortText, longText, shape,
          accessibilityText, imageUrl)
    }
  }
}
