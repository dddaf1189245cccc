/*
 * Turns the activity intent's URI into a redirect result while redirect handling is enabled.
 */
package talnolor

internal fun RedirectController.handleRedirectUri() {
    if (enabled) {
        // A URI whose host is redirect yields its query parameters as a map; any other URI, or no
        // URI at all, yields Cancelled.
        result.value = fragment.activity?.intent?.data?.let { uri ->
            if (uri.host == "redirect") {
                uri.queryParameterNames.associate { it to uri.getQueryParameter(it) }.let {
                    RedirectController.RedirectResult.RedirectResultWithParams(it)
                }
            } else null
        } ?: RedirectController.RedirectResult.Cancelled
        // Cleared so that later resumes leave the stored result alone.
        enabled = false
    }
}
