/*
 * Temporal query that converts any accessor to a ZonedDateTime; ZonedDateTime.from throws
 * DateTimeException when the zone or the date-time fields are missing.
 */
package talnolor;

import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class ZonedDateTimeQuery implements TemporalQuery {
    @Override // java.time.temporal.TemporalQuery
    public final Object queryFrom(TemporalAccessor temporalAccessor) {
        return ZonedDateTime.from(temporalAccessor);
    }
}
