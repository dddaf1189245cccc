/*
 * Interface extending the xmlutil reader type without adding any members.
 */
package talnolor;

public interface XmlReaderSource extends nl.adaptivity.xmlutil.h {
}
