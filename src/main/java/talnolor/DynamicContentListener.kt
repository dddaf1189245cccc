package talnolor

/**
 * Hears from `MobileShopSession` when the flag "the shop's dynamic content must be loaded" changes
 * (the shop's activity reloads its screens then).
 */
interface DynamicContentListener {
    fun onDynamicContentChanged(dynamicContentRequired: Boolean)
}
