/*
 * Combines a date builder, time parts, offset parts and an optional zone id into one mutable
 * holder. Date and time accessors are delegated to the date and time objects, while offset
 * accessors read and write the OffsetParts fields directly. copy rebuilds each part through its
 * own copy or a new OffsetParts.
 */
package talnolor

class DateTimeOffsetHolder(
    val date: IntermediateBuilder,
    val time: TimeParts,
    val offset: OffsetParts,
    var zoneId: String?,
) : IntegerStateHolder by date, ToolbarState by time, OffsetState, Intermediate<DateTimeOffsetHolder> {

    /**
     * The no-argument form starts with fresh date and time parts, an offset whose four fields are
     * all null, and no zone id.
     */
    constructor() : this(IntermediateBuilder(), TimeParts(), OffsetParts(null, null, null, null), null)

    override fun getOffsetHour(): Int? {
        return offset.hour
    }

    override fun setOffsetHour(value: Int?) {
        offset.hour = value
    }

    override fun getOffsetMinute(): Int? {
        return offset.minute
    }

    override fun setOffsetMinute(value: Int?) {
        offset.minute = value
    }

    override fun getOffsetSign(): Boolean? {
        return offset.sign
    }

    override fun setOffsetSign(value: Boolean?) {
        offset.sign = value
    }

    override fun getOffsetSecond(): Int? {
        return offset.second
    }

    override fun setOffsetSecond(value: Int?) {
        offset.second = value
    }

    override fun copy(): DateTimeOffsetHolder {
        return DateTimeOffsetHolder(
            date.copy(),
            time.copy(),
            OffsetParts(offset.sign, offset.hour, offset.minute, offset.second),
            zoneId,
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is DateTimeOffsetHolder &&
            other.date == date &&
            other.time == time &&
            other.offset == offset &&
            other.zoneId == zoneId
    }

    override fun hashCode(): Int {
        // Hashing combines the same four fields that equals compares, so equal holders hash alike;
        // a null zone id contributes 0.
        return date.hashCode() xor time.hashCode() xor offset.hashCode() xor (zoneId?.hashCode() ?: 0)
    }
}
