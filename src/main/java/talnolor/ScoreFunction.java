/*
 * Computes a float score from route details, a transit leg, a nearest leg and a coordinate.
 */
package talnolor;

public interface ScoreFunction {
   float score(RouteDetails orig, TransitLeg dest, NearestLeg viewport, GeoCoordinate transform);
}
