/*
 * Holds two read-only PageTextStyle fields, title and action, compared by value; the no-argument
 * constructor sets both to PageTextStyle.DEFAULT.
 */
package talnolor

internal class TextStylePage(title: PageTextStyle, action: PageTextStyle) {
    @JvmField
    val title: PageTextStyle

    @JvmField
    val action: PageTextStyle

    constructor() : this(PageTextStyle.DEFAULT, PageTextStyle.DEFAULT) {
    }

    init {
        this.title = title
        this.action = action
    }

    /**
     * Two pages are equal only when both title and action are equal; hashCode below mixes the same
     * two fields, title first, with multiplier 31, so equal pages hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextStylePage) {
            return false
        }
        val page = other
        if (title != page.title) {
            return false
        }
        if (action != page.action) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result: Int = title.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    /**
     * Get string representation
     *
     * @return String representation
     */
    override fun toString(): String {
        // The output names the type TextStyleBaseTypePageImpl, not TextStylePage.
        return "TextStyleBaseTypePageImpl(" +
                "title=" + title +
                ", action=" + action +
                ')'
    }
}
