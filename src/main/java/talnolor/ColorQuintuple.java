/*
 * An immutable value of five packed color longs, compared and hashed field by field in declaration
 * order.
 */
package talnolor;

public final class ColorQuintuple {
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final long fifthColor;

    public ColorQuintuple(long first, long second, long third, long fourth, long fifth) {
        this.firstColor = first;
        this.secondColor = second;
        this.thirdColor = third;
        this.fourthColor = fourth;
        this.fifthColor = fifth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Anything that is not a ColorQuintuple, null included, is unequal.
            if (other != null && other instanceof ColorQuintuple) {
                ColorQuintuple quintuple = (ColorQuintuple) other;
                long otherFirst = quintuple.firstColor;
                // Colors are compared in order, and the first mismatch returns false at once, so
                // later fields are not checked.
                if (!Color3.areEqual(this.firstColor, otherFirst)) {
                    return false;
                } else if (!Color3.areEqual(this.secondColor, quintuple.secondColor)) {
                    return false;
                } else if (!Color3.areEqual(this.thirdColor, quintuple.thirdColor)) {
                    return false;
                } else if (!Color3.areEqual(this.fourthColor, quintuple.fourthColor)) {
                    return false;
                } else {
                    // This branch is reached only when the first four colors match, so the fifth
                    // decides the result.
                    return Color3.areEqual(this.fifthColor, quintuple.fifthColor);
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        int initMarker = Color3.initMarker;
        // The first color seeds the hash times 31, and each middle color is folded in with
        // combineHash using the same multiplier.
        int result = Long.hashCode(this.firstColor) * 31;
        result = LongHashCombiner.combineHash(result, 31, this.secondColor);
        result = LongHashCombiner.combineHash(result, 31, this.thirdColor);
        result = LongHashCombiner.combineHash(result, 31, this.fourthColor);
        // The fifth color's hash is added last with no further multiply.
        return Long.hashCode(this.fifthColor) + result;
    }
}
