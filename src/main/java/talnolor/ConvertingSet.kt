/*
 * Shows a mutable set of one element type as a set of another, storing nothing itself. Elements
 * coming in are turned into the stored type with convert, and elements going out are turned back
 * with convertTo. Every read and write goes to the delegate, so the two views always share one
 * state. Lookups only work if convert gives values that are equal under the delegate's rules for
 * equal outer elements.
 */
package talnolor

class ConvertingSet<InternalModel : Any, ExternalModel : Any>(
    val delegate: MutableSet<InternalModel>,
    val convertTo: (InternalModel) -> ExternalModel,
    val convert: (ExternalModel) -> InternalModel
) : MutableSet<ExternalModel> {

    override fun add(element: ExternalModel): Boolean = delegate.add(convert(element))

    override fun addAll(elements: Collection<ExternalModel>): Boolean =
        delegate.addAll(elements.mapToDelegate())

    /**
     * Gives one converted element for each input, in order, and keeps duplicates.
     */
    fun Collection<ExternalModel>.mapToDelegate(): List<InternalModel> = map { convert(it) }

    override fun clear() = delegate.clear()

    override fun containsAll(elements: Collection<ExternalModel>): Boolean =
        delegate.containsAll(elements.mapToDelegate())

    /**
     * Converts every stored element and checks containment both ways, so any Set holding the same
     * outer elements counts as equal, whatever its type.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Set<*>) return false
        val elements = delegate.mapToTarget()
        return other.containsAll(elements) && elements.containsAll(other)
    }

    override fun hashCode(): Int = delegate.hashCode()

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun iterator(): MutableIterator<ExternalModel> = ConvertingIterator()

    override fun remove(element: ExternalModel): Boolean = delegate.remove(convert(element))

    /**
     * The converted elements go into a set before they are passed on, so each membership test on
     * them is a hash lookup.
     */
    override fun removeAll(elements: Collection<ExternalModel>): Boolean =
        delegate.removeAll(elements.mapToDelegate().toSet())

    override fun retainAll(elements: Collection<ExternalModel>): Boolean =
        delegate.retainAll(elements.mapToDelegate().toSet())

    override val size: Int
        get() = delegate.size

    override fun contains(element: ExternalModel): Boolean =
        delegate.contains(convert(element))

    override fun toString(): String = delegate.mapToTarget().toString()

    fun Collection<InternalModel>.mapToTarget(): List<ExternalModel> =
        map(convertTo)

    /**
     * Converts each element lazily as it is read; remove drops the current element straight from
     * the delegate.
     */
    private inner class ConvertingIterator : MutableIterator<ExternalModel> {

        private val iterator: MutableIterator<InternalModel> = delegate.iterator()

        override fun hasNext(): Boolean = iterator.hasNext()

        override fun next(): ExternalModel = convertTo(iterator.next())

        override fun remove() = iterator.remove()
    }
}
