/*
 * Coroutine body that turns a byte array into an Aztec barcode bitmap. create copies the data into
 * a fresh job bound to the given scope, and invoke runs that job's invokeSuspend at once.
 * invokeSuspend encodes the bytes, then fills an ARGB pixel array row by row, checking the scope
 * for cancellation as it goes.
 */
package talnolor;

import android.graphics.Bitmap;

import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

@DebugMetadata(c = "de.rendavia.mobility.ticket.ui.common.EntitlementCodeBitmapGenerator$generateBitmap$2", f = "EntitlementCodeBitmapGenerator.kt", l = {}, m = "invokeSuspend")
public final class BarcodeBitmapJob extends ContinuationImpl2 implements TwoArgFunction {

    public final byte[] data;
    // Set only by create; invokeSuspend reads it as the CoroutineScope2 checked for cancellation.
    public Object scope;

    public BarcodeBitmapJob(byte[] bArr, Continuation6<? super BarcodeBitmapJob> continuation) {
        super(2, (Continuation6) continuation);
        this.data = bArr;
    }

    @Override
    public final Continuation6<Unit> create(Object obj, Continuation6<?> continuation) {
        BarcodeBitmapJob job = new BarcodeBitmapJob(this.data, (Continuation6) continuation);
        job.scope = obj;
        return (Continuation6<Unit>) (Continuation6) job;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((BarcodeBitmapJob) (Object) create((CoroutineScope2) p0, (Continuation6) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed value before any encoding starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope2 coroutineScope = (CoroutineScope2) this.scope;
        // Passes 33 as zxing's minimum error-correction percentage and 0 as the layer count, so
        // the encoder picks the layers.
        BitMatrix matrix = Encoder.encode(this.data, 33, 0, null).a;
        int width = matrix.a;
        int height = matrix.b;
        // One int per module in row-major order, so index always equals y * width + x; a 3x3
        // matrix fills indexes 0 to 8.
        int[] pixels = new int[(width * height)];
        int index = 0;
        for (int y = 0; y < height; y = y + 1) {
            // check for cancellation every fourth row
            if ((y & 3) == 0) {
                CoroutineScopeFactory.ensureActive(coroutineScope);
            }
            int x = 0;
            while (x < width) {
                int next = index + 1;
                // Set modules become opaque black (0xFF000000) and unset ones opaque white
                // (0xFFFFFFFF).
                pixels[index] = !matrix.get(x, y) ? -1 : -16777216;
                x = x + 1;
                index = next;
            }
        }
        return Bitmap.createBitmap(pixels, width, matrix.b, Bitmap.Config.ARGB_8888);
    }
}
