package talnolor

/** The look of a chip of the design. */
interface ChipVariant

/** The standard chip: an outlined chip that is filled while it is selected. */
class StandardChipVariant : ChipVariant {
    override fun equals(other: Any?): Boolean = other is StandardChipVariant

    override fun hashCode(): Int = StandardChipVariant::class.hashCode()

    override fun toString(): String = "StandardChipVariant"
}
