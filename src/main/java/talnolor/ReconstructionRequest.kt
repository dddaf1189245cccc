/*
 * Describes a journey reconstruction request and how it is converted to and from a structured
 * format with kotlinx.serialization, using a hand-written serializer in place of a
 * plugin-generated one. The class stores 32 fields as private constructor parameters. A few of
 * them are also exposed through delegated public properties that carry lists of version tag
 * strings. Serializer.descriptor fixes the element names and their indexes 0 to 31, and
 * deserialize, writeSelf and childSerializers all rely on that same numbering. When decoding, the
 * fields are gathered into locals and the object is built with one constructor call. When
 * encoding, writeSelf writes an element only if the format asks for defaults or the value differs
 * from its default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlin.Unit
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Parameters of a journey reconstruction request, serialized as HCIServiceRequest_Reconstruction.
 */
@Serializable(with = ReconstructionRequest.Companion.Serializer::class)
public class ReconstructionRequest(
  private var ecoParams: EcoParams? = null,
  private var jnyFltrL: List<JourneyFilter> = listOf(),
  private var outReconL: List<HciReconstruction> = listOf(),
  private var reconSettings: ReconSettings? = null,
  private var retReconL: List<HciReconstruction> = listOf(),
  private var trfReq: TariffRequest? = null,
  private var _bfAndroidEnd: String? = null,
  private var _bfAndroidStart: String? = null,
  private var _bfIOSEnd: String? = null,
  private var _bfIOSStart: String? = null,
  private var _cMZE: Int = 720,
  private var _cTFS: Int = 0,
  private var freq: Int? = null,
  private var getAltCoordinates: Boolean = false,
  private var getAnnotations: Boolean = false,
  private var getEco: Boolean = false,
  private var getEcoCmp: Boolean = false,
  private var getIST: Boolean = false,
  private var getJourneyBounds: Boolean = false,
  private var getLastPass: Boolean = false,
  private var getPasslist: Boolean = false,
  private var getPolyline: Boolean = false,
  private var getReconCtx: Boolean = true,
  private var _getRouteXml: Boolean = false,
  private var getSimpleTrainComposition: Boolean = false,
  private var getTariff: Boolean = true,
  private var getTrafficMsg: Boolean = true,
  private var getTrainComposition: Boolean = false,
  private var polySplitting: Boolean = false,
  private var program: String? = null,
  private var _rmvDistributionChannel: String? = null,
  private var storageId: String? = null,
) : BaseRequest() {
  // Version-bound accessors for the backing fields above.
  public var bfAndroidEnd: String? by PropertyDelegates.delegateNullable(this::_bfAndroidEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
  /**
   * Like the other delegated properties here, it reads and writes the underscore backing field
   * through PropertyDelegates, which is given the field reference and a list of tag strings.
   * writeSelf reads the backing field directly, so encoding does not go through this delegate.
   */
  public var bfAndroidStart: String? by PropertyDelegates.delegateNullable(this::_bfAndroidStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
  public var bfIOSEnd: String? by PropertyDelegates.delegateNullable(this::_bfIOSEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
  public var bfIOSStart: String? by PropertyDelegates.delegateNullable(this::_bfIOSStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
  /**
   * The 720 given to the delegate is the same as the constructor default, the local default in
   * deserialize and the value writeSelf treats as default. Change all four together or round trips
   * will disagree.
   */
  public var cMZE: Int by PropertyDelegates.delegate(this::_cMZE, 720, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
  public var cTFS: Int by PropertyDelegates.delegate(this::_cTFS, 0, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
  /**
   * Unlike the block above, this one takes a single tag string. It still uses the non-nullable
   * delegate with the same false default that writeSelf checks for.
   */
  public var getRouteXml: Boolean by PropertyDelegates.delegate(this::_getRouteXml, false, "DYNAMO.1")
  /**
   * This is a nullable delegate with three tag strings. Serialization uses _rmvDistributionChannel
   * directly as element 30.
   */
  public var rmvDistributionChannel: String? by PropertyDelegates.delegateNullable(this::_rmvDistributionChannel, "RMV.10", "RMV.11", "RMV.12")

  /**
   * The constructor parameter is private, so this is the only way to replace outReconL after
   * construction. It assigns the given list reference directly, so later changes to that list show
   * up in what gets serialized.
   */
  public fun setOutReconL(outReconL: List<HciReconstruction>) {
    this.outReconL = outReconL
  }

  /**
   * Passing null brings storageId back to its default, and writeSelf then leaves element 31 out
   * unless the format encodes defaults.
   */
  public fun setStorageId(storageId: String?) {
    this.storageId = storageId
  }

  public companion object {
    /**
     * Slot i holds the serializer for element i, but only the list elements 1, 2 and 4 have one.
     * The other 29 slots are null because their serializers are built inline where they are
     * needed. childSerializers dereferences slots 1, 2 and 4 with !!, so those must stay non-null.
     */
    @JvmStatic
    private val serializers: Array<KSerializer<*>?> = arrayOf(
      null,
      ListSerializer(JourneyFilter.serializer()),
      ListSerializer(HciReconstruction.serializer()),
      null,
      ListSerializer(HciReconstruction.serializer()),
      null,
      null,
      null,
      null,
      null,
      
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
    )

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    public object Serializer : GeneratedSerializer<ReconstructionRequest> {
      // Builds the result in three steps. It opens a structure, fills 32 locals either in one
      // fixed order or by element index, and closes the structure before calling the constructor.
      // Because every constructor argument is passed explicitly, the local initial values are the
      // effective defaults for elements missing from the input.
      override fun deserialize(decoder: Decoder): ReconstructionRequest {
        val descriptor = this.descriptor
        // All element reads below must go through this composite decoder and the same descriptor
        // so that indexes match the names declared in descriptor.
        val input = decoder.beginStructure(descriptor)
        // Elements missing from the input keep the constructor defaults.
        var ecoParams: EcoParams? = null
        var jnyFltrL: List<JourneyFilter> = listOf()
        var outReconL: List<HciReconstruction> = listOf()
        var reconSettings: ReconSettings? = null
        var retReconL: List<HciReconstruction> = listOf()
        var trfReq: TariffRequest? = null
        var bfAndroidEnd: String? = null
        var bfAndroidStart: String? = null
        var bfIOSEnd: String? = null
        var bfIOSStart: String? = null
        // 720 and the true values for getReconCtx, getTariff and getTrafficMsg copy the
        // constructor defaults. For example, input that leaves out cMZE produces an object with
        // cMZE 720.
        var cMZE: Int = 720
        var cTFS: Int = 0
        var freq: Int? = null
        var getAltCoordinates: Boolean = false
        var getAnnotations: Boolean = false
        var getEco: Boolean = false
        var getEcoCmp: Boolean = false
        var getIST: Boolean = false
        var getJourneyBounds: Boolean = false
        var getLastPass: Boolean = false
        var getPasslist: Boolean = false
        var getPolyline: Boolean = false
        // This is one of three flags that start as true. Input that omits getReconCtx therefore
        // yields true, not false.
        var getReconCtx: Boolean = true
        var getRouteXml: Boolean = false
        var getSimpleTrainComposition: Boolean = false
        var getTariff: Boolean = true
        var getTrafficMsg: Boolean = true
        var getTrainComposition: Boolean = false
        var polySplitting: Boolean = false
        var program: String? = null
        var rmvDistributionChannel: String? = null
        var storageId: String? = null
        // A local copy of the companion array, so the list serializers in slots 1, 2 and 4 can be
        // cast to their exact element types below.
        val cachedSerializers = serializers
        var reading = true
        // Some formats report that every element is present in declaration order. In that case
        // each index 0 to 31 is read exactly once with no index lookup, and the defaults above are
        // all overwritten.
        if (input.decodeSequentially()) {
          // The previous value passed is null because in the sequential path nothing has been
          // decoded for this element yet.
          ecoParams = input.decodeNullableSerializableElement(descriptor, 0,
              EcoParams.serializer(), null)
          // The unchecked cast is valid only while slot 1 of serializers holds a ListSerializer of
          // JourneyFilter. Moving or changing that slot would fail at decode time.
          jnyFltrL = input.decodeSerializableElement(descriptor, 1,
              cachedSerializers[1] as DeserializationStrategy<List<JourneyFilter>>, null)
          outReconL = input.decodeSerializableElement(descriptor, 2,
              cachedSerializers[2] as DeserializationStrategy<List<HciReconstruction>>, null)
          reconSettings = input.decodeNullableSerializableElement(descriptor, 3,
              ReconSettings.serializer(), null)
          retReconL = input.decodeSerializableElement(descriptor, 4,
              cachedSerializers[4] as DeserializationStrategy<List<HciReconstruction>>, null)
          trfReq = input.decodeNullableSerializableElement(descriptor, 5,
              TariffRequest.serializer(), null)
          bfAndroidEnd = input.decodeNullableSerializableElement(descriptor, 6,
              String.serializer(), null)
          bfAndroidStart = input.decodeNullableSerializableElement(descriptor, 7,
              String.serializer(), null)
          bfIOSEnd = input.decodeNullableSerializableElement(descriptor, 8,
              String.serializer(), null)
          bfIOSStart = input.decodeNullableSerializableElement(descriptor, 9,
              String.serializer(), null)
          // Int and Boolean elements use primitive decode calls with no previous value. Element 12
          // is the exception because it can be null.
          cMZE = input.decodeIntElement(descriptor, 10)
          cTFS = input.decodeIntElement(descriptor, 11)
          // freq is decoded as a nullable Int, so an explicit null in the input stays null instead
          // of failing as it would for cMZE or cTFS.
          freq = input.decodeNullableSerializableElement(descriptor, 12,
              Int.serializer(), null) 
          getAltCoordinates = input.decodeBooleanElement(descriptor, 13) 
          getAnnotations = input.decodeBooleanElement(descriptor, 14) 
          getEco = input.decodeBooleanElement(descriptor, 15) 
          getEcoCmp = input.decodeBooleanElement(descriptor, 16) 
          getIST = input.decodeBooleanElement(descriptor, 17) 
          getJourneyBounds = input.decodeBooleanElement(descriptor, 18) 
          getLastPass = input.decodeBooleanElement(descriptor, 19) 
          getPasslist = input.decodeBooleanElement(descriptor, 20) 
          getPolyline = input.decodeBooleanElement(descriptor, 21) 
          getReconCtx = input.decodeBooleanElement(descriptor, 22) 
          getRouteXml = input.decodeBooleanElement(descriptor, 23) 
          getSimpleTrainComposition = input.decodeBooleanElement(descriptor, 24) 
          getTariff = input.decodeBooleanElement(descriptor, 25) 
          getTrafficMsg = input.decodeBooleanElement(descriptor, 26) 
          getTrainComposition = input.decodeBooleanElement(descriptor, 27) 
          polySplitting = input.decodeBooleanElement(descriptor, 28) 
          program = input.decodeNullableSerializableElement(descriptor, 29,
              String.serializer(), null)
          rmvDistributionChannel = input.decodeNullableSerializableElement(descriptor, 30,
              String.serializer(), null)
          storageId = input.decodeNullableSerializableElement(descriptor, 31,
              String.serializer(), null)
        } else {
          // In the index-driven path, elements may arrive in any order and any subset. Each one
          // the decoder reports overwrites its local, and anything never reported keeps its
          // default.
          while (reading) {
            // Each index returned here is one of the 32 positions declared in descriptor or
            // DECODE_DONE. Any other value falls through to UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
              // DECODE_DONE ends the loop. Execution then continues to endStructure and the
              // constructor call with whatever values were collected.
              CompositeDecoder.DECODE_DONE -> {
                reading = false
              } 
              // Here the current local is passed as the previous value, so a format that sees the
              // same element twice receives the earlier result and can merge it or replace it.
              0 -> {
                ecoParams = input.decodeNullableSerializableElement(descriptor, 0,
                    EcoParams.serializer(), ecoParams)
              }
              1 -> {
                // If jnyFltrL appears twice, the second decode is given the first list as its
                // previous value, and what happens to it depends on the format.
                jnyFltrL = input.decodeSerializableElement(descriptor, 1,
                    cachedSerializers[1] as DeserializationStrategy<List<JourneyFilter>>, jnyFltrL)
              }
              2 -> {
                outReconL = input.decodeSerializableElement(descriptor, 2,
                    cachedSerializers[2] as DeserializationStrategy<List<HciReconstruction>>, outReconL)
              }
              3 -> {
                reconSettings = input.decodeNullableSerializableElement(descriptor, 3,
                    ReconSettings.serializer(), reconSettings)
              }
              4 -> {
                retReconL = input.decodeSerializableElement(descriptor, 4,
                    cachedSerializers[4] as DeserializationStrategy<List<HciReconstruction>>, retReconL)
              }
              5 -> {
                trfReq = input.decodeNullableSerializableElement(descriptor, 5,
                    TariffRequest.serializer(), trfReq)
              }
              6 -> {
                bfAndroidEnd = input.decodeNullableSerializableElement(descriptor, 6,
                    String.serializer(), bfAndroidEnd)
              }
              7 -> {
                bfAndroidStart = input.decodeNullableSerializableElement(descriptor, 7,
                    String.serializer(), bfAndroidStart)
              }
              8 -> {
                bfIOSEnd = input.decodeNullableSerializableElement(descriptor, 8,
                    String.serializer(), bfIOSEnd)
              }
              9 -> {
                bfIOSStart = input.decodeNullableSerializableElement(descriptor, 9,
                    String.serializer(), bfIOSStart)
              }
              // cMZE and cTFS are read with decodeIntElement. A null for either in the input is
              // therefore not accepted the way it is for freq at index 12.
              10 -> {
                cMZE = input.decodeIntElement(descriptor, 10)
              }
              11 -> {
                cTFS = input.decodeIntElement(descriptor, 11)
              }
              12 -> {
                freq = input.decodeNullableSerializableElement(descriptor, 12,
                    Int.serializer(), freq)
              }
              13 -> {
                getAltCoordinates = input.decodeBooleanElement(descriptor, 13)
              }
              14 -> {
                getAnnotations = input.decodeBooleanElement(descriptor, 14)
              }
              15 -> {
                getEco = input.decodeBooleanElement(descriptor, 15)
              }
              16 -> {
                getEcoCmp = input.decodeBooleanElement(descriptor, 16)
              }
              17 -> {
                getIST = input.decodeBooleanElement(descriptor, 17)
              }
              18 -> {
                getJourneyBounds = input.decodeBooleanElement(descriptor, 18)
              }
              19 -> {
                getLastPass = input.decodeBooleanElement(descriptor, 19)
              }
              20 -> {
                getPasslist = input.decodeBooleanElement(descriptor, 20)
              }
              21 -> {
                getPolyline = input.decodeBooleanElement(descriptor, 21)
              }
              22 -> {
                getReconCtx = input.decodeBooleanElement(descriptor, 22)
              }
              23 -> {
                // Index 23 fills the getRouteXml local, which is passed to the _getRouteXml
                // parameter. The public getRouteXml property reads it back through its delegate.
                getRouteXml = input.decodeBooleanElement(descriptor, 23)
              }
              24 -> {
                getSimpleTrainComposition = input.decodeBooleanElement(descriptor, 24)
              }
              25 -> {
                getTariff = input.decodeBooleanElement(descriptor, 25)
              }
              26 -> {
                getTrafficMsg = input.decodeBooleanElement(descriptor, 26)
              }
              27 -> {
                getTrainComposition = input.decodeBooleanElement(descriptor, 27)
              }
              28 -> {
                polySplitting = input.decodeBooleanElement(descriptor, 28)
              }
              // Elements 29 to 31 are nullable strings, and each passes its current local as the
              // previous value.
              29 -> {
                program = input.decodeNullableSerializableElement(descriptor, 29,
                    String.serializer(), program)
              }
              30 -> {
                rmvDistributionChannel = input.decodeNullableSerializableElement(descriptor, 30,
                    String.serializer(), rmvDistributionChannel)
              }
              31 -> {
                storageId = input.decodeNullableSerializableElement(descriptor, 31,
                    String.serializer(), storageId)
              }
              else -> throw UnknownFieldException(index)
            }
          }
        }
        // endStructure must come after all element reads and before the object is built. Skipping
        // it would leave the decoder inside this structure.
        input.endStructure(descriptor)
        // Arguments are passed by position, so their order must match the constructor parameter
        // order exactly. Swapping two Boolean arguments would still compile but would put the
        // values in the wrong fields.
        return ReconstructionRequest(
          ecoParams, jnyFltrL, outReconL,
          reconSettings, retReconL, trfReq,
          bfAndroidEnd, bfAndroidStart, bfIOSEnd,
          bfIOSStart, cMZE, cTFS, freq, getAltCoordinates, getAnnotations, getEco, getEcoCmp, getIST, getJourneyBounds, getLastPass, getPasslist, getPolyline, getReconCtx, getRouteXml, getSimpleTrainComposition, getTariff, getTrafficMsg, getTrainComposition, polySplitting, program, rmvDistributionChannel, storageId)
      }

      // The element order below sets each element's index. Positions 0 to 31 must match the
      // serializers array, childSerializers, the deserialize branches and the writeSelf indexes.
      override val descriptor: SerialDescriptor =
          buildClassSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_Reconstruction") {
        // Each element's descriptor is taken from childSerializers, so a nullable field gets a
        // nullable descriptor and the list fields get list descriptors.
        val children = childSerializers()
        // Every element is marked optional, matching deserialize, which gives each of the 32
        // fields a default when it is absent.
        element("ecoParams", children[0].descriptor, isOptional = true)
        element("jnyFltrL", children[1].descriptor, isOptional = true)
        element("outReconL", children[2].descriptor, isOptional = true)
        element("reconSettings", children[3].descriptor, isOptional = true)
        element("retReconL", children[4].descriptor, isOptional = true)
        element("trfReq", children[5].descriptor, isOptional = true)
        element("bfAndroidEnd", children[6].descriptor, isOptional = true)
        element("bfAndroidStart", children[7].descriptor, isOptional = true)
        element("bfIOSEnd", children[8].descriptor, isOptional = true)
        element("bfIOSStart", children[9].descriptor, isOptional = true)
        element("cMZE", children[10].descriptor, isOptional = true)
        element("cTFS", children[11].descriptor, isOptional = true)
        element("freq", children[12].descriptor, isOptional = true)
        element("getAltCoordinates", children[13].descriptor, isOptional = true)
        element("getAnnotations", children[14].descriptor, isOptional = true)
        element("getEco", children[15].descriptor, isOptional = true)
        element("getEcoCmp", children[16].descriptor, isOptional = true)
        element("getIST", children[17].descriptor, isOptional = true)
        element("getJourneyBounds", children[18].descriptor, isOptional = true)
        element("getLastPass", children[19].descriptor, isOptional = true)
        element("getPasslist", children[20].descriptor, isOptional = true)
        element("getPolyline", children[21].descriptor, isOptional = true)
        element("getReconCtx", children[22].descriptor, isOptional = true)
        element("getRouteXml", children[23].descriptor, isOptional = true)
        element("getSimpleTrainComposition", children[24].descriptor, isOptional = true)
        element("getTariff", children[25].descriptor, isOptional = true)
        element("getTrafficMsg", children[26].descriptor, isOptional = true)
        element("getTrainComposition", children[27].descriptor, isOptional = true)
        element("polySplitting", children[28].descriptor, isOptional = true)
        element("program", children[29].descriptor, isOptional = true)
        element("rmvDistributionChannel", children[30].descriptor, isOptional = true)
        element("storageId", children[31].descriptor, isOptional = true)
      }

      // Encoding takes three steps: open the structure, let the companion's writeSelf decide which
      // elements to emit, then close the structure.
      override fun serialize(encoder: Encoder, value: ReconstructionRequest) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // writeSelf is private to the companion. It reads the private constructor fields directly,
        // including the underscore backing fields behind the delegated properties.
        writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
      }

      // Returns one serializer per element in index order. Nullable fields are wrapped with
      // .nullable so their descriptors allow null, and 29 of the entries are built here rather
      // than taken from the array.
      override fun childSerializers(): Array<KSerializer<*>> {
        val cachedSerializers = serializers
        // These !! dereferences throw if serializers slot 1, 2 or 4 is ever set to null.
        return arrayOf(
          EcoParams.serializer().nullable,
          cachedSerializers[1]!!,
          cachedSerializers[2]!!,
          ReconSettings.serializer().nullable,
          cachedSerializers[4]!!,
          TariffRequest.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable,
          Int.serializer(),
          Int.serializer(),
          Int.serializer().nullable,
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          Boolean.serializer(),
          String.serializer().nullable,
          String.serializer().nullable,
          String.serializer().nullable
        )
      }

      // The class has no type parameters, so no serializers are returned for them.
      override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
    }

    /**
     * Writes an element when the format asks for it or when it differs from its default.
     */
    @JvmStatic
    private fun writeSelf(
      self: ReconstructionRequest,
      output: CompositeEncoder,
      serialDesc: SerialDescriptor,
    ) {
      // For nullable fields with a null default, the element is written when it is non-null or
      // when the format asks for defaults. For example, ecoParams set to null is skipped when
      // defaults are not encoded.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.ecoParams != null) {
        output.encodeNullableSerializableElement(serialDesc, 0, EcoParams.serializer(),
            self.ecoParams)
      }
      // The list is compared with an empty list by equality, so any empty list counts as the
      // default and is skipped. A list with one JourneyFilter is written.
      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.jnyFltrL !=
          listOf<JourneyFilter>()) {
        val cachedSerializers = serializers
        output.encodeSerializableElement(serialDesc, 1, cachedSerializers[1] as SerializationStrategy<List<JourneyFilter>>,
            self.jnyFltrL)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 2) || self.outReconL !=
          listOf<HciReconstruction>()) {
        val cachedSerializers = serializers
        output.encodeSerializableElement(serialDesc, 2, cachedSerializers[2] as SerializationStrategy<List<HciReconstruction>>,
            self.outReconL)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 3) || self.reconSettings != null) {
        output.encodeNullableSerializableElement(serialDesc, 3, ReconSettings.serializer(),
            self.reconSettings)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 4) || self.retReconL !=
          listOf<HciReconstruction>()) {
        val cachedSerializers = serializers
        output.encodeSerializableElement(serialDesc, 4, cachedSerializers[4] as SerializationStrategy<List<HciReconstruction>>,
            self.retReconL)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 5) || self.trfReq != null) {
        output.encodeNullableSerializableElement(serialDesc, 5, TariffRequest.serializer(),
            self.trfReq)
      }
      // Elements 6 to 9 read the underscore backing fields directly rather than the delegated
      // bfAndroidEnd and related properties.
      if (output.shouldEncodeElementDefault(serialDesc, 6) || self._bfAndroidEnd != null) {
        output.encodeNullableSerializableElement(serialDesc, 6, String.serializer(),
            self._bfAndroidEnd)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 7) || self._bfAndroidStart != null) {
        output.encodeNullableSerializableElement(serialDesc, 7, String.serializer(),
            self._bfAndroidStart)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 8) || self._bfIOSEnd != null) {
        output.encodeNullableSerializableElement(serialDesc, 8, String.serializer(),
            self._bfIOSEnd)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 9) || self._bfIOSStart != null) {
        output.encodeNullableSerializableElement(serialDesc, 9, String.serializer(),
            self._bfIOSStart)
      }
      // With cMZE at 720, this element is left out unless the format encodes defaults, and the
      // decoder then restores 720. A value of 600 is written.
      if (output.shouldEncodeElementDefault(serialDesc, 10) || self._cMZE != 720) {
        output.encodeIntElement(
            serialDesc, 10, self._cMZE
        )
      }
      // cTFS has default 0, so any non-zero value, including a negative one, is written.
      if (output.shouldEncodeElementDefault(serialDesc, 11) || self._cTFS != 0) {
        output.encodeIntElement(
            serialDesc, 11, self._cTFS
        )
      }
      // freq is written when it is non-null. Zero counts as a real value and is written.
      if (output.shouldEncodeElementDefault(serialDesc, 12) || self.freq != null) {
        output.encodeNullableSerializableElement(serialDesc, 12, Int.serializer(),
            self.freq)
      }
      // For flags that default to false, the flag alone is the test: true is written and false is
      // skipped unless defaults are encoded.
      if (output.shouldEncodeElementDefault(serialDesc, 13) || self.getAltCoordinates) {
        output.encodeBooleanElement(
          serialDesc, 13, self.getAltCoordinates
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 14) || self.getAnnotations) {
        output.encodeBooleanElement(
          serialDesc, 14, self.getAnnotations
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 15) || self.getEco) {
        output.encodeBooleanElement(
          serialDesc, 15, self.getEco
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 16) || self.getEcoCmp) {
        output.encodeBooleanElement(
          serialDesc, 16, self.getEcoCmp
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 17) || self.getIST) {
        output.encodeBooleanElement(
          serialDesc, 17, self.getIST
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 18) || self.getJourneyBounds) {
        output.encodeBooleanElement(
          serialDesc, 18, self.getJourneyBounds
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 19) || self.getLastPass) {
        output.encodeBooleanElement(
          serialDesc, 19, self.getLastPass
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 20) || self.getPasslist) {
        output.encodeBooleanElement(
          serialDesc, 20, self.getPasslist
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 21) || self.getPolyline) {
        output.encodeBooleanElement(
          serialDesc, 21, self.getPolyline
        )
      }
      // This condition is negated because getReconCtx defaults to true. Only false is written when
      // defaults are not encoded, and a missing element decodes back to true.
      if (output.shouldEncodeElementDefault(serialDesc, 22) || !self.getReconCtx) {
        output.encodeBooleanElement(
          serialDesc, 22, self.getReconCtx
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 23) || self._getRouteXml) {
        output.encodeBooleanElement(
          serialDesc, 23, self._getRouteXml
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 24) || self.getSimpleTrainComposition) {
        output.encodeBooleanElement(
          serialDesc, 24, self.getSimpleTrainComposition
        )
      }
      // getTariff also defaults to true. For example, setting it to false writes the element with
      // value false, and leaving it true writes nothing when defaults are skipped.
      if (output.shouldEncodeElementDefault(serialDesc, 25) || !self.getTariff) {
        output.encodeBooleanElement(
          serialDesc, 25, self.getTariff
        )
      }
      // This follows the same negated pattern as getTariff, because getTrafficMsg defaults to
      // true.
      if (output.shouldEncodeElementDefault(serialDesc, 26) || !self.getTrafficMsg) {
        output.encodeBooleanElement(
          serialDesc, 26, self.getTrafficMsg
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 27) || self.getTrainComposition) {
        output.encodeBooleanElement(
          serialDesc, 27, self.getTrainComposition
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 28) || self.polySplitting) {
        output.encodeBooleanElement(
          serialDesc, 28, self.polySplitting
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 29) || self.program != null) {
        output.encodeNullableSerializableElement(serialDesc, 29, String.serializer(),
            self.program)
      }
      // This element reads _rmvDistributionChannel directly, so encoding does not depend on the
      // public delegated property.
      if (output.shouldEncodeElementDefault(serialDesc, 30) || self._rmvDistributionChannel != null) {
        output.encodeNullableSerializableElement(serialDesc, 30, String.serializer(),
            self._rmvDistributionChannel)
      }
      // storageId is written when it is non-null, for example after setStorageId with a non-null
      // value. After setStorageId(null), it is skipped unless defaults are encoded.
      if (output.shouldEncodeElementDefault(serialDesc, 31) || self.storageId != null) {
        output.encodeNullableSerializableElement(serialDesc, 31, String.serializer(),
            self.storageId)
      }
    }
  }
}
