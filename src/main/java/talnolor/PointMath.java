/*
 * Contract for geographic point math: distance between two coordinates and moving a coordinate by
 * two offsets.
 */
package talnolor;

public interface PointMath {
    double distance(GeoCoordinate coordinate, GeoCoordinate coordinate2);

    GeoCoordinate translate(GeoCoordinate coordinate, double d, double d2);
}
