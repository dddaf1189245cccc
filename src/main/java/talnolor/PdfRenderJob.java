/*
 * Coroutine body that redraws a PDF page into a shared bitmap and publishes the result as a new
 * state value. create builds a fresh job over the same four state holders. invoke creates one such
 * job and runs its invokeSuspend at once with Unit.
 */
package talnolor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;

@DebugMetadata(c = "de.talnolor.nxt.networkmap.PdfKt$Pdf$4$1", f = "Pdf.kt", l = {}, m = "invokeSuspend")
public final class PdfRenderJob extends ContinuationImpl2 implements Function22 {
    public final StateHolder<Bitmap> bitmap;
    public final StateHolder<WidthProvider> bitmapState;
    public final StateHolder<PdfRenderer.Page> page;
    public final StateHolder<Matrix> transform;

    public PdfRenderJob(StateHolder<Bitmap> stateHolder, StateHolder<PdfRenderer.Page> stateHolder2, StateHolder<Matrix> stateHolder3, StateHolder<WidthProvider> stateHolder4, Continuation6<? super PdfRenderJob> continuation) {
        super(2, (Continuation6) continuation);
        this.bitmap = stateHolder;
        this.page = stateHolder2;
        this.transform = stateHolder3;
        this.bitmapState = stateHolder4;
    }

    @Override
    public final Continuation6<Unit> create(Object obj, Continuation6<?> continuation6) {
        return (Continuation6<Unit>) (Continuation6) new PdfRenderJob(this.bitmap, this.page, this.transform, this.bitmapState, (Continuation6) continuation6);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfRenderJob) (Object) create((CoroutineScope) obj, (Continuation6) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultHelper.throwOnFailure(obj);
        Bitmap value = this.bitmap.getValue();
        // Clearing to 0 makes every pixel transparent. A null page therefore still publishes a
        // blank bitmap, and a new page is never drawn over the previous one's pixels.
        value.eraseColor(0);
        PdfRenderer.Page value2 = this.page.getValue();
        if (value2 != null) {
            // The transform matrix maps the page onto the bitmap, no clip rectangle is given, and
            // mode 1 is PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY.
            value2.render(value, null, this.transform.getValue(), 1);
        }
        Bitmap value3 = this.bitmap.getValue();
        // Each run stores a new PdfPageImage wrapping the bitmap read again from its holder.
        this.bitmapState.setValue(new PdfPageImage(value3));
        return Unit.INSTANCE;
    }
}
