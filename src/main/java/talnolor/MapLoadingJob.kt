/*
 * Resolves a location from a URI while showing a cancellable loading dialog, then either shows the
 * result on the map or shows an error toast.
 */
package talnolor

import de.talnolor.android.UriParserProvider
import de.talnolor.model.Location
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun CoroutineScope.loadWebLocation(provider: UriParserProvider, uri: String) {
    val context = provider.activity

    val progressBar = LoadingDialog(context).apply {
        setCancelable(true)
        // Cancelling the dialog cancels the whole receiver scope, which stops the pending
        // resolution.
        setOnCancelListener { this@loadWebLocation.cancel() }
    }.also { it.show() }

    val model = Location(id = uri)
    // Both outcomes dismiss the dialog before reacting, so it never stays open after resolution
    // finishes.
    resolveLocation(model, provider.requestConfig)
        .onSuccess {
            progressBar.dismiss()
            provider.showOnMap(null, it)
        }
        .onFailure {
            progressBar.dismiss()
            UiUtils.showToast(
                context, ErrorMessageFormatter.formatErrorForOutput(context, it), 1
            )
        }
}
