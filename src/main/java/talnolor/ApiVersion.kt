package talnolor

/**
 * A backend's mobile service API version, "major.minor"; versions order by major, then minor.
 */
data class ApiVersion(val major: Int, val minor: Int) : Comparable<ApiVersion> {
    override fun compareTo(other: ApiVersion): Int =
        compareValuesBy(this, other, ApiVersion::major, ApiVersion::minor)
}
