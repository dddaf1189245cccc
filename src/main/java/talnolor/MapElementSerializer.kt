/*
 * Serializer node for a map written as an XML element. The key and value child nodes, the
 * transparency flag and the entry QName are each built lazily on first read from the parent info
 * and codec config. appendTo writes a one-line type description from the two child nodes.
 */
package talnolor

import java.io.IOException
import java.util.LinkedHashSet

import javax.xml.namespace.QName

class MapElementSerializer(
    codecConfig: XmlDecoder.CodecConfig,
    serializerParent: ParentInfo,
    tagParent: ParentInfo
) : CollectionSerializerNode(codecConfig, serializerParent, tagParent) {

    /**
     * Computed once, on first read, by an initializer that receives this node.
     */
    val transparent: Boolean by lazy(MapTransparencyInitializer(serializerParent, codecConfig, this))

    val qName: QName by lazy(MapEntryNameInitializer(serializerParent, codecConfig, this))
    /**
     * Child nodes are built on first use, not during construction.
     */
    private val keySerializer: SerializerNode by lazy(MapKeySerializerInitializer(codecConfig, serializerParent, this, tagParent))
    private val valueSerializer: SerializerNode by lazy(MapValueSerializerInitializer(codecConfig, serializerParent, this, tagParent))

    override fun nodeKind(): NodeKind = NodeKind.Element

    @Throws(IOException::class)
    override fun appendTo(
        builder: StringBuilder,
        indent: Int,
        seen: LinkedHashSet<Any?>
    ) {
        // Produces e.g. "entries: ExplicitMap<K, V>", where K and V are what the key and value
        // nodes append; both children get indent + 4.
        builder.append(tagName.toString())
            .append(if (isTransparent) ": TransparentMap<" else ": ExplicitMap<")
        elementSerializer(0).appendTo(
            builder,
            indent + 4,
            seen
        )
        builder.append(", ")
        elementSerializer(1).appendTo(
            builder,
            indent + 4,
            seen
        )
        builder.append('>')
    }

    // Even indices are keys, odd indices are values
    override fun elementSerializer(ix: Int): SerializerNode {
        // Index 2 maps to the key and index 3 to the value; a negative odd index gives -1 and also
        // maps to the value.
        return when (ix % 2) {
            0 -> keySerializer
            else -> valueSerializer
        }
    }

    /**
     * A map element is never written as an XML attribute.
     */
    override fun isAttribute(): Boolean = false
}
