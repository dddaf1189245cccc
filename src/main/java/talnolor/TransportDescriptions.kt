package talnolor

import android.content.Context

import de.talnolor.common.R
import de.talnolor.model.BitFlags
import de.talnolor.model.Journey
import de.talnolor.model.Location
import de.talnolor.model.ProductEntry
import de.talnolor.model.ProductFilter
import de.talnolor.model.StationTableEntry

object TransportDescriptions {

    /**
     * Inserts a space between each pair of consecutive uppercase characters.
     * Strings shorter than two characters and null are returned unchanged.
     */
    @JvmStatic
    fun splitCamelCase(string: String?): String? {
        // Null and one-character strings have no pair to split.
        if (string == null || string.length < 2) {
            return string
        }
        val result = StringBuilder(string.substring(0, 1))
        for (index in 1 until string.length) {
            // Example: "ICE" becomes "I C E" and "RegioBahn" stays unchanged, since only two
            // uppercase letters in a row get a space between them.
            if (Character.isUpperCase(string[index]) && Character.isUpperCase(string[index - 1])) {
                result.append(" ")
            }
            result.append(string[index])
        }
        return result.toString()
    }

    /**
     * Returns a description made of the product name, an arrow and either the destination
     * (right arrow) or the origin (left arrow).
     */
    @JvmStatic
    fun describeDirection(context: Context, directionType: Journey, directionChange: Boolean): String {
        val prodCtx = directionType.product
        val arrow = if (directionChange) R.string.haf_descr_arrow_right else R.string.haf_descr_arrow_left
        // A null product name passes through splitCamelCase unchanged and is then concatenated as
        // the text "null".
        return (splitCamelCase(prodCtx.name) + " "
                + context.getString(arrow) + " "
                + if (directionChange) directionType.destination else directionType.stops?.firstOrNull()?.location?.name)
    }

    /**
     * Returns the name of the first product group of the server's [productFilters] that is
     * available at the station and contains the product, or an empty string if the product icon
     * has a label or no group matches (none does without server filters).
     */
    @JvmStatic
    @JvmOverloads
    fun findMatchingProductName(
        context: Context,
        station: Location,
        product: StationTableEntry,
        productFilters: List<ProductFilter>? = null,
    ): String {
        val prodCtx = product.journey.product
        // A non-empty icon label means the icon already identifies the product, so no group name
        // is returned.
        if (prodCtx.icon.shortText.isNullOrEmpty()) {
            var availableFlags: BitFlags = BitFlags.ZERO
            // The union of all product flags served at the station; groups sharing no bit with it
            // are skipped.
            for (prod in station.products) {
                availableFlags = availableFlags.or(prod.productClass)
            }
            val mask = availableFlags

            val possibleEntries: List<ProductEntry> =
                GroupResolver.filterProducts(context, GroupResolver.GroupType.STB_GROUPS, mask, productFilters)
            for (e in possibleEntries) {
                // The first qualifying group in resolver order wins; the group's flags must
                // include every flag of the product.
                if (e.flags.contains(prodCtx.productClass)) {
                    return e.name
                }
            }
        }
        return ""
    }
}
