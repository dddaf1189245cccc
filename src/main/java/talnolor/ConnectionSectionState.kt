/*
 * Bundles a connection, its focused section and three display flags: highlighted, expanded and
 * compact.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.GisConSection

class ConnectionSectionState(
        val connection: Connection,
        val focusedSection: GisConSection,
        val highlighted: Boolean,
        val expanded: Boolean,
        val compact: Boolean,
)
