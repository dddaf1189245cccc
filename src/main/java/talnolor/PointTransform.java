/*
 * Contract for transforming a float array of points. It returns nothing, so any result must end up
 * in the array itself.
 */
package talnolor;

public interface PointTransform {
  void transformPoints(float[] src);

}
