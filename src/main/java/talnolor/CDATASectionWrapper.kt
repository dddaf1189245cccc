/*
 * Wraps a CDATASection in DelegateWrapper and marks the wrapper as a PermissionsMarker.
 */
package talnolor

import org.w3c.dom.CDATASection

class CDATASectionWrapper(delegate: CDATASection): PermissionsMarker, CDATASection, DelegateWrapper<CDATASection>(delegate)
