/*
 * Interface returning a Point3 for an integer index.
 */
package talnolor;

public interface PointProvider {
    Point3 get(int index);
}
