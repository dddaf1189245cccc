/*
 * Represents one section of a connection, with departure and arrival stops, the journey, messages,
 * nested child sections and several flags, and converts it to and from kotlinx.serialization
 * formats through ConSectionSerializer under the serial name de.talnolor.hci.model.HCIConSection.
 * Element indices 0 to 20 link the descriptor, the companion's serializers array, write, both
 * decoding paths and the bitmask constructor, so all of them must list the elements in the same
 * order. Decoding gathers elements into locals, marks each element it reads with a bit in seen0,
 * and builds the object through the bitmask constructor, which leaves unread fields at their
 * defaults. Encoding goes through write, which leaves out default values unless the format asks
 * for them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import de.talnolor.hci.model.HCIConSectionErrorType
import de.talnolor.hci.model.HCIConSectionType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The annotation sends all serialization of ConSection to ConSectionSerializer instead of deriving
 * a serializer from the properties, so a property added here also needs entries in the descriptor,
 * the serializers, write and deserialize.
 */
@Serializable(with = ConSection.ConSectionSerializer::class)
class ConSection() {
	/**
	 * Ankunft
	 */
	var arr: JourneyStop? = null
	/**
	 * Umstiegsinformationen
	 */
	var chg: TimeChange? = null
	/**
	 * Rekursive Liste von Verbindungsabschnitten
	 */
	var childSecL: List<ConSection> = listOf()
	/**
	 * Abfahrt
	 */
	var dep: JourneyStop? = null
	/**
	 * Element 4; stays null when absent and is written only when non-null or when the format
	 * encodes defaults.
	 */
	var eco: EcoData? = null
	/**
	 * Fehlerliste
	 */
	var errL: List<HCIConSectionErrorType> = listOf()
	/**
	 * Element 6; follows the same null-default rule as eco.
	 */
	var gis: GisRoute? = null
	/**
	 * Zug und Halteinformation.
	 */
	var jny: Journey? = null
	/**
	 * Meldungen
	 */
	var msgL: List<GeoMessage> = listOf()
	/**
	 * Element 9, encoded through serializers[9], a list serializer of Journey; the empty list is
	 * the default and is left out on output unless defaults are requested.
	 */
	var parJnyL: List<Journey> = listOf()
	/**
	 * Element 10; false is the default, so write emits it only when true or when defaults are
	 * requested.
	 */
	var hide = false
	/**
	 * Element 11, a nullable string that is left out on output while null.
	 */
	var id: String? = null

	/**
	 * Holds element 12 directly. The bitmask constructor and write both use this field and not the
	 * delegated property, so the default true survives an absent element, and by default only
	 * false is written out.
	 */
	private var _isChangeRequired = true

	/**
	 * Reads and writes go through PropertyDelegates.delegate, which receives a reference to
	 * _isChangeRequired, the same default true and one tag string; how the tag is used is decided
	 * there, and serialization never touches this property.
	 */
	private var isChangeRequired: Boolean by PropertyDelegates.delegate(
		::_isChangeRequired,
		true,
		"SBB.29"
	)
	/**
	 * Element 13; like hide, it is written only when true unless defaults are requested.
	 */
	var isPref = false
	/**
	 * Elements 14 to 16 are nullable strings that stay null when absent.
	 */
	var minChg: String? = null
	var preEdgeId: String? = null
	var preNodeId: String? = null
	/**
	 * Element 17, decoded with serializers[17] and wrapped as nullable in childSerializers.
	 */
	var recState: RecState? = null

	/**
	 * Backing field read and written by the serializer. It defaults to ResRecommendation.U, and
	 * an absent element leaves that default in place.
	 */
	private var _resRecommendation = ResRecommendation.U

	/**
	 * Same arrangement as isChangeRequired: the delegate gets the backing field reference, the
	 * default ResRecommendation.U and a list of tags, while the serializer reads and writes
	 * _resRecommendation directly.
	 */
	private var resRecommendation: ResRecommendation by PropertyDelegates.delegate(
		::_resRecommendation,
		ResRecommendation.U,
		"DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
	)

	/**
	 * Backing field read and written by the serializer. It defaults to ResState.U, and an absent
	 * element leaves that default in place.
	 */
	private var _resState = ResState.U

	/**
	 * Mirrors resRecommendation, with ResState.U as the default shared with _resState and its own,
	 * longer list of tags.
	 */
	private var resState: ResState by PropertyDelegates.delegate(
		::_resState,
		ResState.U,
		"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
	)
	/**
	 * Element 20, decoded through an EnumSerializer over the values of HCIConSectionType; stays
	 * null when absent.
	 */
	var type: HCIConSectionType? = null

	/**
	 * Bits in [seen0] mark the elements read from the input; all others keep their defaults.
	 */
	constructor(
		seen0: Int,
		arr: JourneyStop?,
		chg: TimeChange?,
		childSecL: List<ConSection>?,
		dep: JourneyStop?,
		eco: EcoData?,
		errL: List<HCIConSectionErrorType>?,
		gis: GisRoute?,
		jny: Journey?,
		msgL: List<GeoMessage>?,
		parJnyL: List<Journey>?,
		hide: Boolean,
		id: String?,
		isChangeRequired: Boolean,
		isPref: Boolean,
		minChg: String?,
		preEdgeId: String?,
		preNodeId: String?,
		recState: RecState?,
		resRecommendation: ResRecommendation?,
		resState: ResState?,
		type: HCIConSectionType?,
	) : this() {
		// Bit n belongs to element index n, so 0x1 is arr at index 0 and 0x100000 is type at index
		// 20. For input holding only dep and hide, seen0 is 0x8 or 0x400 = 0x408, and only those
		// two fields change.
		if ((seen0 and 0x1) != 0) this.arr = arr
		if ((seen0 and 0x2) != 0) this.chg = chg
		// The non-null assertion relies on a set bit meaning the list element was decoded, which
		// yields a non-null list; when the bit is clear, the null argument is ignored and the
		// empty default stays.
		if ((seen0 and 0x4) != 0) this.childSecL = childSecL!!
		if ((seen0 and 0x8) != 0) this.dep = dep
		if ((seen0 and 0x10) != 0) this.eco = eco
		if ((seen0 and 0x20) != 0) this.errL = errL!!
		if ((seen0 and 0x40) != 0) this.gis = gis
		if ((seen0 and 0x80) != 0) this.jny = jny
		if ((seen0 and 0x100) != 0) this.msgL = msgL!!
		if ((seen0 and 0x200) != 0) this.parJnyL = parJnyL!!
		if ((seen0 and 0x400) != 0) this.hide = hide
		if ((seen0 and 0x800) != 0) this.id = id
		// Assigns the backing field, not the delegated property, so decoding does not pass through
		// PropertyDelegates.
		if ((seen0 and 0x1000) != 0) this._isChangeRequired = isChangeRequired
		if ((seen0 and 0x2000) != 0) this.isPref = isPref
		if ((seen0 and 0x4000) != 0) this.minChg = minChg
		if ((seen0 and 0x8000) != 0) this.preEdgeId = preEdgeId
		if ((seen0 and 0x10000) != 0) this.preNodeId = preNodeId
		if ((seen0 and 0x20000) != 0) this.recState = recState
		// Like the list fields, a set bit means decodeSerializableElement produced a non-null enum
		// value, so the assertion holds; with the bit clear the default U remains.
		if ((seen0 and 0x40000) != 0) this._resRecommendation = resRecommendation!!
		if ((seen0 and 0x80000) != 0) this._resState = resState!!
		if ((seen0 and 0x100000) != 0) this.type = type
	}

	companion object {
		/**
		 * Indexed by element index. A non-null entry is the serializer for a list or enum element,
		 * and a null entry marks an element whose serializer is built inline wherever it is used.
		 * childSerializers, write and deserialize all cast entries taken from here, so shifting an
		 * index breaks all three.
		 */
		val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
			null,
			null,
			null,
			null,
			null,
			ListSerializer(EnumSerializer("de.talnolor.hci.model.HCIConSectionErrorType", HCIConSectionErrorType.values())),
			null,
			null,
			ListSerializer(GeoMessage.serializer()),
			ListSerializer(Journey.serializer()),
			null,
			null,
			null,
			null,
			null,
			null,
			null,
			RecState.serializer(),
			ResRecommendation.serializer(),
			ResState.serializer(),
			EnumSerializer("de.talnolor.hci.model.HCIConSectionType", HCIConSectionType.values()),
		)

		/**
		 * Writes each element whose value differs from its default, or every element when
		 * shouldEncodeElementDefault says the format wants defaults, as Json does with
		 * encodeDefaults. The caller opens the structure before and closes it after, as serialize
		 * does.
		 */
		@JvmStatic
		@Suppress("UNCHECKED_CAST")
		fun write(self: ConSection, output: CompositeEncoder, serialDesc: SerialDescriptor) {
			// Nullable elements use encodeNullableSerializableElement, so a null is written as an
			// explicit null only when defaults are requested.
			if (output.shouldEncodeElementDefault(serialDesc, 0) || self.arr != null) output.encodeNullableSerializableElement(serialDesc, 0, JourneyStop.serializer(), self.arr)
			if (output.shouldEncodeElementDefault(serialDesc, 1) || self.chg != null) output.encodeNullableSerializableElement(serialDesc, 1, TimeChange.serializer(), self.chg)
			// The test compares list contents with an empty list, so any non-empty list is
			// written; nested sections are encoded by this same serializer, recursively.
			if (output.shouldEncodeElementDefault(serialDesc, 2) || self.childSecL != listOf<ConSection>()) output.encodeSerializableElement(serialDesc, 2, ListSerializer(ConSectionSerializer), self.childSecL)
			if (output.shouldEncodeElementDefault(serialDesc, 3) || self.dep != null) output.encodeNullableSerializableElement(serialDesc, 3, JourneyStop.serializer(), self.dep)
			if (output.shouldEncodeElementDefault(serialDesc, 4) || self.eco != null) output.encodeNullableSerializableElement(serialDesc, 4, EcoData.serializer(), self.eco)
			if (output.shouldEncodeElementDefault(serialDesc, 5) || self.errL != listOf<HCIConSectionErrorType>()) output.encodeSerializableElement(serialDesc, 5, serializers[5] as KSerializer<List<HCIConSectionErrorType>>, self.errL)
			if (output.shouldEncodeElementDefault(serialDesc, 6) || self.gis != null) output.encodeNullableSerializableElement(serialDesc, 6, GisRoute.serializer(), self.gis)
			if (output.shouldEncodeElementDefault(serialDesc, 7) || self.jny != null) output.encodeNullableSerializableElement(serialDesc, 7, Journey.serializer(), self.jny)
			if (output.shouldEncodeElementDefault(serialDesc, 8) || self.msgL != listOf<GeoMessage>()) output.encodeSerializableElement(serialDesc, 8, serializers[8] as KSerializer<List<GeoMessage>>, self.msgL)
			if (output.shouldEncodeElementDefault(serialDesc, 9) || self.parJnyL != listOf<Journey>()) output.encodeSerializableElement(serialDesc, 9, serializers[9] as KSerializer<List<Journey>>, self.parJnyL)
			if (output.shouldEncodeElementDefault(serialDesc, 10) || self.hide) output.encodeBooleanElement(serialDesc, 10, self.hide)
			if (output.shouldEncodeElementDefault(serialDesc, 11) || self.id != null) output.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), self.id)
			// The condition is inverted here because the default is true: only false is written
			// unless defaults are requested.
			if (output.shouldEncodeElementDefault(serialDesc, 12) || !self._isChangeRequired) output.encodeBooleanElement(serialDesc, 12, self._isChangeRequired)
			if (output.shouldEncodeElementDefault(serialDesc, 13) || self.isPref) output.encodeBooleanElement(serialDesc, 13, self.isPref)
			if (output.shouldEncodeElementDefault(serialDesc, 14) || self.minChg != null) output.encodeNullableSerializableElement(serialDesc, 14, String.serializer(), self.minChg)
			if (output.shouldEncodeElementDefault(serialDesc, 15) || self.preEdgeId != null) output.encodeNullableSerializableElement(serialDesc, 15, String.serializer(), self.preEdgeId)
			if (output.shouldEncodeElementDefault(serialDesc, 16) || self.preNodeId != null) output.encodeNullableSerializableElement(serialDesc, 16, String.serializer(), self.preNodeId)
			if (output.shouldEncodeElementDefault(serialDesc, 17) || self.recState != null) output.encodeNullableSerializableElement(serialDesc, 17, serializers[17] as KSerializer<RecState>, self.recState)
			// Both enum fields compare against U, their starting value. U is therefore left out by
			// default, and a decoder restores it by leaving the field alone.
			if (output.shouldEncodeElementDefault(serialDesc, 18) || self._resRecommendation != ResRecommendation.U) output.encodeSerializableElement(serialDesc, 18, serializers[18] as KSerializer<ResRecommendation>, self._resRecommendation)
			if (output.shouldEncodeElementDefault(serialDesc, 19) || self._resState != ResState.U) output.encodeSerializableElement(serialDesc, 19, serializers[19] as KSerializer<ResState>, self._resState)
			if (output.shouldEncodeElementDefault(serialDesc, 20) || self.type != null) output.encodeNullableSerializableElement(serialDesc, 20, serializers[20] as KSerializer<HCIConSectionType>, self.type)
		}
	}

	/**
	 * Implements GeneratedSerializer, so formats can ask for childSerializers and
	 * typeParametersSerializers as well as the descriptor, serialize and deserialize.
	 */
	@OptIn(InternalSerializationApi::class)
	object ConSectionSerializer : GeneratedSerializer<ConSection> {
		/**
		 * Declares 21 elements. The order of the addElement calls fixes each index and the key
		 * used by name-based formats such as Json. The true argument marks each element optional,
		 * so input may omit any of them.
		 */
		override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIConSection", this, 21).apply {
			addElement("arr", true)
			addElement("chg", true)
			addElement("childSecL", true)
			addElement("dep", true)
			addElement("eco", true)
			addElement("errL", true)
			addElement("gis", true)
			addElement("jny", true)
			addElement("msgL", true)
			addElement("parJnyL", true)
			addElement("hide", true)
			addElement("id", true)
			// The three delegated fields are keyed by these names, although their Kotlin
			// properties are private.
			addElement("isChangeRequired", true)
			addElement("isPref", true)
			addElement("minChg", true)
			addElement("preEdgeId", true)
			addElement("preNodeId", true)
			addElement("recState", true)
			addElement("resRecommendation", true)
			addElement("resState", true)
			addElement("type", true)
		}

		/**
		 * Returns one serializer per element, in index order, wrapped as nullable where the field
		 * may hold null. The non-null assertions rely on entries 5, 8, 9, 18 and 19 of serializers
		 * being set.
		 */
		@Suppress("UNCHECKED_CAST")
		override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
			JourneyStop.serializer().nullable,
			TimeChange.serializer().nullable,
			ListSerializer(ConSectionSerializer),
			JourneyStop.serializer().nullable,
			EcoData.serializer().nullable,
			serializers[5]!!,
			GisRoute.serializer().nullable,
			Journey.serializer().nullable,
			serializers[8]!!,
			serializers[9]!!,
			Boolean.serializer(),
			String.serializer().nullable,
			Boolean.serializer(),
			Boolean.serializer(),
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			(serializers[17] as KSerializer<RecState>).nullable,
			serializers[18]!!,
			serializers[19]!!,
			(serializers[20] as KSerializer<HCIConSectionType>).nullable,
		)

		/**
		 * Decodes one structure by one of two paths and builds the result through the bitmask
		 * constructor; both paths call endStructure before returning.
		 */
		@Suppress("UNCHECKED_CAST")
		override fun deserialize(decoder: Decoder): ConSection {
			val dec = decoder.beginStructure(descriptor)
			// In sequential mode every element arrives exactly once and in index order, so each
			// one is read by its fixed index without the decodeElementIndex loop.
			if (dec.decodeSequentially()) {
				// Passing null as the previous value starts each element fresh.
				val arr: JourneyStop? = dec.decodeNullableSerializableElement(descriptor, 0, JourneyStop.serializer(), null)
				val chg: TimeChange? = dec.decodeNullableSerializableElement(descriptor, 1, TimeChange.serializer(), null)
				val childSecL = dec.decodeSerializableElement(descriptor, 2, ListSerializer(ConSectionSerializer), null)
				val dep: JourneyStop? = dec.decodeNullableSerializableElement(descriptor, 3, JourneyStop.serializer(), null)
				val eco: EcoData? = dec.decodeNullableSerializableElement(descriptor, 4, EcoData.serializer(), null)
				val errL: List<HCIConSectionErrorType> = dec.decodeSerializableElement(descriptor, 5, serializers[5] as KSerializer<List<HCIConSectionErrorType>>, null)
				val gis: GisRoute? = dec.decodeNullableSerializableElement(descriptor, 6, GisRoute.serializer(), null)
				val jny: Journey? = dec.decodeNullableSerializableElement(descriptor, 7, Journey.serializer(), null)
				val msgL: List<GeoMessage> = dec.decodeSerializableElement(descriptor, 8, serializers[8] as KSerializer<List<GeoMessage>>, null)
				val parJnyL: List<Journey> = dec.decodeSerializableElement(descriptor, 9, serializers[9] as KSerializer<List<Journey>>, null)
				val hide = dec.decodeBooleanElement(descriptor, 10)
				val id: String? = dec.decodeNullableSerializableElement(descriptor, 11, String.serializer(), null)
				val isChangeRequired  = dec.decodeBooleanElement(descriptor, 12)
				val isPref            = dec.decodeBooleanElement(descriptor, 13)
				val minChg: String? = dec.decodeNullableSerializableElement(descriptor, 14, String.serializer(), null)
				val preEdgeId: String? = dec.decodeNullableSerializableElement(descriptor, 15, String.serializer(), null)
				val preNodeId: String? = dec.decodeNullableSerializableElement(descriptor, 16, String.serializer(), null)
				val recState: RecState? = dec.decodeNullableSerializableElement(descriptor, 17, serializers[17] as KSerializer<RecState>, null)
				val resRecommendation: ResRecommendation = dec.decodeSerializableElement(descriptor, 18, serializers[18] as KSerializer<ResRecommendation>, null)
				val resState: ResState = dec.decodeSerializableElement(descriptor, 19, serializers[19] as KSerializer<ResState>, null)
				val type: HCIConSectionType? = dec.decodeNullableSerializableElement(descriptor, 20, serializers[20] as KSerializer<HCIConSectionType>, null)
				dec.endStructure(descriptor)
				// All 21 bits are set, 0x1FFFFF, because every element was read in this mode and
				// every field is overwritten.
				return ConSection(
					0b111111111111111111111,
					arr,
					chg,
					childSecL,
					dep,
					eco,
					errL,
					gis,
					jny,
					msgL,
					parJnyL,
					hide,
					id,
					isChangeRequired,
					isPref,
					minChg,
					preEdgeId,
					preNodeId,
					recState,
					resRecommendation,
					resState,
					type,
				)
			}
			// Otherwise elements may arrive in any order or be missing; seen0 records which
			// indices were actually read.
			var seen0 = 0b0
			var arr: JourneyStop? = null
			var chg: TimeChange? = null
			var childSecL: List<ConSection>? = null
			var dep: JourneyStop? = null
			var eco: EcoData? = null
			var errL: List<HCIConSectionErrorType>? = null
			var gis: GisRoute? = null
			var jny: Journey? = null
			var msgL: List<GeoMessage>? = null
			var parJnyL: List<Journey>? = null
			var hide = false
			var id: String? = null
			// This local default does not matter on its own: if bit 0x1000 is never set, the
			// constructor ignores the value and the field keeps true.
			var isChangeRequired = false
			var isPref = false
			var minChg: String? = null
			var preEdgeId: String? = null
			var preNodeId: String? = null
			var recState: RecState? = null
			var resRecommendation: ResRecommendation? = null
			var resState: ResState? = null
			var type: HCIConSectionType? = null
			var loop = true
			// Runs until the decoder signals the end of the structure.
			while (loop) {
				// decodeElementIndex returns the next element index, or DECODE_DONE when the
				// structure holds no more elements.
				val index = dec.decodeElementIndex(descriptor)
				// Any index other than 0 to 20 or DECODE_DONE falls to the else branch and throws
				// UnknownFieldException.
				when (index) {
					DECODE_DONE -> loop = false
					0 -> {
						// The current local is passed as the previous value. If an element
						// repeats, the new result is assigned again and the same bit is set again,
						// so the mask does not change.
						arr = dec.decodeNullableSerializableElement(descriptor, 0, JourneyStop.serializer(), arr)
						seen0 = seen0 or 0b1
					}
					1 -> {
						chg = dec.decodeNullableSerializableElement(descriptor, 1, TimeChange.serializer(), chg)
						seen0 = seen0 or 0b10
					}
					2 -> {
						// Each nested section goes back through this serializer, so the depth of
						// recursion follows the nesting in the input.
						childSecL = dec.decodeSerializableElement(descriptor, 2, ListSerializer(ConSectionSerializer), childSecL)
						seen0 = seen0 or 0b100
					}
					3 -> {
						dep = dec.decodeNullableSerializableElement(descriptor, 3, JourneyStop.serializer(), dep)
						seen0 = seen0 or 0b1000
					}
					4 -> {
						eco = dec.decodeNullableSerializableElement(descriptor, 4, EcoData.serializer(), eco)
						seen0 = seen0 or 0b10000
					}
					5 -> {
						errL = dec.decodeSerializableElement(descriptor, 5, serializers[5] as KSerializer<List<HCIConSectionErrorType>>, errL)
						seen0 = seen0 or 0b100000
					}
					6 -> {
						gis = dec.decodeNullableSerializableElement(descriptor, 6, GisRoute.serializer(), gis)
						seen0 = seen0 or 0b1000000
					}
					7 -> {
						jny = dec.decodeNullableSerializableElement(descriptor, 7, Journey.serializer(), jny)
						seen0 = seen0 or 0b10000000
					}
					8 -> {
						msgL = dec.decodeSerializableElement(descriptor, 8, serializers[8] as KSerializer<List<GeoMessage>>, msgL)
						seen0 = seen0 or 0b100000000
					}
					9 -> {
						parJnyL = dec.decodeSerializableElement(descriptor, 9, serializers[9] as KSerializer<List<Journey>>, parJnyL)
						seen0 = seen0 or 0b1000000000
					}
					10 -> {
						// Boolean elements are read without a previous value, so a repeated key
						// simply replaces the earlier one.
						hide = dec.decodeBooleanElement(descriptor, 10)
						seen0 = seen0 or 0b10000000000
					}
					11 -> {
						id = dec.decodeNullableSerializableElement(descriptor, 11, String.serializer(), id)
						seen0 = seen0 or 0b100000000000
					}
					12 -> {
						isChangeRequired = dec.decodeBooleanElement(descriptor, 12)
						seen0 = seen0 or 0b1000000000000
					}
					13 -> {
						isPref = dec.decodeBooleanElement(descriptor, 13)
						seen0 = seen0 or 0b10000000000000
					}
					14 -> {
						minChg = dec.decodeNullableSerializableElement(descriptor, 14, String.serializer(), minChg)
						seen0 = seen0 or 0b100000000000000
					}
					15 -> {
						preEdgeId = dec.decodeNullableSerializableElement(descriptor, 15, String.serializer(), preEdgeId)
						seen0 = seen0 or 0b1000000000000000
					}
					16 -> {
						preNodeId = dec.decodeNullableSerializableElement(descriptor, 16, String.serializer(), preNodeId)
						seen0 = seen0 or 0b10000000000000000
					}
					17 -> {
						recState = dec.decodeNullableSerializableElement(descriptor, 17, serializers[17] as KSerializer<RecState>, recState)
						seen0 = seen0 or 0b100000000000000000
					}
					18 -> {
						// An absent element leaves this local null, and the constructor then keeps
						// ResRecommendation.U, because bit 0x40000 is clear.
						resRecommendation = dec.decodeSerializableElement(descriptor, 18, serializers[18] as KSerializer<ResRecommendation>, resRecommendation)
						seen0 = seen0 or 0b1000000000000000000
					}
					19 -> {
						resState = dec.decodeSerializableElement(descriptor, 19, serializers[19] as KSerializer<ResState>, resState)
						seen0 = seen0 or 0b10000000000000000000
					}
					20 -> {
						type = dec.decodeNullableSerializableElement(descriptor, 20, serializers[20] as KSerializer<HCIConSectionType>, type)
						seen0 = seen0 or 0b100000000000000000000
					}
					else -> throw UnknownFieldException(index)
				}
			}
			// Closes the structure before constructing, so the decoder is left positioned after
			// this object.
			dec.endStructure(descriptor)
			// Example: input holding only arr and resState gives seen0 = 0x1 or 0x80000 = 0x80001,
			// and every other field keeps the value set by the primary constructor.
			return ConSection(
				seen0,
				arr,
				chg,
				childSecL,
				dep,
				eco,
				errL,
				gis,
				jny,
				msgL,
				parJnyL,
				hide,
				id,
				isChangeRequired,
				isPref,
				minChg,
				preEdgeId,
				preNodeId,
				recState,
				resRecommendation,
				resState,
				type,
			)
		}
		/**
		 * ConSection has no type parameters, so the array is empty.
		 */
		override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
		/**
		 * Opens the structure, lets write emit the elements, then closes it; write depends on this
		 * surrounding begin and end.
		 */
		override fun serialize(encoder: Encoder, value: ConSection) {
			val enc = encoder.beginStructure(descriptor)
			write(value, enc, descriptor)
			enc.endStructure(descriptor)
		}
	}
}
