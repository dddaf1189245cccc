/*
 * A double operator that evaluates the shared transfer-function parameters, plus a static
 * hash-combining helper.
 */
package talnolor;

public final class HashingTransform implements DoubleOperator {
    public static int hashCombine(int result, int next, int multiplier) {
        // For example, result 2, next 3 and multiplier 31 give (2 + 3) * 31 = 155.
        return (Integer.hashCode(result) + next) * multiplier;
    }

    @Override
    public double apply(double d) {
        float[] values = TransferFunctions.VALUES;
        return TransferFunctions.evaluate(TransferFunctions.PARAMETERS, d);
    }
}
