package talnolor

import android.app.Application
import de.talnolor.android.R
import de.talnolor.model.ExternalContent
import de.talnolor.model.ExternalContentItem
import de.talnolor.tariff.TariffList
import de.talnolor.ui.view.perl.PerlViewNode
import java.util.Base64

/**
 * Function shared by two callers, selected by [type]:
 * type 0 tests whether a perl entry equals the captured one,
 * any other type resolves the content model opened for a tariff list.
 */
class TariffMatchFunction(private val type: Int, private val captured: Any?) : Function1<Any?, Any?> {

    /**
     * Casts are unchecked against the type: type 0 expects a PerlViewNode argument, every other type
     * expects a TariffList and a TariffOverviewViewModel as the captured value.
     */
    override fun invoke(value: Any?): Any? = when (type) {
        0 -> (value as PerlViewNode) == captured as PerlViewNode?
        else -> resolveTariffContent(value as TariffList?)
    }

    private fun resolveTariffContent(tariffList: TariffList?): ContentModel? {
        // External links are tried in a fixed order and the first non-null one wins, so the
        // general link overrides overview, quick and sticky action links.
        tariffList?.externalLink?.let { return it }

        tariffList?.overviewActionExternalLink?.let { return it }

        tariffList?.quickActionExternalLink?.let { return it }

        tariffList?.stickyActionExternalLink?.let { return it }

        // Without an external action, link to the tariff screen of the app if there is anything to show
        val connectionDetailModel = captured as TariffOverviewViewModel
        val tariffResultsFromSocket = connectionDetailModel.tariffResults.value
        // With no tariff groups in the first result, a link is built only when the second result
        // is non-empty; a null result always yields no link.
        if (tariffResultsFromSocket?.first?.tariffGroups.isNullOrEmpty()) {
            if (tariffResultsFromSocket == null) {
                return null
            }
            if (tariffResultsFromSocket.second.isNullOrEmpty()) {
                return null
            }
        }

        // The screen names are sent Base64 encoded as the app context target of the link.
        val quickActionScreen
                = Base64.getEncoder().encodeToString("TariffInfoBoxGroupScreen".toByteArray())
        val allTariffsScreen
                = Base64.getEncoder().encodeToString("TariffOverviewScreen".toByteArray())

        // An empty or missing second result opens the overview of all tariffs instead of the info
        // box group screen.
        val isOverviewScreen
                = connectionDetailModel.tariffResults.value?.second.isNullOrEmpty()

        val action = ExternalContentItem(ExternalContentType.APP_CONTEXT,
            if (isOverviewScreen) allTariffsScreen else quickActionScreen)
        val text = connectionDetailModel.getApplication<Application>()
            .getString(R.string.nxt_connection_details_button_tariffs)
        return createContent(ExternalContent(content = action, text = text), null)
    }

}
