/*
 * Describes how one element of a parent layout item is serialized as XML; the element is picked by
 * index, and index -1 stands for the parent itself. Construction reads the element's annotations
 * into flags, then resolves the type info, the element descriptor and the node kind; the getters
 * only expose these stored results. The serializer info is created lazily from the finished
 * object. withSerializer copies the object with a new serializer, and equals compares descriptor,
 * index, serializer, type info and visibility.
 */
package talnolor

/**
 * Class that contains properties needed for serializing a property
 */
class XmlPropertyDescriptor(
    config: FormatConfig,
    override val descriptor: LayoutItem,
    val index: Int,
    typeInfo: XmlTypeInfo? = null,
    visibility: NodeKind? = null,
    val serializer: KSerializer<*>? = null
) : PropertyInfo {

    /**
     * Deferred so createSerializerInfo receives this only on the first read of serializerInfo,
     * after construction has assigned every field; the result is then reused.
     */
    private val lazyTypeInfo: Lazy<SerializerInfo> = lazy { createSerializerInfo(this, config) }

    /**
     * These initializers run before the init block below because Kotlin runs them in declaration
     * order; moving them after init would reset the values it reads.
     */
    private var elementFlag: Boolean? = null
    private var nillableFlag: Boolean? = null
    private var mixedFlag: Boolean? = null
    private var defaultValue: Boolean? = null
    private var cdataFlag = false
    private var textFlag = false
    private var prefixName: String? = null

    // List of alternate names used for this property
    private var alternateNames: List<nl.adaptivity.xmlutil.b>? = null

    private val typeInfo: XmlTypeInfo

    private val elementDescriptor: SerialDescriptor

    private val visibility: NodeKind?

    override val visibilityValue: NodeKind? get() = visibility

    override val serializerInfo: SerializerInfo get() = lazyTypeInfo.value

    override val xmlName: nl.adaptivity.xmlutil.b
        get() = nl.adaptivity.xmlutil.c.b(descriptor.tagName)

    override val serializerOrNull: KSerializer<*>?
        get() = serializer

    /**
     * Passes the already resolved type info and visibility, so the copy skips deriving them,
     * though its init reads the annotations again.
     */
    override fun withSerializer(config: FormatConfig, serializer: KSerializer<*>?): PropertyInfo {
        return XmlPropertyDescriptor(config, descriptor, index, typeInfo, visibility, serializer)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is XmlPropertyDescriptor) return false

        if (descriptor != other.descriptor) return false
        if (index != other.index) return false
        if (serializer != other.serializer) return false
        if (typeInfo != other.typeInfo) return false
        if (visibility != other.visibility) return false

        return true
    }

    /**
     * Mixes the parent's serial descriptor, index, serializer, type info and visibility with
     * factor 31, and null parts count as 0.
     */
    override fun hashCode(): Int {
        return (((((descriptor.typeInfo.descriptor
            .hashCode() * 31 + index) * 31 + (serializer?.hashCode() ?: 0)) * 31 + typeInfo
            .hashCode()) * 31) + (visibility?.hashCode() ?: 0))
    }

    init {
        // A later annotation of the same kind overwrites an earlier one, and tag-name, child and
        // polymorphic annotations are matched only to be skipped.
        for (annotation in descriptor.typeInfo.descriptor.getElementAnnotations(index)) {
            if (annotation is XmlTagName) {
                // Nothing to record
            } else if (annotation is XmlElementFlag) {
                elementFlag = annotation.value
            } else if (annotation is XmlChild) {
                // Nothing to record
            } else if (annotation is XmlNillable) {
                nillableFlag = annotation.value
            } else if (annotation is XmlAlternateNames) {
                alternateNames = XmlAnnotations.alternateNames(annotation)
            } else if (annotation is XmlPolymorphic) {
                // Nothing to record
            } else if (annotation is XmlMixed) {
                // Mixed, CData and text become true whenever their annotation is present, while
                // the element, nillable and default flags copy the annotation's value and stay
                // null when it is absent.
                mixedFlag = true
            } else if (annotation is XmlCDataFlag) {
                cdataFlag = true
            } else if (annotation is XmlText) {
                textFlag = true
            } else if (annotation is XmlDefaultFlag) {
                defaultValue = annotation.value
            } else if (annotation is XmlPrefix) {
                prefixName = annotation.value
            } else if (annotation is XmlNamespace) {
                annotation.value
            } else if (annotation is XmlValueFlag) {
                annotation.value
            }
        }

        var resolvedTypeInfo = typeInfo
        // A passed type info wins; otherwise index -1 takes the parent's serial name and any other
        // index takes the element's name.
        if (resolvedTypeInfo == null) {
            resolvedTypeInfo = if (index == -1) {
                XmlTypeInfo(descriptor.typeInfo.descriptor.serialName)
            } else {
                val serialName = descriptor.typeInfo.descriptor.getElementName(index)
                nl.adaptivity.xmlutil.c.b(descriptor.tagName)
                XmlTypeInfo(serialName, null, null == "ZXC\u0001VBNBVCXZ")
            }
        }
        this.typeInfo = resolvedTypeInfo

        // Precedence is an explicit serializer's descriptor first, then the parent descriptor
        // itself for a Self kind or index -1, else the indexed child descriptor passed through
        // actualDescriptor.
        elementDescriptor = if (serializer != null) {
            DescriptorHelper.actualDescriptor(serializer.descriptor)
        } else if (descriptor.kind == ElementKind.Self) {
            descriptor.typeInfo.descriptor
        } else if (index == -1) {
            descriptor.typeInfo.descriptor
        } else {
            DescriptorHelper.actualDescriptor(descriptor.typeInfo.descriptor.getElementDescriptor(index))
        }

        // Without an explicit visibility it is derived from the annotations of the element
        var resolvedVisibility = visibility
        if (resolvedVisibility == null) {
            resolvedVisibility = if (index != -1) {
                // Checks run in order and the first match wins. For example, XmlCDataFlag plus
                // XmlElementFlag(true) gives Text, and XmlElementFlag(false) gives Attribute
                // unless mixed or text applies. With no relevant annotation, or for index -1,
                // visibility stays null.
                if (mixedFlag == true) {
                    NodeKind.Mixed
                } else if (cdataFlag || textFlag) {
                    NodeKind.Text
                } else if (elementFlag == true) {
                    NodeKind.Element
                } else if (elementFlag == false) {
                    NodeKind.Attribute
                } else if (defaultValue == true) {
                    NodeKind.Element
                } else {
                    null
                }
            } else {
                null
            }
        }
        this.visibility = resolvedVisibility
    }

    override val defaultValueFlag: Boolean?
        get() = defaultValue

    override val prefixValue: String?
        get() = prefixName

    override val nillable: Boolean?
        get() = nillableFlag

    override val isElement: Boolean?
        get() = elementFlag

    override val isMixed: Boolean?
        get() = mixedFlag

    override val alternateNameList: List<nl.adaptivity.xmlutil.b>?
        get() = alternateNames
    override val isText: Boolean
        get() = textFlag

    override val isCData: Boolean
        get() = cdataFlag
    override val typeInfoValue: XmlTypeInfo
        get() = typeInfo
    override val polymorphicInfo: XmlPolymorphic?
        get() = null
    override val prefixInfo: XmlChild?
        get() = null

    override val elementDescriptorValue: SerialDescriptor
        get() = elementDescriptor
}
