package talnolor

/**
 * Items of a vertical layout. A row weight is that item's share of the spare vertical space.
 */
sealed class LayoutItem {
    /**
     * Add an element as a child
     * @param element The element to add.
     * @param rowWeight The row weight to give this item, i.e. how much of the available vertical space can be claimed (>= 0).
     * @param padding The padding to use.
     */
    class Element2(
        @JvmField
        val element: ExtendedMarker2,
        @JvmField
        val rowWeight: Int,
        @JvmField
        val padding: Padding
    ) : LayoutItem() {
        /**
         * A negative weight is rejected when the element is constructed.
         */
        init {
            require(rowWeight >= 0) { "rowWeight must be >= 0" }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Element2) return false

            if (element != other.element) return false
            if (rowWeight != other.rowWeight) return false
            if (padding != other.padding) return false

            return true
        }

        /**
         * Combines the same three fields compared in equals, with the usual multiplier 31.
         */
        override fun hashCode(): Int {
            var result = element.hashCode()
            result = 31 * result + rowWeight
            result = 31 * result + padding.hashCode()
            return result
        }

        override fun toString(): String {
            return "Element(element=$element, rowWeight=$rowWeight, padding=$padding)"
        }
    }

    /**
     * Add space between items. The row weight of a spacer is always 1.
     */
    class Spacer(
        @Suppress("UNUSED_PARAMETER") rowWeight: Int
    ) : LayoutItem() {
        @JvmField
        val rowWeight: Int = 1

        constructor() : this(0)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Spacer) return false

            if (rowWeight != other.rowWeight) return false

            return true
        }

        override fun hashCode(): Int {
            return rowWeight
        }

        override fun toString(): String {
            return "Spacer(rowWeight=$rowWeight)"
        }
    }
}
