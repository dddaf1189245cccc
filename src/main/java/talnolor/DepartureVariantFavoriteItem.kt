/*
 * Holds a favorite checkbox's selection state and change callback, with equality and hashing over
 * both fields.
 */
package talnolor

class DepartureVariantFavoriteItem(
    val onCheckedChange: (Boolean) -> Unit,
    val isSelected: Boolean,
) : DepartureItemState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DepartureVariantFavoriteItem) return false

        if (isSelected != other.isSelected) return false
        // Lambdas have no equals of their own, so items holding distinct lambda instances are
        // unequal even when isSelected matches.
        if (onCheckedChange != other.onCheckedChange) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSelected.hashCode()
        // Combines the same two fields that equals compares, so equal items hash alike.
        result = 31 * result + onCheckedChange.hashCode()
        return result
    }

    override fun toString(): String {
        return "ListItemDepartureVariantFavorite(" +
                "isSelected=$isSelected, " +
                "onCheckedChange=$onCheckedChange" +
                ")"
    }
}
