/*
 * Holds continuation state for the suspending decode of BitmapSourceDecoder; on resume it stores
 * the result, flags the label and re-enters decode with itself.
 */
package talnolor;

@DebugMetadata(c = "coil3.decode.StaticImageDecoder", f = "StaticImageDecoder.kt", l = {168}, m = "decode")
public final class StaticImageDecoderContinuation extends ContinuationImpl {
    public DecodeOptions options;
    public Object result;
    public int label;

    public StaticImageDecoderContinuation(BitmapSourceDecoder decoder, ContinuationImpl continuation) {
        super(continuation);
        this.decoder = decoder;
    }

    public final BitmapSourceDecoder decoder;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is the Kotlin coroutine marker that this object is a resumed continuation,
        // not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.decoder.decode(this);
    }
}
