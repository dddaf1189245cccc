/*
 * Contract for building an item list from route details and a source list.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public interface ItemFactory2 {
    ArrayList create(RouteDetails routeDetails, List list);
}
