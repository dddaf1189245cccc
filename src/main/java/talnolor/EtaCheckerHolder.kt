/*
 * Wraps a single EstimatedTimeOfArrivalChecker in a holder object.
 */
package talnolor

class EtaCheckerHolder(val estimatedTimeOfArrivalChecker: EstimatedTimeOfArrivalChecker)
