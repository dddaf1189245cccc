/*
 * Immutable value of five floats, compared field by field with Dimensions.areEqual and hashed with
 * multiplier 31.
 */
package talnolor;

public final class FloatQuintuple {
  public final float first;
  public final float second;
  public final float third;
  public final float fourth;
  public final float fifth;

  /**
   * The fifth float parameter is not stored, so new FloatQuintuple(1, 2, 3, 4, 9, 5) has fifth 5.
   */
  public FloatQuintuple(float first, float second, float third, float fourth, float ignored, float fifth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  @Override
  public final boolean equals(Object other) {
    // The same reference returns true at once; null or another type returns false.
    if (this != other) {
      if (other == null || !(other instanceof FloatQuintuple)) return false;
      FloatQuintuple that = (FloatQuintuple) other;
      if (!Dimensions.areEqual(this.first, that.first) || !Dimensions.areEqual(this.second, that.second) || !Dimensions.areEqual(this.third, that.third) || !Dimensions.areEqual(this.fourth, that.fourth) || !Dimensions.areEqual(this.fifth, that.fifth)) return false;
      return true;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Starts from first's hash times 31, folds in the next three through Hashing.combine, then
    // adds fifth's hash without multiplying.
    int hash = Float.hashCode(this.first) * 31;
    hash = Hashing.combine(hash, this.second, 31);
    hash = Hashing.combine(hash, this.third, 31);
    hash = Hashing.combine(hash, this.fourth, 31);
    return Float.hashCode(this.fifth) + hash;
  }
}
