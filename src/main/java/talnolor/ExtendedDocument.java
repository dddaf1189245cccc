/*
 * Combines the DOM Document with ExtendedNode and XmlDocument, and narrows adoptNode to return an
 * ExtendedNode.
 */
package talnolor;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public interface ExtendedDocument extends ExtendedNode, Document, XmlDocument {
    ExtendedNode adoptNode(Node node);
}
