/*
 * Joins the DOM DocumentType interface with the program's own node interfaces into one type.
 */
package talnolor;

import org.w3c.dom.DocumentType;

public interface CombinedDocumentType extends ExtendedNode, DocumentType, DomNode {
}
