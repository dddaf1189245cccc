/*
 * Serializes org.w3c.dom Node values by handing them to the DomNode serializer. Incoming nodes are
 * converted, and outgoing results are cast to ExtendedNode. A single shared document, created once
 * with StateFactory2, adopts nodes that are not already DomNode instances. That way, every node
 * the delegate sees is a DomNode.
 */
package talnolor

import kotlinx.serialization.encoding.Decoder

import javax.xml.namespace.QName

import nl.adaptivity.xmlutil.XmlReader

import org.w3c.dom.Node

@ApiMarker
object XmlNodeSerializer : XmlSerializer<Node> {

    val nodeSerializer: XmlSerializer<DomNode> = DomNode.serializer() as XmlSerializer<DomNode>

    val document = StateFactory2.createDocument(QName("XX")) as DomDocument

    public override val descriptor: TypeInfo3 =
        SerialDescriptors.named("org.w3c.dom.node", nodeSerializer.descriptor)

    public override fun serialize(encoder: Encoder2, value: Node) {
        // Nodes of another DOM implementation are adopted into the own document first
        val node = (value as? DomNode) ?: document.adoptNode(value)
        nodeSerializer.serialize(encoder, node)
    }

    public override fun deserialize(decoder: Decoder): Node {
        val node = nodeSerializer.deserialize(decoder)
        // This assumes the delegate always yields an ExtendedNode; any other node type fails the
        // cast.
        return node as ExtendedNode
    }

    public override fun serializeNode(
        encoder: Encoder2,
        output: XmlOutput,
        value: Node,
        base: Boolean
    ) {
        // Uses the same adopt-or-reuse step as serialize, so both entry points hand the delegate a
        // DomNode.
        val element: DomNode = (value as? DomNode) ?: document.adoptNode(value)
        nodeSerializer.serializeNode(encoder, output, element, base)
    }

    public override fun deserializeNode(
        decoder: Decoder,
        input: XmlReader,
        previous: Node?,
        from: Boolean
    ): Node {
        // previous must be null or an ExtendedNode, or the cast throws before the delegate runs.
        return nodeSerializer.deserializeNode(decoder, input, previous as ExtendedNode?, from) as ExtendedNode
    }
}
