/*
 * Returns true when an AnchorValue's number, truncated by intValue(), differs from expectedValue;
 * with 3 expected, a value of 3.7 gives false because intValue() yields 3.
 */
package talnolor;

public final class IntNotEqualsPredicate implements UnaryFunction {
    public final int expectedValue;

    public IntNotEqualsPredicate(int expectedValue) {
        this.expectedValue = expectedValue;
    }

    @Override // talnolor.UnaryFunction
    public final Object invoke(Object obj) {
        AnchorValue it = (AnchorValue) obj;
        int expectedValue = this.expectedValue;
        return Boolean.valueOf(((Number) it.value).intValue() != expectedValue);
    }
}
