/*
 * Builds one candidate per integer in a resource array, taking the alias text and icon key for
 * that integer from the provider. An entry whose text or icon lookup returns null becomes a null
 * element, so the result keeps the array's length and order.
 */
package talnolor

import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.data.history.SmartLocationResourceProvider

internal class TemplateItemsInitializer(val provider: SmartLocationResourceProvider) : NoArgFunction<List<SmartLocationCandidateImpl?>> {
    override fun invoke(): List<SmartLocationCandidateImpl?> {
        val iconIds = provider.context.resources.getIntArray(de.talnolor.common.R.array.haf_takemethere_template_icons)

        return iconIds
            .map {
                val text = provider.getText(it)
                val icon = provider.getIconId(it)
                if (text == null || icon == null)
                    return@map null

                SmartLocationCandidateImpl(alias = text, iconKey = icon)
            }
            .toList()
    }
}
