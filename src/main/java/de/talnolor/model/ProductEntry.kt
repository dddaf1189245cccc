package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * One option of a [ProductFilter]: a named group of products, given by their product bits.
 *
 * @property id id of the option within its filter.
 * @property name name shown for the option.
 * @property mask the product bits that the option selects.
 * @property icon icon of the option.
 * @property isDefault whether the option is selected when nothing else is set.
 * @property minZoomlevel the lowest map zoom level at which the option's products show.
 * @property maxZoomlevel the highest map zoom level at which the option's products show.
 * @property isSelected whether the option starts selected on the map.
 */
@Serializable
data class ProductEntry(
    val id: String,
    val name: String,
    val mask: BitFlags = BitFlags.ZERO,
    val icon: Icon? = null,
    val isDefault: Boolean = false,
    val minZoomlevel: Int? = null,
    val maxZoomlevel: Int? = null,
    val isSelected: Boolean = false
) {
    /** The product bits of the option; the same as [mask]. */
    val flags: BitFlags get() = mask

    /** The product bits of the option; the same as [mask]. */
    val productMask: BitFlags get() = mask

    override fun toString(): String = name
}
