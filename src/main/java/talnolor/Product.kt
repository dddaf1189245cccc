/*
 * Transit product value whose equality, hash and text use name, number, line and graphic.
 * graphicLabel is left out.
 */
package talnolor

public class Product(
    val name: String?,
    val number: String?,
    val line: String?,
    public val graphic: ProductGraphic,
) {
    /**
     * Copied from graphic.backgroundHexColorCode once, at construction.
     */
    public val graphicLabel: String? =
        graphic.backgroundHexColorCode

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false
        return name == other.name && number == other.number && line == other.line && graphic == other.graphic
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = result * 31 + (number?.hashCode() ?: 0)
        result = result * 31 + (line?.hashCode() ?: 0)
        result = result * 31 + graphic.hashCode()
        // Mixes the four fields with 31, then multiplies by 961 (31 squared). Null strings and a
        // graphic hash of 0 give 0.
        return result * 961
    }

    override fun toString(): String =
        "Product(name=$name, number=$number, line=$line, graphic=$graphic, categoryName=null, transportMode=null)"
}
