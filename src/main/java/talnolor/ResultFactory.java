/*
 * Builds a shape result with metadata from an origin coordinate and a list of points.
 */
package talnolor;

import java.util.List;

public interface ResultFactory {
   Result<ShapeData, ShapeMetadata> create(GeoCoordinate origin, List<GeoCoordinate> points);
}
