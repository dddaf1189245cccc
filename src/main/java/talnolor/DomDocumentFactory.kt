/*
 * Extends the DOM implementation so the standard createDocument wraps any DocumentType in
 * DocumentTypeNodeWrapper and delegates to an overload taking CombinedDocumentType, which
 * implementers must supply along with createDocumentType.
 */
package talnolor

import org.w3c.dom.DOMImplementation
import org.w3c.dom.Document
import org.w3c.dom.DocumentType

internal interface DomDocumentFactory : DOMImplementation {
    override fun createDocument(namespaceURI: String?, qualifiedName: String?, doctype: DocumentType?): Document
        = createDocument(namespaceURI, qualifiedName, doctype?.let { DocumentTypeNodeWrapper(it) })

    fun createDocument(namespaceURI: String?, qualifiedName: String?, documentType: CombinedDocumentType?): CertificateDataHolder

    override fun createDocumentType(publicId: String?, systemId: String?, internalSubset: String?): CombinedDocumentType
}
