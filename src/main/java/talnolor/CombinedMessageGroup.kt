package talnolor

import de.talnolor.model.MessageSource

/**
 * Gruppe von Meldungen, deren Quelle zusammengelegt werden konnte
 *
 * @param source Quelle unter deren Überschrift die Meldungen angezeigt werden sollen
 * @param messages Meldungen, die angezeigt werden sollen
 */
class CombinedMessageGroup(
    val source: MessageSource?,
    val messages: List<SystemMessage>
) : AbstractDelegate(MessageGroupType.COMBINED)
