/*
 * Hands the time zone id property and a set of known zones to ConnectionListProvider; two
 * instances are equal exactly when their zone sets match.
 */
package talnolor

class ZoneFilter(val knownZones: Set<String>) :
    ConnectionListProvider<DateTimeOffsetHolder>(
        TimeZoneSettings.timeZoneIdProperty,
        knownZones
    ) {

    override fun equals(other: Any?): Boolean {
        return other is ZoneFilter && other.knownZones == knownZones
    }

    override fun hashCode(): Int {
        return knownZones.hashCode()
    }
}
