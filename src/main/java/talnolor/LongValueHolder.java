/*
 * Immutable value of twelve long fields with value equality and hashing. equals and hashCode both
 * visit the fields in one fixed order: part3, part2, valueA, part6, part5, part4, part9, part8,
 * part7, part12, part11, part10. This order differs from the declaration order and has to stay
 * aligned between the two methods.
 */
package talnolor;

public final class LongValueHolder {
    public final long valueA;
    public final long part2;
    public final long part3;
    public final long part4;
    public final long part5;
    public final long part6;
    public final long part7;
    public final long part8;
    public final long part9;
    public final long part10;
    public final long part11;
    public final long part12;

    /**
     * Each argument is stored in the field of the same name, with no checks or conversion.
     */
    public LongValueHolder(long valueA,
                          long part2,
                          long part3,
                          long part4,
                          long part5,
                          long part6,
                          long part7,
                          long part8,
                          long part9,
                          long part10,
                          long part11,
                          long part12) {
      this.valueA = valueA;
      this.part2 = part2;
      this.part3 = part3;
      this.part4 = part4;
      this.part5 = part5;
      this.part6 = part6;
      this.part7 = part7;
      this.part8 = part8;
      this.part9 = part9;
      this.part10 = part10;
      this.part11 = part11;
      this.part12 = part12;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if (obj == null) {
        return false;
      } else {
        Class<?> otherClass = obj.getClass();
        // The class is final, so this exact-class check behaves like an instanceof test.
        if (LongValueHolder.class != otherClass) {
          return false;
        } else {
          LongValueHolder otherHolder = (LongValueHolder) obj;
          // Each comparison goes through Color3.valuesEqual rather than ==, so equality follows
          // that helper's rule for the stored longs. The first mismatch returns false without
          // checking the rest.
          if (!Color3.valuesEqual(this.part3, otherHolder.part3)) {
            return false;
          }
          if (!Color3.valuesEqual(this.part2, otherHolder.part2)) {
            return false;
          }
          if (!Color3.valuesEqual(this.valueA, otherHolder.valueA)) {
            return false;
          }
          if (!Color3.valuesEqual(this.part6, otherHolder.part6)) {
            return false;
          }
          if (!Color3.valuesEqual(this.part5, otherHolder.part5)) {
            return false;
          }
          if (!Color3.valuesEqual(this.part4, otherHolder.part4)) {
            return false;
          }
          if (!Color3.valuesEqual(this.part9, otherHolder.part9)) {
            return false;
          }
          if (!Color3.valuesEqual(this.part8, otherHolder.part8)) {
            return false;
          }
          if (!Color3.valuesEqual(this.part7, otherHolder.part7)) {
            return false;
          }
          if (!Color3.valuesEqual(this.part12, otherHolder.part12)) {
            return false;
          }
          if (!Color3.valuesEqual(this.part11, otherHolder.part11)) {
            return false;
          }
          if (!Color3.valuesEqual(this.part10, otherHolder.part10)) {
            return false;
          }
          return true;
        }
      }
    }

    @Override
    public int hashCode() {
      int stability = Color3.stability;
      // Seeds the hash with part3's hash times 31, then folds in each later field with multiplier
      // 31 through LongHashCombiner, following the order used by equals. Long.hashCode folds the
      // high and low 32 bits together with XOR, so 5L hashes to 5.
      int hashCode = LongHashCombiner.combineHash(Long.hashCode(this.part3) * 31, 31, this.part2);
      hashCode = LongHashCombiner.combineHash(hashCode, 31, this.valueA);
      hashCode = LongHashCombiner.combineHash(hashCode, 31, this.part6);
      hashCode = LongHashCombiner.combineHash(hashCode, 31, this.part5);
      hashCode = LongHashCombiner.combineHash(hashCode, 31, this.part4);
      hashCode = LongHashCombiner.combineHash(hashCode, 31, this.part9);
      hashCode = LongHashCombiner.combineHash(hashCode, 31, this.part8);
      hashCode = LongHashCombiner.combineHash(hashCode, 31, this.part7);
      hashCode = LongHashCombiner.combineHash(hashCode, 31, this.part12);
      hashCode = LongHashCombiner.combineHash(hashCode, 31, this.part11);
      // part10 is added last without a multiplier, the closing step of the 31-based combination.
      return Long.hashCode(this.part10) + hashCode;
    }
  }
