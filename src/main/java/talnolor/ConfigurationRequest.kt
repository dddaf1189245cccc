package talnolor

/**
 * What a configuration build fetches: the configurations of the given ids, and each part whose
 * flag is set.
 */
data class ConfigurationRequest(
    val configIds: List<String>,
    val includeConnectionGroupConfigs: Boolean,
    val includeProductConfigs: Boolean,
    val includeMapConfigs: Boolean,
    val includeEventGroupConfiguration: Boolean,
    val includeRssProductFilters: Boolean,
    val includeOptionConfigs: Boolean,
    val includeExtraConfigs: Boolean
)
