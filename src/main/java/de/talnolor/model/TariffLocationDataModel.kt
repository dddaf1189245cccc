/*
 * Wraps a fare entity and exposes its first id and first two output names, each null when that
 * element is absent.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

@Serializable
public data class TariffLocationDataModel(
    private val loc: TariffFareEntity,
    public val type: Int = 0,
) {
    public val primaryName: String? get() = loc.id.getOrNull(0)
    public val primaryLabel: String? get() = loc.outputName.getOrNull(0)
    public val secondaryLabel: String? get() = loc.outputName.getOrNull(1)
}
