/*
 * Serialized as a "format" element whose text content is the content string.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlValue

@SerialName("format")
@Serializable
class TextContent(@XmlValue(true) val content: String)
