/*
 * Describes a class-shaped serializable structure whose element slots are filled one at a time:
 * addElement stores each name and optional flag, addElementAnnotation and addClassAnnotation
 * attach annotations, and a name-to-index map is built once the final slot is filled. Element and
 * type-parameter descriptors are pulled lazily from generatedSerializer on first use. Equality and
 * hashing compare serial name and type-parameter descriptors, and equals also checks each
 * element's serial name and kind.
 */
package talnolor


import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
open class PluginGeneratedSerialDescriptor(
    final override val serialName: String,
    val generatedSerializer: GeneratedSerializer<*>?,
    val elementCount: Int
) : SerialDescriptor, CachedNames {
    var classAnnotations: MutableList<Annotation>? = null
    val elementNames: Array<String>
    val elementOptional: BooleanArray
    val elementAnnotations: Array<MutableList<Annotation>?>
    /**
     * Slot of the most recently added element. It is -1 before any addElement call, so at most
     * elementCount calls fit in the arrays.
     */
    var lastIndex: Int = -1

    init {
        elementNames = Array(elementCount) { "[UNINITIALIZED]" }
        elementOptional = BooleanArray(elementCount)
        elementAnnotations = arrayOfNulls(elementCount)
        SerialDefaults.prepare()
    }

    /**
     * Map of names to indices.
     */
    var elementIndices: Map<String, Int> = emptyMap()

    fun addElement(name: String, isOptional: Boolean = false) {
        lastIndex++
        elementNames[lastIndex] = name
        elementOptional[lastIndex] = isOptional
        elementAnnotations[lastIndex] = null
        // Until the last slot is filled, elementIndices stays empty, so getElementIndex returns
        // UNKNOWN_NAME and serialNames is empty. With names a and b the map becomes {a=0, b=1}. A
        // duplicate name keeps its later index.
        if (lastIndex == elementCount - 1) {
            // If it was the last element -- initialize indices
            val indices = HashMap<String, Int>()
            for (index in elementNames.indices) {
                indices[elementNames[index]] = index
            }
            elementIndices = indices
        }
    }

    /**
     * Attaches to the element added last, so it must follow the matching addElement call.
     */
    fun addElementAnnotation(annotation: Annotation) {
        val annotations = elementAnnotations[lastIndex]
            ?: ArrayList<Annotation>(1).also { elementAnnotations[lastIndex] = it }
        annotations += annotation
    }

    fun addClassAnnotation(annotation: Annotation) {
        val annotations = classAnnotations
            ?: ArrayList<Annotation>(1).also { classAnnotations = it }
        annotations += annotation
    }

    final override val serialNames: Set<String>
        get() = elementIndices.keys

    final override val elementsCount: Int
        get() = elementCount

    override val kind: SerialKind
        get() = StructureKind.CLASS

    final override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index] ?: emptyList()

    final override val annotations: List<Annotation>
        get() = classAnnotations ?: emptyList()

    override fun hashCode(): Int = hashCodeLazy.value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginGeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false

        // Reading value here runs typeParametersSerializers on generatedSerializer for both
        // descriptors the first time they are compared.
        if (!typeParameterDescriptors.value.contentEquals(other.typeParameterDescriptors.value)) return false
        if (elementCount != other.elementsCount) return false
        for (index in 0..elementCount - 1) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName ||
                getElementDescriptor(index).kind != other.getElementDescriptor(index).kind
            ) {
                return false
            }
        }

        return true
    }

    override fun toString(): String = descriptorToString(this)

    override fun getElementDescriptor(index: Int): SerialDescriptor = childSerializers.value[index].descriptor

    final override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    final override fun getElementName(index: Int): String = elementNames[index]

    final override fun getElementIndex(name: String): Int = elementIndices[name] ?: UNKNOWN_NAME


    /**
     * In PUBLICATION mode, racing first reads may each build the array, but all of them see one
     * published result. A null generatedSerializer yields an empty array, so getElementDescriptor
     * then fails for any index.
     */
    val childSerializers: Lazy<Array<KSerializer<*>>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        generatedSerializer?.childSerializers() ?: emptyArray()
    }

    val typeParameterDescriptors: Lazy<Array<SerialDescriptor>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        generatedSerializer?.typeParametersSerializers()?.map { it.descriptor }?.toTypedArray() ?: emptyArray()
    }

    val hashCodeLazy: Lazy<Int> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        31 * serialName.hashCode() + typeParameterDescriptors.value.contentHashCode()
    }

    companion object {
        const val UNKNOWN_NAME = -3
    }
}
