/*
 * Holds one tariff product: identifiers, validity start, tariff zones, start, via and destination
 * locations, price, currency, a flat-fare flag and related strings. The nested Serializer converts
 * it to and from an encoded form. Deserializing records which of the 18 properties were read in a
 * bit mask and passes that mask to a mask-taking constructor, which gives every unread property
 * the same default the primary constructor declares. Serializing goes through writeSelf, which
 * skips a property equal to that default unless output.U asks for it, so an omitted property
 * decodes back to its default. Property indices 0 to 17 tie together the descriptor order,
 * childSerializers, the mask bits, the when branches and writeSelf, so a change to one must be
 * matched in all of them.
 */
package de.talnolor.data

import de.talnolor.model.Location3
import talnolor.DateSerializer
import talnolor.Library
import talnolor.RequiredLibrarySerializerProvider
import talnolor.TariffZoneIdentifiersSerializerProvider
import talnolor.afd
import talnolor.ba9
import talnolor.em3
import talnolor.gdg
import talnolor.l56
import talnolor.maf
import talnolor.nw3
import talnolor.pp4
import talnolor.rhi
import talnolor.to8
import talnolor.tz1
import talnolor.uz1
import talnolor.wed
import talnolor.x09
import talnolor.xe9
import talnolor.xl0
import talnolor.z9f
import talnolor.zq0
import java.util.Date

/**
 * Only requiredLibrary has no default, so a caller must pass it, though it may be null. quantity
 * defaults to 1 rather than 0, and each instance gets its own new empty mutable list for
 * tariffZoneIdentifiers.
 */
@maf
data class TariffProductDataModel(
  val requiredLibrary: Library?,
  val quantity: Int = 1,
  val productOwnerIdentifier: String? = null,
  val productIdentifier: String? = null,
  val validityBegin: Date? = null,
  val tariffLevelIdentifier: String? = null,
  val comfortLevelIdentifier: String? = null,
  val customerTypeIdentifier: String? = null,
  val tariffZoneIdentifiers: List<String>? = mutableListOf(),
  val startLocation: Location3? = null,
  val viaLocation: Location3? = null,
  val destinationLocation: Location3? = null,
  val price: Int = 0,
  val currency: String? = null,
  val isFlatFare: Boolean = false,
  val path: String? = null,
  val reconstructionKey: String? = null,
  val service: String? = null,
) {
  // Used by the serializer: each bit of seen0 marks a property present in the input,
  // properties without their bit take their default value.
  constructor(
    seen0: Int,
    requiredLibrary: Library?,
    quantity: Int,
    productOwnerIdentifier: String?,
    productIdentifier: String?,
    validityBegin: Date?,
    tariffLevelIdentifier: String?,
    comfortLevelIdentifier: String?,
    customerTypeIdentifier: String?,
    tariffZoneIdentifiers: List<String>?,
    startLocation: Location3?,
    viaLocation: Location3?,
    destinationLocation: Location3?,
    price: Int,
    currency: String?,
    isFlatFare: Boolean,
    path: String?,
    reconstructionKey: String?,
    service: String?,
  ) : this(
    requiredLibrary = run {
      // requiredLibrary has no default and must be present
      if (1 != (seen0 and 1)) {
        // Bit n of seen0 stands for the property at index n; for example, 0x1000 = 1 shl 12 is
        // price. This call runs when bit 0 is clear and gets the mask, the required bit 1 and the
        // descriptor. If the call returns, the argument value is still used below.
        wed.c(seen0, 1, Serializer.descriptor)
      }
      requiredLibrary
    },
    quantity = if ((seen0 and 0x2) == 0) 1 else quantity,
    productOwnerIdentifier = if ((seen0 and 0x4) == 0) null else productOwnerIdentifier,
    productIdentifier = if ((seen0 and 0x8) == 0) null else productIdentifier,
    validityBegin = if ((seen0 and 0x10) == 0) null else validityBegin,
    tariffLevelIdentifier = if ((seen0 and 0x20) == 0) null else tariffLevelIdentifier,
    comfortLevelIdentifier = if ((seen0 and 0x40) == 0) null else comfortLevelIdentifier,
    customerTypeIdentifier = if ((seen0 and 0x80) == 0) null else customerTypeIdentifier,
    tariffZoneIdentifiers = if ((seen0 and 0x100) == 0) mutableListOf() else tariffZoneIdentifiers,
    startLocation = if ((seen0 and 0x200) == 0) null else startLocation,
    viaLocation = if ((seen0 and 0x400) == 0) null else viaLocation,
    destinationLocation = if ((seen0 and 0x800) == 0) null else destinationLocation,
    price = if ((seen0 and 0x1000) == 0) 0 else price,
    currency = if ((seen0 and 0x2000) == 0) null else currency,
    isFlatFare = if ((seen0 and 0x4000) == 0) false else isFlatFare,
    path = if ((seen0 and 0x8000) == 0) null else path,
    reconstructionKey = if ((seen0 and 0x10000) == 0) null else reconstructionKey,
    service = if ((seen0 and 0x20000) == 0) null else service,
  )

  /**
   * Delegates by position to the primary constructor, so quantity becomes 0 rather than the
   * default 1, and requiredLibrary and productOwnerIdentifier are null. Because 0 differs from 1,
   * writeSelf always writes quantity for instances built here.
   */
  constructor(productIdentifier: String?) : this(null, 0, null, productIdentifier)

  /**
   * Turns a decoder's input into a TariffProductDataModel and an instance into an encoder's
   * output. It describes the 18 properties through descriptor and the per-index child serializers.
   */
  @nw3
  object Serializer : l56<TariffProductDataModel> {
    // Names are registered in property order, so each name's position is the index used by
    // deserialize, writeSelf and the mask bits. The flag given to m is false only for
    // requiredLibrary, the one property without a default.
    override val descriptor: z9f = afd("de.talnolor.data.TariffProductDataModel", this, 18).apply {
      m("requiredLibrary", false)
      m("quantity", true)
      m("productOwnerIdentifier", true)
      m("productIdentifier", true)
      m("validityBegin", true)
      m("tariffLevelIdentifier", true)
      m("comfortLevelIdentifier", true)
      m("customerTypeIdentifier", true)
      m("tariffZoneIdentifiers", true)
      m("startLocation", true)
      m("viaLocation", true)
      m("destinationLocation", true)
      m("price", true)
      m("currency", true)
      m("isFlatFare", true)
      m("path", true)
      m("reconstructionKey", true)
      m("service", true)
    }
    // Returns one entry per index, in descriptor order. Indices 1 and 12 are the Int properties
    // quantity and price and use to8.a, and index 14 is the Boolean isFlatFare and uses xl0.a.
    // Every nullable property is wrapped by zq0.c, and indices 0 and 8 take their inner serializer
    // from the lazy serializers array.
    override fun childSerializers(): Array<x09<*>> {
      val tmpSerializers = serializers
      return arrayOf<x09<*>>(
        zq0.c(tmpSerializers[0]!!.value),
        to8.a,
        zq0.c(gdg.a),
        zq0.c(gdg.a),
        zq0.c(DateSerializer),
        zq0.c(gdg.a),
        zq0.c(gdg.a),
        zq0.c(gdg.a),
        zq0.c(tmpSerializers[8]!!.value),
        zq0.c(Location3.Serializer),
        zq0.c(Location3.Serializer),
        zq0.c(Location3.Serializer),
        to8.a,
        zq0.c(gdg.a),
        xl0.a,
        zq0.c(gdg.a),
        zq0.c(gdg.a),
        zq0.c(gdg.a)
      )
    }

    // Fills 18 locals from the input together with a mask of the indices that were read, then
    // builds the result through the mask-taking constructor so that absent properties get their
    // defaults.
    override fun deserialize(decoder: em3): TariffProductDataModel {
      val serialDesc: z9f = descriptor
      val input: tz1 = decoder.b(serialDesc)
      val tmpSerializers = serializers
      var bitMask0: Int
      var requiredLibrary: Library?
      var quantity: Int
      var productOwnerIdentifier: String?
      var productIdentifier: String?
      var validityBegin: Date?
      var tariffLevelIdentifier: String?
      var comfortLevelIdentifier: String?
      var customerTypeIdentifier: String?
      var tariffZoneIdentifiers: List<String>?
      var startLocation: Location3?
      var viaLocation: Location3?
      var destinationLocation: Location3?
      var price: Int
      var currency: String?
      var isFlatFare: Boolean
      var path: String?
      var reconstructionKey: String?
      var service: String?
      if (input.y()) {
        // When input.y() is true, every property is read once in index order with null as the
        // previous value. The mask becomes 262143, which is 2 to the 18th minus 1, so all 18 bits
        // are set and the constructor keeps every value read.
        requiredLibrary = input.i0(serialDesc, 0, tmpSerializers[0]!!.value, null) as Library?
        quantity = input.G(serialDesc, 1)
        val stringSerializer = gdg.a
        productOwnerIdentifier = input.i0(serialDesc, 2, stringSerializer, null) as String?
        productIdentifier = input.i0(serialDesc, 3, stringSerializer, null) as String?
        validityBegin = input.i0(serialDesc, 4, DateSerializer, null) as Date?
        tariffLevelIdentifier = input.i0(serialDesc, 5, stringSerializer, null) as String?
        comfortLevelIdentifier = input.i0(serialDesc, 6, stringSerializer, null) as String?
        customerTypeIdentifier = input.i0(serialDesc, 7, stringSerializer, null) as String?
        tariffZoneIdentifiers = input.i0(serialDesc, 8, tmpSerializers[8]!!.value, null) as List<String>?
        startLocation = input.i0(serialDesc, 9, Location3.Serializer, null) as Location3?
        viaLocation = input.i0(serialDesc, 10, Location3.Serializer, null) as Location3?
        destinationLocation = input.i0(serialDesc, 11, Location3.Serializer, null) as Location3?
        price = input.G(serialDesc, 12)
        currency = input.i0(serialDesc, 13, stringSerializer, null) as String?
        isFlatFare = input.e(serialDesc, 14)
        path = input.i0(serialDesc, 15, stringSerializer, null) as String?
        reconstructionKey = input.i0(serialDesc, 16, stringSerializer, null) as String?
        service = input.i0(serialDesc, 17, stringSerializer, null) as String?
        bitMask0 = 262143
      } else {
        // Otherwise properties arrive one at a time, in whatever order input.j yields their
        // indices.
        var readNext = true
        productOwnerIdentifier = null
        productIdentifier = null
        validityBegin = null
        tariffLevelIdentifier = null
        comfortLevelIdentifier = null
        customerTypeIdentifier = null
        tariffZoneIdentifiers = null
        startLocation = null
        viaLocation = null
        destinationLocation = null
        // These starting values only fill the locals. For an index that is never read, its mask
        // bit stays clear and the constructor puts in the declared default, so the quantity of 0
        // here becomes 1.
        bitMask0 = 0
        requiredLibrary = null
        quantity = 0
        price = 0
        isFlatFare = false
        currency = null
        service = null
        reconstructionKey = null
        path = null
        // Loops until input.j returns -1. An index outside 0 to 17 throws rhi with that index.
        while (readNext) {
          val index: Int = input.j(serialDesc)
          readNext = when (index) {
            -1 -> false
            0 -> {
              // The current local is passed as the last argument, so if an index repeats, the
              // earlier value is handed to i0 and the later result is what gets stored.
              requiredLibrary = input.i0(serialDesc, 0, tmpSerializers[0]!!.value, requiredLibrary) as Library?
              bitMask0 = bitMask0 or 1
              true
            }
            1 -> {
              // Each branch ORs in 1 shl its own index; here 1 shl 1 = 2. Reading an index twice
              // leaves the mask unchanged.
              quantity = input.G(serialDesc, 1)
              bitMask0 = bitMask0 or 2
              true
            }
            2 -> {
              productOwnerIdentifier = input.i0(serialDesc, 2, gdg.a, productOwnerIdentifier) as String?
              bitMask0 = bitMask0 or 4
              true
            }
            3 -> {
              productIdentifier = input.i0(serialDesc, 3, gdg.a, productIdentifier) as String?
              bitMask0 = bitMask0 or 8
              true
            }
            4 -> {
              validityBegin = input.i0(serialDesc, 4, DateSerializer, validityBegin) as Date?
              bitMask0 = bitMask0 or 16
              true
            }
            5 -> {
              tariffLevelIdentifier = input.i0(serialDesc, 5, gdg.a, tariffLevelIdentifier) as String?
              bitMask0 = bitMask0 or 32
              true
            }
            6 -> {
              comfortLevelIdentifier = input.i0(serialDesc, 6, gdg.a, comfortLevelIdentifier) as String?
              bitMask0 = bitMask0 or 64
              true
            }
            7 -> {
              customerTypeIdentifier = input.i0(serialDesc, 7, gdg.a, customerTypeIdentifier) as String?
              bitMask0 = bitMask0 or 128
              true
            }
            8 -> {
              tariffZoneIdentifiers = input.i0(serialDesc, 8, tmpSerializers[8]!!.value, tariffZoneIdentifiers) as List<String>?
              bitMask0 = bitMask0 or 256
              true
            }
            9 -> {
              startLocation = input.i0(serialDesc, 9, Location3.Serializer, startLocation) as Location3?
              bitMask0 = bitMask0 or 512
              true
            }
            10 -> {
              viaLocation = input.i0(serialDesc, 10, Location3.Serializer, viaLocation) as Location3?
              bitMask0 = bitMask0 or 1024
              true
            }
            11 -> {
              destinationLocation = input.i0(serialDesc, 11, Location3.Serializer, destinationLocation) as Location3?
              bitMask0 = bitMask0 or 2048
              true
            }
            12 -> {
              // Example: input holding only indices 0 and 12 ends with mask 1 or 4096 = 4097. The
              // constructor keeps requiredLibrary and price, sets quantity to 1 and
              // tariffZoneIdentifiers to an empty list, and uses null or false for the rest.
              price = input.G(serialDesc, 12)
              bitMask0 = bitMask0 or 4096
              true
            }
            13 -> {
              currency = input.i0(serialDesc, 13, gdg.a, currency) as String?
              bitMask0 = bitMask0 or 8192
              true
            }
            14 -> {
              isFlatFare = input.e(serialDesc, 14)
              bitMask0 = bitMask0 or 16384
              true
            }
            15 -> {
              path = input.i0(serialDesc, 15, gdg.a, path) as String?
              bitMask0 = bitMask0 or 32768
              true
            }
            16 -> {
              reconstructionKey = input.i0(serialDesc, 16, gdg.a, reconstructionKey) as String?
              bitMask0 = bitMask0 or 65536
              true
            }
            17 -> {
              service = input.i0(serialDesc, 17, gdg.a, service) as String?
              bitMask0 = bitMask0 or 131072
              true
            }
            else -> throw rhi(index)
          }
        }
      }
      // Reached on both paths before the result is built; an exception thrown from the loop skips
      // it.
      input.c(serialDesc)
      // Passing bitMask0 selects the mask-taking constructor, which is also where a missing
      // requiredLibrary (bit 0 clear) is handled.
      return TariffProductDataModel(bitMask0, requiredLibrary, quantity, productOwnerIdentifier, productIdentifier, validityBegin, tariffLevelIdentifier, comfortLevelIdentifier, customerTypeIdentifier, tariffZoneIdentifiers, startLocation, viaLocation, destinationLocation, price, currency, isFlatFare, path, reconstructionKey, service)
    }

    // Gets output2 from the encoder, lets writeSelf write the fields, then calls output2.c, so
    // every field is written between those two calls.
    override fun serialize(encoder: pp4, value: TariffProductDataModel) {
      val serialDesc: z9f = descriptor
      val output2: uz1 = encoder.b(serialDesc)
      TariffProductDataModel.writeSelf(value, output2, serialDesc)
      output2.c(serialDesc)
    }
  }

  /**
   * Serializer and writeSelf both read per-index serializers through serializers[index]!!, which
   * works only because indices 0 and 8 are non-null. A new lazy serializer needs an entry at its
   * own position in this 18-element array.
   */
  companion object {
    // Lazily created serializers: index 0 for requiredLibrary, index 8 for tariffZoneIdentifiers
    @JvmField
    val serializers: Array<Lazy<x09<Any?>>?> = arrayOf(
      ba9.b(xe9.PUBLICATION, RequiredLibrarySerializerProvider()), null, null, null, null, null, null, null,
      ba9.b(xe9.PUBLICATION, TariffZoneIdentifiersSerializerProvider()), null,
      null, null, null, null, null, null, null, null
    )

    /**
     * Returns the nested Serializer object, the same instance on every call.
     */
    fun serializer(): x09<TariffProductDataModel> = Serializer

    /**
     * Writes field 0 every time. Each other field is written only when output.U returns true for
     * its index or the value differs from the default declared in both constructors. Keeping those
     * defaults identical is what lets an omitted field decode back to the same value.
     */
    @JvmStatic
    fun writeSelf(
      `self$source`: TariffProductDataModel,
      output: uz1,
      serialDesc: z9f
    ) {
      output.P(serialDesc, 0, serializers[0]!!.value, `self$source`.requiredLibrary)
      if (output.U(serialDesc, 1) || `self$source`.quantity != 1) {
        output.s(1, `self$source`.quantity, serialDesc)
      }
      if (output.U(serialDesc, 2) || `self$source`.productOwnerIdentifier != null) {
        output.P(serialDesc, 2, gdg.a, `self$source`.productOwnerIdentifier)
      }
      if (output.U(serialDesc, 3) || `self$source`.productIdentifier != null) {
        output.P(serialDesc, 3, gdg.a, `self$source`.productIdentifier)
      }
      if (output.U(serialDesc, 4) || `self$source`.validityBegin != null) {
        output.P(serialDesc, 4, DateSerializer, `self$source`.validityBegin)
      }
      if (output.U(serialDesc, 5) || `self$source`.tariffLevelIdentifier != null) {
        output.P(serialDesc, 5, gdg.a, `self$source`.tariffLevelIdentifier)
      }
      if (output.U(serialDesc, 6) || `self$source`.comfortLevelIdentifier != null) {
        output.P(serialDesc, 6, gdg.a, `self$source`.comfortLevelIdentifier)
      }
      if (output.U(serialDesc, 7) || `self$source`.customerTypeIdentifier != null) {
        output.P(serialDesc, 7, gdg.a, `self$source`.customerTypeIdentifier)
      }
      // The comparison uses List equality, so any empty list is skipped while a non-empty list is
      // written. A null list is written too, because null is not equal to the empty default.
      if (output.U(serialDesc, 8) || `self$source`.tariffZoneIdentifiers != mutableListOf<Any?>()) {
        output.P(serialDesc, 8, serializers[8]!!.value, `self$source`.tariffZoneIdentifiers)
      }
      if (output.U(serialDesc, 9) || `self$source`.startLocation != null) {
        output.P(serialDesc, 9, Location3.Serializer, `self$source`.startLocation)
      }
      if (output.U(serialDesc, 10) || `self$source`.viaLocation != null) {
        output.P(serialDesc, 10, Location3.Serializer, `self$source`.viaLocation)
      }
      if (output.U(serialDesc, 11) || `self$source`.destinationLocation != null) {
        output.P(serialDesc, 11, Location3.Serializer, `self$source`.destinationLocation)
      }
      // price 0 and isFlatFare false are the defaults, so a price of 0 or a non-flat fare is left
      // out unless output.U asks for index 12 or 14.
      if (output.U(serialDesc, 12) || `self$source`.price != 0) {
        output.s(12, `self$source`.price, serialDesc)
      }
      if (output.U(serialDesc, 13) || `self$source`.currency != null) {
        output.P(serialDesc, 13, gdg.a, `self$source`.currency)
      }
      if (output.U(serialDesc, 14) || `self$source`.isFlatFare) {
        output.J(serialDesc, 14, `self$source`.isFlatFare)
      }
      if (output.U(serialDesc, 15) || `self$source`.path != null) {
        output.P(serialDesc, 15, gdg.a, `self$source`.path)
      }
      if (output.U(serialDesc, 16) || `self$source`.reconstructionKey != null) {
        output.P(serialDesc, 16, gdg.a, `self$source`.reconstructionKey)
      }
      if (output.U(serialDesc, 17) || `self$source`.service != null) {
        output.P(serialDesc, 17, gdg.a, `self$source`.service)
      }
    }
  }
}
