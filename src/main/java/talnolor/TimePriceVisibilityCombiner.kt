package talnolor

/** The time and price show once the content does and there is a time range or a price. */
class TimePriceVisibilityCombiner : (Boolean?, String?, String?) -> Boolean {
    override fun invoke(contentVisible: Boolean?, timeText: String?, price: String?): Boolean =
        contentVisible == true && (timeText != null || price != null)
}
