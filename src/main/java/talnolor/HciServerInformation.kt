/*
 * Holds a server description with ten optional properties and converts it to and from
 * kotlinx.serialization formats under a fixed serial name. The companion keeps a table of element
 * serializers and a write routine. The nested Serializer builds a descriptor of ten optional
 * elements, passes serialize on to write, and in deserialize reads the elements either in one
 * fixed pass or by index until the decoder reports the end. Indices 0 to 9 must stay aligned
 * across the descriptor, childSerializers, the serializers table, write and both read paths,
 * because each of them refers to properties only by number. The file-level suppression allows
 * access to library members that are not meant for outside use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Server information, serialized as `de.talnolor.hci.model.HCIServerInformation`.
 */
// The plugin gives the companion a serializer() that returns the hand-written Serializer, so
// this class and the plugin lookup share one descriptor.
@Serializable(with = HciServerInformation.Serializer::class)
class HciServerInformation(
   private var rmtL: List<String> = emptyList(),
   private var tariffPoolInfo: TariffPoolInfo? = null,
   private var talnolor_dir: String? = null,
   private var host: String? = null,
   private var planrt_file: String? = null,
   private var port: Int = 0,
   private var trff: String? = null,
   private var user: String? = null,
   private var vers: String? = null,
   private var wd: String? = null,
   ) {
 	/**
 	 * Shared by write and the nested Serializer, so element encoding is defined in one place for
 	 * both directions.
 	 */
 	companion object {
 		/**
 		 * Only slot 0 holds a serializer, the one for the String list; the other slots stay null
 		 * because write and deserialize build the String, Int and TariffPoolInfo serializers
 		 * inline. childSerializers relies on slot 0 being non-null.
 		 */
 		val serializers : Array<KSerializer<*>?> = arrayOf(
			ListSerializer(String.serializer()), 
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
 		/**
 		 * An element is emitted only when it differs from its constructor default or the encoder
 		 * asks for defaults. With default settings a null host and port 0 are skipped, while port
 		 * 8080 is written as element 5. Elements go out in index order.
 		 */
 		fun write(self : HciServerInformation, output : CompositeEncoder, descriptor : SerialDescriptor) {
 			if (output.shouldEncodeElementDefault(descriptor, 0) || self.rmtL != emptyList<String>()) {
 				output.encodeSerializableElement(descriptor, 0, serializers.get(0) as SerializationStrategy<Any?>, self.rmtL)
 			}
 			if (output.shouldEncodeElementDefault(descriptor, 1) || self.tariffPoolInfo != null) {
 				output.encodeNullableSerializableElement(descriptor, 1, TariffPoolInfo.serializer(), self.tariffPoolInfo)
 			}
 			if (output.shouldEncodeElementDefault(descriptor, 2) || self.talnolor_dir != null) {
 				output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), self.talnolor_dir)
 			}
 			if (output.shouldEncodeElementDefault(descriptor, 3) || self.host != null) {
 				output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), self.host)
 			}
 			if (output.shouldEncodeElementDefault(descriptor, 4) || self.planrt_file != null) {
 				output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), self.planrt_file)
 			}
 			if (output.shouldEncodeElementDefault(descriptor, 5) || self.port != 0) {
 				// port is a non-nullable Int, so it goes through encodeIntElement rather than a
 				// nullable serializer.
 				output.encodeIntElement(descriptor, 5, self.port)
 			}
 			if (output.shouldEncodeElementDefault(descriptor, 6) || self.trff != null) {
 				output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), self.trff)
 			}
 			if (output.shouldEncodeElementDefault(descriptor, 7) || self.user != null) {
 				output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), self.user)
 			}
 			if (output.shouldEncodeElementDefault(descriptor, 8) || self.vers != null) {
 				output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), self.vers)
 			}
 			if (output.shouldEncodeElementDefault(descriptor, 9) || self.wd != null) {
 				output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), self.wd)
 			}
 		}
 	}
 	@OptIn(InternalSerializationApi::class)
 	object Serializer : GeneratedSerializer<HciServerInformation> {
 		/**
 		 * Returned in element order. Every element except 0 (the list) and 5 (port) is wrapped as
 		 * nullable, and all seven String? slots wrap the same stringSerializer instance.
 		 */
 		override fun childSerializers(): Array<KSerializer<*>> {
 			val rmtLSerializer = serializers.get(0)!!
 			val tariffPoolInfoSerializer = TariffPoolInfo.serializer().nullable
 			val stringSerializer = String.serializer()
 			val talnolorDirSerializer = stringSerializer.nullable
 			val hostSerializer = stringSerializer.nullable
 			val planrtFileSerializer = stringSerializer.nullable
 			val trffSerializer = stringSerializer.nullable
 			val userSerializer = stringSerializer.nullable
 			val versSerializer = stringSerializer.nullable
 			val wdSerializer = stringSerializer.nullable
 			return arrayOf(rmtLSerializer, tariffPoolInfoSerializer, talnolorDirSerializer, hostSerializer, planrtFileSerializer, Int.serializer(), trffSerializer, userSerializer, versSerializer, wdSerializer)
 		}
 		override fun typeParametersSerializers() : Array<KSerializer<*>> = emptyArray()
 		/**
 		 * Each addElement passes true for optional, so input that lacks any element still decodes.
 		 * The names are the keys in the encoded form, and their order fixes indices 0 to 9.
 		 */
 		override val descriptor : SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServerInformation", Serializer, 10).apply {
 			addElement("rmtL", true)
 			addElement("tariffPoolInfo", true)
 			addElement("talnolor_dir", true)
 			addElement("host", true)
 			addElement("planrt_file", true)
 			addElement("port", true)
 			addElement("trff", true)
 			addElement("user", true)
 			addElement("vers", true)
 			addElement("wd", true)
 		}
 		/**
 		 * The locals start at the constructor defaults, except rmtL, which starts null and is
 		 * replaced with an empty list when the object is built.
 		 */
 		override fun deserialize(decoder: Decoder): HciServerInformation {
 			val input = decoder.beginStructure(descriptor)
 			var rmtL : List<String>? = null
 			var tariffPoolInfo : TariffPoolInfo? = null
 			var vers : String? = null
 			var planrtFile : String? = null
 			var talnolorDir : String? = null
 			var wd : String? = null
 			var user : String? = null
 			var trff : String? = null
 			var host : String? = null
 			var port = 0
 			// When the format reports that elements come in order and complete, all ten are read
 			// in one pass with no index lookups; otherwise the loop below accepts any order and
 			// any subset.
 			if (input.decodeSequentially()) {
 				rmtL = input.decodeSerializableElement(descriptor, 0, serializers.get(0) as DeserializationStrategy<*>, null) as List<String>?
 				tariffPoolInfo = input.decodeNullableSerializableElement(descriptor, 1, TariffPoolInfo.serializer(), null) as TariffPoolInfo?
 				talnolorDir = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null) as String?
 				host = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null) as String?
 				planrtFile = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null) as String?
 				port = input.decodeIntElement(descriptor, 5)
 				trff = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null) as String?
 				user = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null) as String?
 				vers = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null) as String?
 				wd = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null) as String?
 			}
 			else {
 				// decodeElementIndex returns -1 when no elements remain, which ends the loop. Each
 				// known index overwrites its local and passes the value read so far as the
 				// previous value; an index outside 0 to 9 throws UnknownFieldException.
 				var more = 1
 				while (more != 0) {
 					val index = input.decodeElementIndex(descriptor)
 					when (index) {
 						-1 -> more = 0
 						0 -> rmtL = input.decodeSerializableElement(descriptor, 0, serializers.get(0) as DeserializationStrategy<*>, rmtL) as List<String>?
 						1 -> tariffPoolInfo = input.decodeNullableSerializableElement(descriptor, 1, TariffPoolInfo.serializer(), tariffPoolInfo) as TariffPoolInfo?
 						2 -> talnolorDir = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), talnolorDir) as String?
 						3 -> host = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), host) as String?
 						4 -> planrtFile = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), planrtFile) as String?
 						5 -> port = input.decodeIntElement(descriptor, 5)
 						6 -> trff = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), trff) as String?
 						7 -> user = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), user) as String?
 						8 -> vers = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), vers) as String?
 						9 -> wd = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), wd) as String?
 						else -> throw UnknownFieldException(index)
 					}
 				}
 			}
 			// Closes the structure opened by beginStructure before the object is built.
 			input.endStructure(descriptor)
 			// Elements missing from the input keep their defaults. For example, input with only
 			// host and port 80 gives an empty rmtL, null for the other strings, and port 80.
 			return HciServerInformation(rmtL ?: emptyList(), tariffPoolInfo, talnolorDir, host, planrtFile, port, trff, user, vers, wd)
 		}
 		/**
 		 * Opens a structure, hands all element writing to the companion's write, then closes it,
 		 * so write only ever gets an already-open CompositeEncoder.
 		 */
 		override fun serialize(encoder: Encoder, value: HciServerInformation) {
 			val output = encoder.beginStructure(descriptor)
 			HciServerInformation.write(value, output, descriptor)
 			output.endStructure(descriptor)
 		}
 	}
 }
