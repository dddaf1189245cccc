/*
 * Applies one zoom-and-pan step to a matrix held in state, replacing the matrix with a transformed
 * copy.
 */
package talnolor;

import android.graphics.Matrix;

public final class MatrixTransformFunction implements QuaternaryFunction {
    public final MutableState matrixState;

    public MatrixTransformFunction(MutableState mutableState) {
        this.matrixState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ZeroChecker zeroChecker = (ZeroChecker) obj;
        ZeroChecker zeroChecker2 = (ZeroChecker) obj2;
        float floatValue = ((Float) obj3).floatValue();
        ((Float) obj4).getClass();
        // The held matrix is copied rather than edited, so the state receives a new object; the
        // fourth argument is only checked for null.
        Matrix matrix = new Matrix((Matrix) this.matrixState.getValue());
        // Each packed long holds x in its high 32 bits and y in its low 32 bits as float bits.
        // Scaling happens around that point, and the translation from the second value is applied
        // after it.
        matrix.postScale(floatValue, floatValue, Float.intBitsToFloat((int) (zeroChecker.packed >> 32)), Float.intBitsToFloat((int) (zeroChecker.packed & 4294967295L)));
        matrix.postTranslate(Float.intBitsToFloat((int) (zeroChecker2.packed >> 32)), Float.intBitsToFloat((int) (zeroChecker2.packed & 4294967295L)));
        this.matrixState.setValue(matrix);
        return UnitResult.INSTANCE;
    }
}
