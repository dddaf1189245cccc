/*
 * Base for two-way text offset maps: subclasses supply mapForward and mapBackward, and the
 * interface methods pass offsets through to them, with -1 in the safe variants marking no result.
 */
package talnolor;

public abstract class OffsetMapping implements TextOffsetMapping {
  @Override
  public final int transformedToOriginal(int i) {
    return mapBackward(i);
  }

  @Override
  public final int originalToTransformed(int i) {
    return mapForward(i);
  }

  @Override
  public final int safeOriginalToTransformed(int i) {
    int mapForward = mapForward(i);
    // Returns -1 when the first mapping gives -1, or when mapping that result forward again gives
    // -1; otherwise it returns the first result.
    if (mapForward == -1 || mapForward(mapForward) == -1) {
      return -1;
    }
    return mapForward;
  }

  @Override
  public final int safeTransformedToOriginal(int i) {
    int mapBackward = mapBackward(i);
    if (mapBackward == -1 || mapBackward(mapBackward) == -1) {
      return -1;
    }
    return mapBackward;
  }

  public abstract int mapForward(int offset);

  public abstract int mapBackward(int offset);
}
