/*
 * Decides whether to accept an item, given its leg instruction key and route details.
 */
package talnolor;

public interface ItemFilter {
    boolean accept(LegInstructionKey legInstructionKey, RouteDetails routeDetails);
}
