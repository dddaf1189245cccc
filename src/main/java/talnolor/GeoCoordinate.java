/*
 * Immutable latitude and longitude pair with value-based equals, a matching hashCode and a
 * readable toString.
 */
package talnolor;

public final class GeoCoordinate {
    public final double latitude;

    public final double longitude;

    public GeoCoordinate(double lat, double lon) {
        this.latitude = lat;
        this.longitude = lon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeoCoordinate)) {
            return false;
        }
        GeoCoordinate coordinate = (GeoCoordinate)other;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, the same way
        // Double.hashCode does, so equal coordinates always hash alike.
        if (Double.compare(this.latitude, coordinate.latitude) != 0) {
            return false;
        }
        return Double.compare(this.longitude, coordinate.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        int i = Double.hashCode(this.latitude);
        // Uses the usual 31-multiplier combination: hash = 31 * hash(latitude) + hash(longitude).
        int i2 = i * 31;
        return i2 + Double.hashCode(this.longitude);
    }

    @Override
    public final String toString() {
        return "Coordinate(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
