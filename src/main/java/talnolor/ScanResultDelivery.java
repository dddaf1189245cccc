/*
 * Runnable that finishes a barcode scan by building a SCAN intent from the decoded ZXing result.
 * It adds the text, the format, any non-empty raw bytes, and any metadata it finds. When the
 * manager's d flag is set, it also stores the scanned frame as a JPEG in the activity's cache
 * directory and adds the file's path. It then sets the intent as the activity's result and calls
 * manager.a(). Problems with the image file only drop the path; the scan result is still
 * delivered.
 */
package talnolor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.a$a;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public final class ScanResultDelivery implements Runnable {
    public final a$a callback;
    public final BarcodeScanResult scanResult;

    public ScanResultDelivery(a$a callback, BarcodeScanResult scanResult) {
        this.callback = callback;
        this.scanResult = scanResult;
    }

    @Override
    public final void run() {
        String imagePath;
        com.journeyapps.barcodescanner.a manager = this.callback.this$0;
        CaptureActivity activity = manager.a;
        BarcodeScanResult scanResult = this.scanResult;
        // The frame is turned into a file only when manager.d is true. Otherwise imagePath stays
        // null and no image extra is added.
        if (manager.d) {
            LuminanceImage luminanceImage = scanResult.sourceImage;
            ByteSlice byteSlice = luminanceImage.raw;
            int width = byteSlice.width;
            int height = byteSlice.height;
            // The crop rectangle covers the whole frame, from (0,0) to the full width and height.
            Rect rect = new Rect(0, 0, width, height);
            int imageWidth = byteSlice.width;
            int imageHeight = byteSlice.height;
            byte[] data = byteSlice.data;
            int imageFormat = luminanceImage.imageFormat;
            // Passing null strides lets YuvImage use the default row strides for the given image
            // format.
            YuvImage yuvImage = new YuvImage(data, imageFormat, imageWidth, imageHeight, null);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The intermediate JPEG uses quality 90. It exists only so BitmapFactory can decode
            // the frame into a Bitmap.
            yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height, so a 1280x720 frame
            // becomes a 640x360 bitmap, a quarter of the pixels.
            options.inSampleSize = 2;
            Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
            int rotation = luminanceImage.rotation;
            // A rotation of 0 keeps the decoded bitmap. Any other value builds a new bitmap
            // rotated by that many degrees, without filtering.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmapDecodeByteArray = Bitmap.createBitmap(bitmapDecodeByteArray, 0, 0, bitmapDecodeByteArray.getWidth(), bitmapDecodeByteArray.getHeight(), matrix, false);
            }
            try {
                // The temporary file is created in the activity's cache directory and written at
                // JPEG quality 100.
                File fileCreateTempFile = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                FileOutputStream fileOutputStream = new FileOutputStream(fileCreateTempFile);
                bitmapDecodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
                imagePath = fileCreateTempFile.getAbsolutePath();
            } catch (IOException e) {
                Log.w("a", "Unable to create temporary file and store bitmap! " + e);
                imagePath = null;
            }
        } else {
            imagePath = null;
        }
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.addFlags(524288);
        intent.putExtra("SCAN_RESULT", scanResult.result.a);
        Result result = scanResult.result;
        intent.putExtra("SCAN_RESULT_FORMAT", result.d.toString());
        byte[] rawBytes = result.b;
        // Raw bytes are added only when present and non-empty, so an empty array adds no extra.
        if (rawBytes != null && rawBytes.length > 0) {
            intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
        }
        Map map = result.e;
        // The metadata map may be null. Each metadata extra is added only when its key has a
        // value.
        if (map != null) {
            ResultMetadataType resultMetadataType = ResultMetadataType.UPC_EAN_EXTENSION;
            if (map.containsKey(resultMetadataType)) {
                intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", map.get(resultMetadataType).toString());
            }
            // ORIENTATION is read as any Number and sent as an int.
            Number number = (Number) map.get(ResultMetadataType.ORIENTATION);
            if (number != null) {
                intent.putExtra("SCAN_RESULT_ORIENTATION", number.intValue());
            }
            String errorCorrectionLevel = (String) map.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
            if (errorCorrectionLevel != null) {
                intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
            }
            Iterable iterable = (Iterable) map.get(ResultMetadataType.BYTE_SEGMENTS);
            if (iterable != null) {
                int index = 0;
                // Each byte segment gets its own numbered extra, starting at 0: two segments give
                // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                for (byte[] segment : (Iterable<byte[]>) iterable) {
                    intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + index, segment);
                    index++;
                }
            }
        }
        if (imagePath != null) {
            intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
        }
        // -1 is Activity.RESULT_OK. The result is set before manager.a() is called.
        activity.setResult(-1, intent);
        manager.a();
    }
}
