package talnolor

import de.talnolor.model.Message

/**
 * Gruppe von Meldungen, deren Quelle zusammengelegt werden konnte
 *
 * @param source Quelle unter deren Überschrift die Meldungen angezeigt werden sollen
 * @param messages Meldungen, die angezeigt werden sollen
 */
class CombinedMessageGroup(
    val source: Message?,
    val messages: List<MessageEntry>
) : AbstractDelegate(MessageDisplayType.COMBINED)
