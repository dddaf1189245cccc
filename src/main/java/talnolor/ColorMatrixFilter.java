/*
 * Applies one color-matrix filter to a bitmap. The input comes from the bitmap map under
 * sourceKey, falling back to the passed bitmap. The filter type picks how the 4x5 matrix is built
 * from the values array: a full matrix, a saturation amount, a hue angle or a fixed luminance row.
 * A wrong number of values returns the input unchanged. The finished matrix is handed to
 * FilterUtils.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.facebook.react.bridge.ReadableArray;
import com.horcrux.svg.FilterUtils;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public final class ColorMatrixFilter extends BlurTransformBase {
    public String sourceKey;
    public ColorMatrixType filterType;
    public ReadableArray values;

    @Override
    public final Bitmap applyFilter(HashMap<String, Bitmap> availableBitmaps, Bitmap bitmap) {
        Bitmap sourceBitmap = BlurTransformBase.resolveSource(availableBitmaps, bitmap, this.sourceKey);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Ordinals 0 to 3 each build a matrix. Any other ordinal keeps the identity matrix from
        // the constructor, so the image passes through the color step unchanged.
        int ordinal = this.filterType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        // Only the alpha row is set, from weights 0.2125, 0.7154 and 0.0721 on
                        // red, green and blue. Output alpha becomes the pixel's luminance, and all
                        // color channels become zero.
                        colorMatrix.set(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.2125f, 0.7154f, 0.0721f, 0.0f, 0.0f});
                    }
                } else {
                    // Hue rotation needs exactly one value. An empty or longer list skips the
                    // filter.
                    if (this.values.size() != 1) {
                        return sourceBitmap;
                    }
                    // hue rotation, angle given in degrees
                    double angle = 3.141592653589793d * ((float) this.values.getDouble(0));
                    // The angle is turned into radians by multiplying by pi and dividing by 180.
                    // For example, 90 degrees gives pi/2, so cos is 0 and sin is 1.
                    float cos = (float) Math.cos(angle / 180.0d);
                    float sin = (float) Math.sin(angle / 180.0d);
                    float greenTerm = 0.715f - (0.715f * cos);
                    float greenSinTerm = 0.715f * sin;
                    float blueTerm = 0.072f - (0.072f * cos);
                    float redTerm = 0.213f - (0.213f * cos);
                    colorMatrix.set(new float[]{(0.213f + (0.787f * cos)) - (0.213f * sin), greenTerm - greenSinTerm, blueTerm + (0.928f * sin), 0.0f, 0.0f, redTerm + (0.143f * sin), (0.285f * cos) + 0.715f + (sin * 0.14f), blueTerm - (0.283f * sin), 0.0f, 0.0f, redTerm - (0.787f * sin), greenSinTerm + greenTerm, (cos * 0.928f) + 0.072f + (sin * 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
                }
            } else {
                // Saturation needs exactly one value, which is passed straight to setSaturation.
                if (this.values.size() != 1) {
                    return sourceBitmap;
                }
                colorMatrix.setSaturation((float) this.values.getDouble(0));
            }
        } else {
            // A full matrix needs at least 20 values. Every value given is copied, not just the
            // first 20.
            if (this.values.size() < 20) {
                return sourceBitmap;
            }
            float[] matrixValues = new float[this.values.size()];
            for (int i = 0; i < this.values.size(); i++) {
                matrixValues[i] = (float) this.values.getDouble(i);
                // the offset column is scaled to the 0..255 range
                if (i % 5 == 4) {
                    // For example, 0.5 at index 4 becomes 127.5, while the multiplier columns keep
                    // their values.
                    matrixValues[i] = matrixValues[i] * 255.0f;
                }
            }
            colorMatrix.set(matrixValues);
        }
        return FilterUtils.getBitmapWithColorMatrix(colorMatrix, sourceBitmap);
    }

    public ColorMatrixFilter(ReactContext2 context) {
        super(context);
    }
}
