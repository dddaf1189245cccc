/*
 * Combines DOM Text and CharacterData with the program's node interfaces; adds no members.
 */
package talnolor;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Text;

public interface MarkupNode extends CharacterDataNode, CharacterData, ExtendedNode, Text, DomNode {
}
