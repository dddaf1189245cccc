/*
 * Value holder for one horizontal margin float, compared with Dimensions.areEqual and hashed by
 * the float's own hash.
 */
package talnolor;

public final class GlobalMarginDimension {
  public final float marginLeftRight;

  public GlobalMarginDimension(float marginLeftRight) {
    this.marginLeftRight = marginLeftRight;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      // Null and other types are unequal, while the same reference skips the float comparison.
      if (!(other instanceof GlobalMarginDimension) || !Dimensions.areEqual(this.marginLeftRight, ((GlobalMarginDimension) other).marginLeftRight)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(this.marginLeftRight);
  }

  @Override
  public final String toString() {
    // The printed label differs from the class name, and the value is rendered by
    // Dimensions.format.
    return Strings.concat("DesignSystemGlobalDimensionsCanvasConnectionLvl2Impl(marginLeftRight=", Dimensions.format(this.marginLeftRight), ")");
  }
}
