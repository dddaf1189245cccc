/*
 * Contract that builds a producer for an origin and destination pair and tests whether an arrival
 * estimate matches.
 */
package talnolor;

public interface Resolver {

    ProducerBuilder resolve(OriginDestination originDestination);

    boolean matches(EstimatedTimeOfArrival eta);
}
