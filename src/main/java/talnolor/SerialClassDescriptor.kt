/*
 * Serial descriptor for a class, built once from a SerialDescriptorBuilder. The init block copies
 * the builder's element names, descriptors, annotations and optionality into arrays that share one
 * index. It also builds a name-to-index map, so indexOfName and the positional getters address the
 * same element. equals compares structure, and hashCode is computed lazily once.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialKind

class SerialClassDescriptor(
    override val serialName: String,
    val kind: SerialKind,
    val elementCount: Int,
    typeParameters: List<TypeDescriptor>,
    builder: SerialDescriptorBuilder
) : TypeDescriptor, StringSetProvider {

    override val annotations: List<Annotation> = builder.annotations

    /**
     * Duplicate element names collapse here, while elementNames keeps every name in order.
     */
    val uniqueNames: HashSet<String>

    val elementNames: Array<String>

    val elementDescriptors: Array<TypeDescriptor>

    val elementAnnotations: Array<List<Annotation>>

    val elementOptional: BooleanArray

    val indices: Map<String, Int>

    val typeParameterDescriptors: Array<TypeDescriptor>

    /**
     * Computed on the first hashCode call and reused afterwards.
     */
    val hashCodeLazy: Lazy<Int> = lazy(HashCodeInitializer(1, this))

    init {
        val names = builder.elementNames
        this.uniqueNames = names.toHashSet()
        this.elementNames = names.toTypedArray()
        this.elementDescriptors = ArrayUtils.compactArray(builder.elementDescriptors)
        this.elementAnnotations = builder.elementAnnotations.toTypedArray()
        this.elementOptional = builder.elementOptionality.toBooleanArray()
        // With duplicate names, toMap keeps the last index. For example, names ["a","b","a"] give
        // a→2, b→1.
        this.indices = this.elementNames.withIndex().map { Pair(it.value, it.index) }.toMap()
        this.typeParameterDescriptors = ArrayUtils.compactArray(typeParameters)
    }

    override val classifier: SerialKind
        get() = kind

    /**
     * Returns the elementCount passed to the constructor, not the builder's size. equals loops up
     * to it, so a larger count makes getArgument throw ArrayIndexOutOfBoundsException.
     */
    override val argumentCount: Int
        get() = elementCount

    override val keys: Set<String>
        get() = uniqueNames

    override fun getAnnotationsAt(index: Int): List<Annotation> {
        return elementAnnotations[index]
    }

    override fun getArgument(index: Int): TypeDescriptor {
        return elementDescriptors[index]
    }

    override fun getName(index: Int): String {
        return elementNames[index]
    }

    override fun indexOfName(name: String): Int {
        val m = indices[name]
        if (m != null) {
            return m
        }
        // An unknown name returns -3 instead of throwing.
        return -3
    }

    override fun isNullableAt(index: Int): Boolean {
        // Reads the builder's optionality flag for that element.
        return elementOptional[index]
    }

    /**
     * Element names and annotations are not compared. Elements match when their descriptors share
     * serial name and classifier.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is SerialClassDescriptor)) {
            return false
        }
        if (serialName != other.serialName) {
            return false
        }
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) {
            return false
        }
        if (argumentCount != other.argumentCount) {
            return false
        }
        for (i in 0 until argumentCount) {
            if (getArgument(i).serialName != other.getArgument(i).serialName) {
                return false
            }
            if (getArgument(i).classifier != other.getArgument(i).classifier) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        return hashCodeLazy.value
    }

    override fun toString(): String {
        return DescriptorStrings.describe(this)
    }
}
