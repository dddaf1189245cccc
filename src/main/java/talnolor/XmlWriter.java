/*
 * Contract for writing a collection value as a named XML attribute of a layout item.
 */
package talnolor;

import java.util.Collection;

import javax.xml.namespace.QName;

public interface XmlWriter {
    void write(WriterContext context, IdRegistry idRegistry, LayoutItem item, QName attrName, Collection value);
}
