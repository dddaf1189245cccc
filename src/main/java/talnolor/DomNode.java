/*
 * Describes a DOM-like node with access to its tree, text, namespaces and attributes. It is
 * serialized through DomNodeSerializer, which the companion returns.
 */
package talnolor;

import kotlinx.serialization.KSerializer;

@RepositoryType(with = DomNodeSerializer.class)
public interface DomNode {
    public static final DomNodeCompanion Companion = DomNodeCompanion.INSTANCE;

    /**
     * Returns the first child only when it is an XmlElement. Otherwise, including when there is no
     * first child, it returns null.
     */
    default XmlElement asElement() {
        XmlNodeHandle firstChild = getFirstChild();
        if (!(firstChild instanceof XmlElement)) {
            firstChild = null;
        }
        return (XmlElement) firstChild;
    }

    /**
     * The node type is the code from the schema type info.
     */
    default short getNodeType() {
        return getSchemaTypeInfo().code;
    }

    XmlNodeHandle appendChild(DomNode node);

    XmlNodeHandle removeChild(XmlElement child);

    String getNodeName();

    String getTextContent();

    NodeTypeInfo getSchemaTypeInfo();

    XmlNodeHandle getParentNode();

    String lookupNamespaceURI(String namespacePrefix);

    String lookupPrefix(String namespaceURI);

    AttributeMap getAttributes();

    XmlDocument getOwnerDocument();

    XmlNodeHandle getFirstChild();

    public static final class DomNodeCompanion {
        public static final DomNodeCompanion INSTANCE = new DomNodeCompanion();

        public final KSerializer<DomNode> serializer() {
            return DomNodeSerializer.INSTANCE;
        }
    }
}
