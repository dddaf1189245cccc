/*
 * Holds five optional strings named global, valid, warn, future and invalid, plus a placeholder
 * defaulting to "css".
 */
package talnolor

data class CascadingStyleSheetInjection(
    val global: String? = null,
    val valid: String? = null,
    val warn: String? = null,
    val future: String? = null,
    val invalid: String? = null,
    val placeHolder: String = "css"
)
