/*
 * Holds optional vehicle offer properties and converts them to and from kotlinx.serialization
 * structures. Encoding goes through TierOfferPropertiesSerializer.serialize, which opens a
 * structure and hands each field to TierOfferProperties.writeSelf. Decoding reads elements by
 * index into locals and records which ones appeared in a bit mask. It then builds the object
 * through the constructor that takes the mask. Element indices 0 to 11 are shared by the
 * descriptor, childSerializers, writeSelf and deserialize, and bit n of the mask stands for index
 * n, so adding or reordering a field means changing all four together.
 */
package talnolor


import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder

/**
 * Every property is nullable, so a null can mean either that the key was absent or that an
 * explicit null was sent; serviceAreaFilter overrides a member of FeatureProperties.
 */
@RepositoryType
data class TierOfferProperties(
  val licensePlate: String? = null,
  val batteryLevel: Int? = null,
  val maxSpeed: Double? = null,
  // these defaults always evaluate to null
  val currency: String? = if ((0xfff and 0x8) != 0) null else "EUR",
  val rentalStartPrice: Int? = if ((0xfff and 0x10) != 0) null else 200,
  val rentalRunningPricePerMinute: Int? = if ((0xfff and 0x20) != 0) null else 30,
  val rentalPausedPricePerMinute: Int? = null,
  val feeOutsideOfBusinessArea: Int? = null,
  val vehicleType: String? = null,
  val hasHelmet: Boolean? = null,
  val hasHelmetBox: Boolean? = null,
  override val serviceAreaFilter: String? = if ((0xfff and 0x800) != 0) null else "eyJmb3JtYXQiOiIxIiwiY29uZmlndXJhdGlvbiI6IjEiLCJwcmVkaWNhdGUiOnsicHJvcGVydHkiOiJDTE9ORURfU0VSVklDRV9BUkVBX0lOVEVSTkFMX0lEIiwiaW4iOlsidGllcjpCT05OX0VfU0NPT1RFUl9QQVJLSU5HX0FOWVdIRVJFIl19fQ=="
) : FeatureProperties() {

  // fields whose bit is not set in [seen] were absent from the input and stay null
  constructor(
    seen: Int,
    licensePlate: String?,
    batteryLevel: Int?,
    maxSpeed: Double?,
    currency: String?,
    rentalStartPrice: Int?,
    rentalRunningPricePerMinute: Int?,
    rentalPausedPricePerMinute: Int?,
    feeOutsideOfBusinessArea: Int?,
    vehicleType: String?,
    hasHelmet: Boolean?,
    hasHelmetBox: Boolean?,
    serviceAreaFilter: String?
  ) : this(
    if ((seen and 0x1) == 0) null else licensePlate,
    if ((seen and 0x2) == 0) null else batteryLevel,
    if ((seen and 0x4) == 0) null else maxSpeed,
    if ((seen and 0x8) == 0) null else currency,
    if ((seen and 0x10) == 0) null else rentalStartPrice,
    if ((seen and 0x20) == 0) null else rentalRunningPricePerMinute,
    if ((seen and 0x40) == 0) null else rentalPausedPricePerMinute,
    if ((seen and 0x80) == 0) null else feeOutsideOfBusinessArea,
    if ((seen and 0x100) == 0) null else vehicleType,
    if ((seen and 0x200) == 0) null else hasHelmet,
    if ((seen and 0x400) == 0) null else hasHelmetBox,
    if ((seen and 0x800) == 0) null else serviceAreaFilter
  )

  companion object {
    // Returns the TierOfferPropertiesSerializer object itself, so every call yields the same
    // instance.
    fun serializer(): KSerializer<TierOfferProperties> {
      return TierOfferPropertiesSerializer
    }

    // writes every field that is non-null or that the encoder wants written anyway
    @JvmStatic
    fun writeSelf(self: TierOfferProperties, output: CompositeEncoder, descriptor: TypeInfo3) {
      // Index 0 must be licensePlate's position in the descriptor. A null field is skipped unless
      // shouldEncodeElementDefault is true, and in that case an explicit null is written. For
      // example, licensePlate = null with that check false writes nothing for index 0.
      if (output.shouldEncodeElementDefault(descriptor, 0) || self.licensePlate != null) {
        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, self.licensePlate)
      }
      if (output.shouldEncodeElementDefault(descriptor, 1) || self.batteryLevel != null) {
        output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), self.batteryLevel)
      }
      if (output.shouldEncodeElementDefault(descriptor, 2) || self.maxSpeed != null) {
        output.encodeNullableSerializableElement(descriptor, 2, Double.serializer(), self.maxSpeed)
      }
      // Each later block follows the same rule; the index and serializer must match the descriptor
      // entry and childSerializers slot of the same position, here 3 and a String serializer for
      // currency.
      if (output.shouldEncodeElementDefault(descriptor, 3) || self.currency != null) {
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, self.currency)
      }
      if (output.shouldEncodeElementDefault(descriptor, 4) || self.rentalStartPrice != null) {
        output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), self.rentalStartPrice)
      }
      if (output.shouldEncodeElementDefault(descriptor, 5) || self.rentalRunningPricePerMinute != null) {
        output.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), self.rentalRunningPricePerMinute)
      }
      if (output.shouldEncodeElementDefault(descriptor, 6) || self.rentalPausedPricePerMinute != null) {
        output.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), self.rentalPausedPricePerMinute)
      }
      if (output.shouldEncodeElementDefault(descriptor, 7) || self.feeOutsideOfBusinessArea != null) {
        output.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), self.feeOutsideOfBusinessArea)
      }
      if (output.shouldEncodeElementDefault(descriptor, 8) || self.vehicleType != null) {
        output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, self.vehicleType)
      }
      if (output.shouldEncodeElementDefault(descriptor, 9) || self.hasHelmet != null) {
        output.encodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), self.hasHelmet)
      }
      if (output.shouldEncodeElementDefault(descriptor, 10) || self.hasHelmetBox != null) {
        output.encodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), self.hasHelmetBox)
      }
      // serviceAreaFilter is index 11, the last of the twelve elements the descriptor declares.
      if (output.shouldEncodeElementDefault(descriptor, 11) || self.serviceAreaFilter != null) {
        output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, self.serviceAreaFilter)
      }
    }
  }
}

@SerializerAnnotation
internal object TierOfferPropertiesSerializer : GenericSerializer<TierOfferProperties> {
  /**
   * The serial name differs from the Kotlin package talnolor, so formats see this name and not the
   * class name. The count 12 must equal the number of addElement calls. Marking every element
   * optional lets input omit any key, and deserialize tracks such gaps through its mask.
   */
  override val descriptor: TypeInfo3 = PluginGeneratedSerialDescriptor("de.talnolor.spf.service.TierOfferProperties", TierOfferPropertiesSerializer, 12).apply {
    addElement("licensePlate", isOptional = true)
    addElement("batteryLevel", isOptional = true)
    addElement("maxSpeed", isOptional = true)
    addElement("currency", isOptional = true)
    addElement("rentalStartPrice", isOptional = true)
    addElement("rentalRunningPricePerMinute", isOptional = true)
    addElement("rentalPausedPricePerMinute", isOptional = true)
    addElement("feeOutsideOfBusinessArea", isOptional = true)
    addElement("vehicleType", isOptional = true)
    addElement("hasHelmet", isOptional = true)
    addElement("hasHelmetBox", isOptional = true)
    addElement("serviceAreaFilter", isOptional = true)
  }

  /**
   * The order matches the descriptor indices. Each serializer is nullable because every element
   * may carry an explicit null.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      StringSerializer.nullable,
      Int.serializer().nullable,
      Double.serializer().nullable,
      StringSerializer.nullable,
      Int.serializer().nullable,
      Int.serializer().nullable,
      Int.serializer().nullable,
      Int.serializer().nullable,
      StringSerializer.nullable,
      Boolean.serializer().nullable,
      Boolean.serializer().nullable,
      StringSerializer.nullable
    )
  }

  /**
   * beginStructure must come before writeSelf and endStructure after it, because elements are
   * written only inside an open structure.
   */
  override fun serialize(encoder: Encoder2, value: TierOfferProperties) {
    val output = encoder.beginStructure(descriptor)
    TierOfferProperties.writeSelf(value, output, descriptor)
    output.endStructure(descriptor)
  }

  /**
   * The locals start as null, so a field missing from the input stays null.
   */
  override fun deserialize(decoder: Decoder): TierOfferProperties {
    var licensePlate: String? = null
    var batteryLevel: Int? = null
    var maxSpeed: Double? = null
    var currency: String? = null
    var rentalStartPrice: Int? = null
    var rentalRunningPricePerMinute: Int? = null
    var rentalPausedPricePerMinute: Int? = null
    var feeOutsideOfBusinessArea: Int? = null
    var vehicleType: String? = null
    var hasHelmet: Boolean? = null
    var hasHelmetBox: Boolean? = null
    var serviceAreaFilter: String? = null

    // This becomes the presence mask for the mask-taking constructor. Both branches assign it
    // before it is read.
    var temp: Int

    val composite = decoder.beginStructure(descriptor)
    // When the format decodes sequentially, elements arrive in index order with none missing. Each
    // one is read exactly once, and no index loop is needed.
    if (composite.decodeSequentially()) {
      licensePlate = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
      batteryLevel = composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), batteryLevel)
      maxSpeed = composite.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), maxSpeed)
      currency = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, currency)
      rentalStartPrice = composite.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), rentalStartPrice)
      rentalRunningPricePerMinute = composite.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), rentalRunningPricePerMinute)
      rentalPausedPricePerMinute = composite.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), rentalPausedPricePerMinute)
      feeOutsideOfBusinessArea = composite.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), feeOutsideOfBusinessArea)
      vehicleType = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, vehicleType)
      hasHelmet = composite.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), hasHelmet)
      hasHelmetBox = composite.decodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), hasHelmetBox)
      serviceAreaFilter = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, serviceAreaFilter)
      // 0xFFF sets bits 0 to 11, marking all twelve fields as present.
      temp = 0xFFF
    } else {
      // Bit n is set when index n is read. For example, an input holding only batteryLevel and
      // vehicleType gives 2 or 256 = 258.
      var bitMask0 = 0
      var decoding = true

      // The loop runs until decodeElementIndex returns -1. Any index outside 0 to 11 throws
      // UnknownFieldException, so unexpected keys end decoding with an error rather than being
      // skipped.
      while (decoding) {
        when (val index = composite.decodeElementIndex(descriptor)) {
          0 -> {
            // The current local is passed as the previous value and the returned value is assigned
            // back, so a key that appears twice leaves the later decoded value.
            licensePlate = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, licensePlate)
            // The bit is set even when the decoded value is null, so an explicit null and a
            // missing key are told apart only by the mask.
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            batteryLevel = composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), batteryLevel)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            maxSpeed = composite.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), maxSpeed)
            bitMask0 = bitMask0 or 4
          }
          3 -> {
            currency = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, currency)
            bitMask0 = bitMask0 or 8
          }
          4 -> {
            rentalStartPrice = composite.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), rentalStartPrice)
            bitMask0 = bitMask0 or 16
          }
          5 -> {
            rentalRunningPricePerMinute = composite.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), rentalRunningPricePerMinute)
            bitMask0 = bitMask0 or 32
          }
          6 -> {
            rentalPausedPricePerMinute = composite.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), rentalPausedPricePerMinute)
            bitMask0 = bitMask0 or 64
          }
          7 -> {
            feeOutsideOfBusinessArea = composite.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), feeOutsideOfBusinessArea)
            bitMask0 = bitMask0 or 128
          }
          8 -> {
            vehicleType = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, vehicleType)
            bitMask0 = bitMask0 or 256
          }
          9 -> {
            hasHelmet = composite.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), hasHelmet)
            bitMask0 = bitMask0 or 512
          }
          10 -> {
            hasHelmetBox = composite.decodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), hasHelmetBox)
            bitMask0 = bitMask0 or 1024
          }
          11 -> {
            serviceAreaFilter = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, serviceAreaFilter)
            bitMask0 = bitMask0 or 2048
          }
          -1 -> decoding = false

          else -> throw UnknownFieldException(index)
        }
      }

      // In this branch the mask holds only the bits of keys that actually appeared.
      temp = bitMask0
    }

    val bitMask2 = temp
    // endStructure must follow the last element read from this structure.
    composite.endStructure(descriptor)
    // The mask-taking constructor nulls every field whose bit is clear. With mask 258, only
    // batteryLevel and vehicleType keep their decoded values. Every primary-constructor default is
    // null, so a cleared field ends up the same as an omitted argument.
    return TierOfferProperties(
      bitMask2,
      licensePlate,
      batteryLevel,
      maxSpeed,
      currency,
      rentalStartPrice,
      rentalRunningPricePerMinute,
      rentalPausedPricePerMinute,
      feeOutsideOfBusinessArea,
      vehicleType,
      hasHelmet,
      hasHelmetBox,
      serviceAreaFilter
    )
  }

  /**
   * TierOfferProperties has no type parameters, so no type-argument serializers are supplied.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return EmptySerializers
  }
}
