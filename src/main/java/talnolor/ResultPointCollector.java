/*
 * Collects the candidate points that ZXing reports during decoding and keeps the reader used for
 * it. It can also wrap a luminance source in a hybrid binarizer, giving the binary bitmap that
 * ZXing reads.
 */
package talnolor;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;

public class ResultPointCollector implements ResultPointCallback {
    public final ArrayList<ResultPoint> points;
    public final MultiFormatReader reader;

    public ResultPointCollector(MultiFormatReader multi) {
        points = new ArrayList<>();
        reader = multi;
    }

    @Override
    public final void foundPossibleResultPoint(ResultPoint p) {
        // Points accumulate across calls, and nothing shown here clears the list.
        points.add(p);
    }

    public BinaryBitmap createBitmap(PlanarYUVLuminanceSource source) {
        return new BinaryBitmap(new HybridBinarizer(source));
    }
}
