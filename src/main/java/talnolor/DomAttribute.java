/*
 * Combines the W3C DOM Attr interface with the project's own node and attribute-node types.
 */
package talnolor;

import org.w3c.dom.Attr;

public interface DomAttribute extends ExtendedNode, Attr, AttributeNode {
}
