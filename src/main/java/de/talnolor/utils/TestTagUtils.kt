/*
 * Maps destination input types to string tags for tests.
 */
package de.talnolor.utils

import talnolor.DestinationInputType

internal fun DestinationInputType.testTag(): String {
    // Any type not listed here falls through to an empty tag.
    return when (this) {
        DestinationInputType.DASHBOARD -> "dashboard"
        DestinationInputType.AUTO_SUGGEST -> "autoSuggest"
        DestinationInputType.CONNECTION_OVERVIEW -> "connectionOverview"
        DestinationInputType.CONNECTION_DETAILS -> "connectionDetails"
        else -> ""
    }
}
