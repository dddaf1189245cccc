/*
 * Converts between XML text and objects with kotlinx.serialization, using a configuration built
 * from a caller's block. Decoding opens a reader on the string, resolves the root tag name, checks
 * it against the expected element or picks the single matching polymorphic child, and then hands
 * off to a root decoder. Encoding writes through a writer into a string buffer, optionally
 * starting with an XML declaration. It then derives the root name from the serializer's serial
 * name and hands off to a root encoder.
 */
package talnolor

import kotlin.Unit
import java.io.IOException

import javax.xml.namespace.QName

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule
import nl.adaptivity.xmlutil.XmlException
import nl.adaptivity.xmlutil.XmlReader

class XmlDecoder(configure: XmlConfig.Builder.() -> Unit) : StringCodec {
    val config: XmlConfig
    val serializersModule: SerializersModule

    init {
        val emptyModule = SerializersModules.EMPTY
        val builder = XmlConfig.Builder()
        // The block runs on the builder before XmlConfig is built, so its settings end up in
        // config.
        builder.configure()
        config = XmlConfig(builder)
        // An empty module combined with XmlModules.DEFAULT serves both decoding and encoding.
        serializersModule = SerializersModules.combine(emptyModule, XmlModules.DEFAULT)
    }

    /**
     * Holds no state, so any two instances compare equal and share one hash code.
     */
    class ParsedData<T> {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ParsedData<*>) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val result = 0.hashCode() * 961
            return false.hashCode() + result
        }

        override fun toString(): String {
            return "ParsedData(elementIndex=0, value=null, unParsed=false)"
        }
    }

    interface SerializerContext {
        fun codecSettings(): CodecSettings

        val config: XmlConfig
    }

    interface ReaderSerializerContext : SerializerContext {
        val reader: XmlReader
    }

    @Throws(XmlException::class)
    override fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T {
        // A root tag that fails the name check surfaces here as XmlException.
        return decodeFromReader(deserializer, XmlStreamFactory.resolveFactory().newReader(string), null)
    }

    @Throws(IOException::class)
    override fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String {
        val output = StringOutput()
        val xmlWriter: XmlWriter = XmlStreamFactory.resolveFactory().newWriter(output, config.repairNamespaces, config.xmlDeclMode)
        // `use` closes the writer, also when encoding fails, before the buffered text is read.
        xmlWriter.use { encodeToWriter(it, serializer, value) }
        return output.toString()
    }

    @Throws(XmlException::class)
    fun <T> decodeFromReader(deserializer: DeserializationStrategy<T>, reader: XmlReader, rootName: QName?): T {
        val context = XmlContext(this)
        nl.adaptivity.xmlutil.i.d(reader)
        val decoderBase = XmlDecoderBase(serializersModule, context.config, reader)
        // Without an explicit rootName, the reader's current name or the type's annotated name
        // decides the root tag.
        val rootTagName = resolveRootTagName(deserializer.descriptor, rootName, reader.name)
        val rootDescriptor = XmlRootDescriptor(decoderBase, deserializer.descriptor, rootTagName)
        val elementDescriptor = rootDescriptor.elementDescriptor(0)
        var polyInfo: PolyInfo? = null
        if (elementDescriptor is XmlPolymorphicDescriptor) {
            val readerName = reader.name
            // the polymorphic child whose tag matches the document root, only if exactly one does
            val match = elementDescriptor.polymorphicChildren.values.singleOrNull {
                nl.adaptivity.xmlutil.c.a(readerName, it.tagName)
            }
            // With no match or several matches, polyInfo stays null and the root decoder gets no
            // polymorphic hint.
            if (match != null) {
                polyInfo = PolyInfo(0, match, readerName)
            }
        } else {
            val tagName = rootDescriptor.elementDescriptor(0).tagName
            // A non-polymorphic root whose tag fails this check throws XmlException naming both
            // names.
            if (!nl.adaptivity.xmlutil.c.a(tagName, reader.name)) {
                throw XmlException(
                    "Local name \"" + reader.name + "\" for root tag does not match expected name \"" + tagName + "\"",
                    null as XmlReader.a?
                )
            }
        }
        return decoderBase.RootDecoder(elementDescriptor, polyInfo).decodeValue(deserializer)
    }

    @Throws(XmlException::class)
    fun <T> encodeToWriter(target: XmlWriter, serializer: SerializationStrategy<T>, value: T) {
        val config = this.config
        target.indentString = config.indentString
        val cache = config.formatCache.copy()
        val builder = XmlConfig.Builder(config)
        builder.policy = CachedSerializationPolicy(config.policy, cache)
        XmlConfig(builder)
        val context = XmlContext(this)
        val contextConfig = context.config
        target.indentString = contextConfig.indentString
        // The declaration is written only at depth 0, so encoding into a writer already inside an
        // element adds none.
        if (target.depth == 0) {
            // Ordinals 1 and 3 write a declaration with the configured version, 0 and 2 write
            // none, and any other ordinal throws.
            when (contextConfig.xmlDeclMode.ordinal) {
                0 -> {}
                1 -> XmlWriter.startDocumentDefault(target, contextConfig.xmlVersion.versionString, 6)
                2 -> {}
                3 -> XmlWriter.startDocumentDefault(target, contextConfig.xmlVersion.versionString, 4)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val descriptor = serializer.descriptor
        val capturedClass = SerialDescriptors.capturedClass(descriptor)
        // The serial name comes from a captured class when the descriptor has one, otherwise from
        // the descriptor.
        val serialName = capturedClass?.let { KClassNames.serialName(it) } ?: descriptor.serialName
        // A serializer implementing RootNameProvider can supply its own root name.
        val typeName = XmlNaming.TagName(serialName, (serializer as? RootNameProvider)?.rootName(), false)
        val defaultNamespace = XmlNamespaces.DEFAULT
        val rootName = contextConfig.policy.typeNameToQName(typeName, defaultNamespace)
        val rootTagName = resolveRootTagName(serializer.descriptor, null, rootName)
        val rootDescriptor = XmlRootDescriptor(context, serializer.descriptor, rootTagName).elementDescriptor(0)
        val encoderBase = XmlEncoderBase(serializersModule, contextConfig, target)
        encoderBase.RootEncoder(rootDescriptor, -1, null).encodeValue(serializer, value)
    }

    fun resolveRootTagName(descriptor: SerialDescriptor, xmlRootName: QName?, nameFromReader: QName): XmlNaming.TagName {
        // An explicit root name wins, but the tag keeps the reader's local part as its local name.
        if (xmlRootName != null) {
            return XmlNaming.TagName(nameFromReader.localPart, xmlRootName, false)
        }
        val context = XmlContext(this)
        val localName = XmlNaming.TagName(nameFromReader.localPart)
        var resolvedName = nameFromReader
        // Otherwise an annotated type name replaces the reader's name; with no annotation the
        // result keeps the reader's local part and full name.
        val annotatedName = XmlRootDescriptor(context, descriptor, localName).useInfo.typeNameInfo.annotatedName
        if (annotatedName != null) {
            resolvedName = annotatedName
        }
        return XmlNaming.TagName(resolvedName.localPart, resolvedName, false)
    }

    companion object {
        init {
            // Loading the companion constructs one decoder with an empty configuration block.
            XmlDecoder { }
        }
    }
}
