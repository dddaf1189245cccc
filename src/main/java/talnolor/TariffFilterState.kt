package talnolor

/**
 * The tariff filters of a tariff list: their [config], the current [selection] and whether the
 * filters are [active], that is, applied to the list.
 */
class TariffFilterState(
    val config: TariffFilterConfig,
    val selection: TariffFilterSelection,
    val active: Boolean,
)
