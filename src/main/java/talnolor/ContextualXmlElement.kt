/*
 * Describes an XML element whose type is settled late. contextualize returns a new instance whose
 * type descriptor is found through the config from the context serializer's descriptor; it keeps
 * the current type descriptor when there is no serializer or the lookup gives null. The element
 * exposes no descriptor or serializer of its own, and a null element name becomes
 * MapApi.EMPTY_QNAME.
 */
package talnolor

import kotlinx.serialization.KSerializer
import nl.adaptivity.xmlutil.b

internal class ContextualXmlElement(
    elementName: b?,
    override val elementTypeDescriptor: XmlTypeDescriptor,
    override val elementUseNameInfo: ElementUseNameInfo,
    val required: Boolean = false,
    override val nameOverride: NodeKind? = null
) :
    XmlDescriptor {
    override val elementName: b

    override val descriptor: XmlSerialDescriptor?
        get() = null

    override val serializer: KSerializer<*>?
        get() = null

    override fun contextualize(config: XmlConfig, contextSerializer: KSerializer<*>?): XmlDescriptor {
        return ContextualXmlElement(
            elementName,
            (if (contextSerializer !== null) config.findTypeDescriptor(elementName, contextSerializer.descriptor) else null)
                ?: elementTypeDescriptor, elementUseNameInfo
        )
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other != null && this::class == other::class && elementTypeDescriptor == (other as ContextualXmlElement).elementTypeDescriptor && elementUseNameInfo == other.elementUseNameInfo && required == other.required && null == null && nameOverride == other.nameOverride)
    }

    override fun hashCode(): Int {
        // BooleanHashCombiner.combine folds required into the hash built from the name info and
        // the type descriptor, then nameOverride's hash is added; a null nameOverride adds 0.
        return BooleanHashCombiner.combine((elementUseNameInfo.hashCode() + elementTypeDescriptor.hashCode() * 31) * 31, 961, required) + nameOverride.hashCode()
    }

    init {
        this.elementName = elementName ?: MapApi.EMPTY_QNAME
    }
}
