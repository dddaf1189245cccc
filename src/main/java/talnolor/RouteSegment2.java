/*
 * Read access to a route segment's keys, type, parent kind, value and next node.
 */
package talnolor;

import java.util.List;

public interface RouteSegment2
{
    List<String> getKeys();

    SegmentType getType();

    RouteSegmentNode.Kind getParentType();

    String getValue();

    RouteSegmentNode next();
}
