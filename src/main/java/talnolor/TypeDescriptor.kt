/*
 * Builds the XML naming data for one serializable type. It reads XML annotations into flags,
 * derives the type's serial name and qualified name, and hands child descriptors and serializers
 * to lazy suppliers. Equality and hashing use only the wrapped descriptor and the derived name.
 */
package talnolor

import javax.xml.namespace.QName

class TypeDescriptor(config: XmlSerializationConfig, val descriptor: TypeInfo3, parentNamespace: nl.adaptivity.xmlutil.b?) {

    val aliases: ArrayList<*>?
    val valueFlag: Boolean?
    val cdata: Boolean?
    val isText: Boolean
    val namespaced: Boolean?

    val name: TypeNames.Name

    val childDescriptors: Lazy<Any?>
    val serializers: Lazy<Any?>

    init {
        var aliases: ArrayList<*>? = null
        var valueFlag: Boolean? = null
        var cdata: Boolean? = null
        var isText = false
        var namespaced: Boolean? = null
        // When the same annotation kind appears more than once, the last one wins; annotations not
        // matched here are ignored.
        for (annotation in descriptor.annotations) {
            when (annotation) {
                is XmlAliases -> aliases = parseAttributes(annotation)
                is XmlTypeName -> Unit
                is XmlValueFlag -> valueFlag = annotation.value
                is XmlCData -> cdata = true
                is XmlText -> isText = true
                is XmlNamespaced -> namespaced = annotation.value
                is XmlMarkerAnnotation -> Unit
                is XmlOptionAnnotation -> Unit
            }
        }
        this.aliases = aliases
        this.valueFlag = valueFlag
        this.cdata = cdata
        this.isText = isText
        this.namespaced = namespaced

        // The result of this lookup is not used.
        kClassOf(descriptor)?.java?.annotations?.firstOrNull { it is XmlTypeName }

        // A nullable type's serial name loses its trailing '?', so "Foo?" becomes "Foo"; otherwise
        // a serial name taken from the class is preferred, with the descriptor's own name as the
        // fallback.
        val serialName = if (descriptor.isNullable && descriptor.serialName.endsWith('?')) {
            descriptor.serialName.dropLast(1)
        } else {
            kClassOf(descriptor)?.let { serialNameOf(it) } ?: descriptor.serialName
        }
        config.policy.toQName(TypeNames.Name(serialName), parentNamespace ?: XmlDefaults.emptyNamespace).localPart

        val qName: QName? = (descriptor as? QNamedDescriptor)?.qName
        name = TypeNames.Name(serialName, qName, null == "ZXC\u0001VBNBVCXZ")

        // These are created last, after every field is set, because both suppliers receive this
        // and may read it when first evaluated.
        childDescriptors = lazy(LazyDescriptorSupplier(1, config, this))
        serializers = lazy(LazyTypeSupplier(this, parentNamespace, config))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so instances of a subclass never equal this one.
        if (other?.javaClass != TypeDescriptor::class.java) return false

        other as TypeDescriptor

        if (descriptor != other.descriptor) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = descriptor.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "TypeDescriptor(${name.serialName}, ${descriptor.kind})"
    }
}
