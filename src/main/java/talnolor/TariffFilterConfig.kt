/*
 * Serializable holder for tariff filters, grouped as a list of lists.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
data class TariffFilterConfig(
    private val filters: List<List<TariffFilter>>,
) {
    /**
     * Defaults to no filter groups.
     */
    constructor() : this(emptyList())

    fun getFilters() = filters
}
