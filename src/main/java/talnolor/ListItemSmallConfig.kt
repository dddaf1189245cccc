/*
 * Small list item configuration with hand-written equals, hashCode and toString. maxLines is
 * Int.MAX_VALUE in every instance, so it never tells two configs apart.
 */
package talnolor

/**
 * Configuration for small list items.
 */
data class ListItemSmallConfig(
    val title: String,
    val contentDescription: String? = null,
    val icon: IconSource?,
    val isEmphasis: Boolean = false
) {
    val maxLines = Int.MAX_VALUE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListItemSmallConfig) return false
        return title == other.title && contentDescription == other.contentDescription && icon == other.icon &&
            isEmphasis == other.isEmphasis && maxLines == other.maxLines
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null contentDescription or icon contributes 0.
        result = result * 31 + (contentDescription?.hashCode() ?: 0)
        result = result * 31 + (icon?.hashCode() ?: 0)
        // the always-null icon content description and click handler hash to 0
        result = result * 31 * 31 + isEmphasis.hashCode()
        result = result * 31 + maxLines
        // The last multiply by 31 adds the final slot, which contributes 0.
        return result * 31
    }

    /**
     * iconContentDescription and onClick are printed as fixed nulls because the class holds no
     * such fields.
     */
    override fun toString(): String =
        "ListItemSmallConfig(title=$title, contentDescription=$contentDescription, icon=$icon, " +
            "iconContentDescription=null, isEmphasis=$isEmphasis, maxLines=$maxLines, onClick=null)"
}
