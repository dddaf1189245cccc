/*
 * Immutable stop on a route, holding a name, optional coordinates, and scheduled and real-time
 * arrival and departure times and dates as strings. Equality and hashing cover all eleven fields,
 * and the doubles are compared as boxed values. toString renders every field in declaration order
 * under the label Stop.
 */
package talnolor

class RouteDetailsStop(
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
    val arrivalTime: String?,
    val arrivalDate: String?,
    val realTimeArrivalTime: String?,
    val realTimeArrivalDate: String?,
    val departureTime: String?,
    val departureDate: String?,
    val realTimeDepartureTime: String?,
    val realTimeDepartureDate: String?
) {
    /**
     * Both coordinates go to GeoMath as a pair, nullable as they stand, to be converted into a
     * coordinate.
     */
    fun getCoordinates(): GeoCoordinate {
        return GeoMath.toCoordinate(Pair(latitude, longitude))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RouteDetailsStop) {
            return false
        }
        // name is non-null, so it is compared directly; the nullable fields below treat two nulls
        // as equal.
        if (this.name != other.name) {
            return false
        }
        // Boxed comparison, so NaN equals NaN and 0.0 differs from -0.0
        if (this.latitude as Any? != other.latitude as Any?) {
            return false
        }
        if (this.longitude as Any? != other.longitude as Any?) {
            return false
        }
        // Each remaining string is compared by value: two nulls match, and null against any string
        // does not.
        if (this.arrivalTime != other.arrivalTime) {
            return false
        }
        if (this.arrivalDate != other.arrivalDate) {
            return false
        }
        if (this.realTimeArrivalTime != other.realTimeArrivalTime) {
            return false
        }
        if (this.realTimeArrivalDate != other.realTimeArrivalDate) {
            return false
        }
        if (this.departureTime != other.departureTime) {
            return false
        }
        if (this.departureDate != other.departureDate) {
            return false
        }
        if (this.realTimeDepartureTime != other.realTimeDepartureTime) {
            return false
        }
        if (this.realTimeDepartureDate != other.realTimeDepartureDate) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The fields are folded with multiplier 31 in the same order equals checks them, and each
        // null contributes 0. With every nullable field null the result is the name's hash times
        // 31 to the tenth power, wrapping on Int overflow.
        var result = this.name.hashCode()
        // Double.hashCode agrees with boxed equality, so two NaN latitudes hash alike, which keeps
        // hashing consistent with equals.
        result = (result * 31) + (this.latitude?.hashCode() ?: 0)
        result = (result * 31) + (this.longitude?.hashCode() ?: 0)
        result = (result * 31) + (this.arrivalTime?.hashCode() ?: 0)
        result = (result * 31) + (this.arrivalDate?.hashCode() ?: 0)
        result = (result * 31) + (this.realTimeArrivalTime?.hashCode() ?: 0)
        result = (result * 31) + (this.realTimeArrivalDate?.hashCode() ?: 0)
        result = (result * 31) + (this.departureTime?.hashCode() ?: 0)
        result = (result * 31) + (this.departureDate?.hashCode() ?: 0)
        result = (result * 31) + (this.realTimeDepartureTime?.hashCode() ?: 0)
        return (result * 31) + (this.realTimeDepartureDate?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The label printed is Stop, not the class name.
        val sb = StringBuilder("Stop(name=")
        sb.append(this.name)
        sb.append(", latitude=")
        sb.append(this.latitude)
        sb.append(", longitude=")
        sb.append(this.longitude)
        sb.append(", arrivalTime=")
        sb.append(this.arrivalTime)
        sb.append(", arrivalDate=")
        sb.append(this.arrivalDate)
        sb.append(", realTimeArrivalTime=")
        sb.append(this.realTimeArrivalTime)
        sb.append(", realTimeArrivalDate=")
        sb.append(this.realTimeArrivalDate)
        sb.append(", departureTime=")
        sb.append(this.departureTime)
        sb.append(", departureDate=")
        sb.append(this.departureDate)
        sb.append(", realTimeDepartureTime=")
        sb.append(this.realTimeDepartureTime)
        sb.append(", realTimeDepartureDate=")
        // The last field and the closing parenthesis go through StringBuilders.appendAndClose,
        // whose result is returned.
        return StringBuilders.appendAndClose(sb, this.realTimeDepartureDate, ")")
    }
}
