package talnolor

import android.content.Intent
import de.talnolor.ticketing.web.TicketWebFragment

/**
 * Takes the VIEW intent that brings the user back into the app after the ticketing page sent them
 * to an outside page (a new window or a link to another host turns the redirect handling on): its
 * query parameters become the screen's redirect result.
 */
class TicketIntentHandler(private val fragment: TicketWebFragment) : NewIntentHandler {
    override fun onNewIntent(intent: Intent): Boolean {
        val data = intent.data
        if (intent.action != Intent.ACTION_VIEW || data == null || !data.isHierarchical || !fragment.viewModel.enabled) {
            return false
        }
        fragment.viewModel.enabled = false
        fragment.viewModel.result.value = RedirectController.RedirectResult.RedirectResultWithParams(
            data.queryParameterNames.associateWith { data.getQueryParameter(it) }
        )
        return true
    }
}
