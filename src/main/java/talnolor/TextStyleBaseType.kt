/*
 * Groups six text-style sets into one value with structural equality, hashing and a readable
 * string. A no-argument constructor builds each set from its own default constructor.
 */
package talnolor

class TextStyleBaseType(
        val display: DisplayStyles,
        val headline: TextStyleBaseTypeHeadlineImpl,
        private val body: TextStyles4,
        val action: TextStyleActions,
        val page: TextStylePage,
        val ticketview: TextStyleSet,
) {

    constructor() : this(
            DisplayStyles(),
            TextStyleBaseTypeHeadlineImpl(),
            TextStyles4(),
            TextStyleActions(),
            TextStylePage(),
            TextStyleSet(),
    )

    /**
     * body is private, so this getter is its only outside access.
     */
    fun getBody(): TextStyles4 {
        return this.body
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyleBaseType) return false
        return this.display == other.display &&
                this.headline == other.headline &&
                this.body == other.body &&
                this.action == other.action &&
                this.page == other.page &&
                this.ticketview == other.ticketview
    }

    override fun hashCode(): Int {
        // Folds the six fields in declaration order with multiplier 31, using the same fields that
        // equals compares.
        return 31 * (31 * (31 * (31 * (31 * display.hashCode() + headline.hashCode()) + body.hashCode()) + action.hashCode()) + page.hashCode()) + ticketview.hashCode()
    }

    override fun toString(): String {
        // The printed name is TextStyleBaseTypeImpl, not the class name.
        return "TextStyleBaseTypeImpl(display=$display, headline=$headline, body=$body, action=$action, page=$page, ticketview=$ticketview)"
    }
}
