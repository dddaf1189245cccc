/*
 * Turns route details into a Result typed over a LegInstructionKey list and RouteInstructions.
 */
package talnolor;

import java.util.List;

public interface ItemLoader {
    Result<List<LegInstructionKey>, RouteInstructions> fetchItems(RouteDetails routeDetails);
}
