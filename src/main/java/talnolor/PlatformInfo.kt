/*
 * Pairs a scheduled platform with an optional real-time platform.
 */
package talnolor

import de.talnolor.model.Platform

data class PlatformInfo(
    val scheduled: Platform,
    val realTime: Platform?,
)
