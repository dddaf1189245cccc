package talnolor;

import java.util.List;

/**
 * Builds a shape result from an origin and a list of points.
 */
public interface ResultFactory {
   Result<ShapeData, ShapeMetadata> create(Coordinate2 origin, List<Coordinate2> points);
}
