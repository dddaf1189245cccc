package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.SectionSelector

/**
 * Finds the section of a connection that a [SectionSelector] names: by its section id when it has
 * one, else by its index.
 */
object SectionLookup {
    @JvmStatic
    fun find(connection: Connection, selector: SectionSelector?): DurationSource? {
        if (selector == null || !selector.hasSelector()) return null
        val secId = selector.getSecId()
        return if (secId != null) connection.sections.firstOrNull { it.secId == secId }
        else connection.sections.getOrNull(selector.getSecIndex())
    }
}
