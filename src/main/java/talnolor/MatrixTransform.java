package talnolor;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Builds a transform matrix from the given rectangle and size and scale values.
 */
public interface MatrixTransform {
    Matrix transform(Matrix matrix, Rect rect, int i, int i2, float f, float f2);
}
