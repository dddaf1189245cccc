package talnolor

import de.talnolor.model.EventGroupConfiguration

/**
 * Builds the event group configuration from the server info's event groups. A group's icon is
 * given by the resource name of the common block icon its icon index points at.
 */
internal class ProductConfigsParser(
    private val source: ServerInfoResult,
    private val common: CommonBlock
) : () -> EventGroupConfiguration? {

    /**
     * Returns null when the server sent no event groups.
     */
    override fun invoke(): EventGroupConfiguration? {
        val groups = source.getEventGroupL().orEmpty()
        if (groups.isEmpty()) {
            return null
        }
        return EventGroupConfiguration(
            groups.map { group ->
                ConfiguredEventGroup(
                    group.id,
                    group.name,
                    group.icoX?.let { common.icoL.getOrThrow(it) }?.res
                )
            }
        )
    }
}
