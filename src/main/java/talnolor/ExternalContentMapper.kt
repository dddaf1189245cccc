package talnolor

import de.talnolor.model.ExternalContentItem

/**
 * Turns an HCI external content into the app's model; its icon index points into the common
 * block's icon list.
 */
object ExternalContentMapper {

    fun toExternalContent(content: ExternalContent, common: CommonBlock): de.talnolor.model.ExternalContent =
        de.talnolor.model.ExternalContent(
            content = content.content?.let { toItem(it) },
            alternativeContent = content.contentAlt.map { toItem(it) },
            text = content.text,
            shortText = content.textS,
            iconName = content.iconX?.let { common.icoL.getOrNull(it) }?.res,
            provider = content.provider,
            providerName = content.providerName
        )

    private fun toItem(content: HciContent): ExternalContentItem = ExternalContentItem(content.type, content.content)
}
