package talnolor;

/**
 * Distance and translation between coordinates. The units depend on the implementation.
 */
public interface PointMath {
    double distance(Coordinate2 coordinate, Coordinate2 coordinate2);

    Coordinate2 translate(Coordinate2 coordinate, double d, double d2);
}
