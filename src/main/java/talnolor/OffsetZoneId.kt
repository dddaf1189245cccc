/*
 * kotlinx-datetime TimeZone backed by a ZoneOffsetSpec and serialized by OffsetZoneIdSerializer.
 */
package talnolor

import java.time.ZoneId
import kotlinx.datetime.TimeZone
import kotlinx.serialization.Serializable

/**
 * Time zone with a fixed offset.
 */
@Serializable(with = OffsetZoneIdSerializer::class)
class OffsetZoneId(
    private val offset: ZoneOffsetSpec,
    zoneId: ZoneId
) : TimeZone(zoneId) {

    /**
     * Derives the ZoneId from the offset so both stay consistent.
     */
    constructor(offset: ZoneOffsetSpec) : this(offset, offset.toZoneId())
}
