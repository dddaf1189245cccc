package talnolor

/**
 * A share text that the server wrote, with the mode it was written for.
 */
data class ShareTextResult(
    val text: String?,
    val mode: ShareMode,
)
