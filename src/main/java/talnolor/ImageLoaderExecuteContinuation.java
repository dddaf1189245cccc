/*
 * Continuation for the image loader's execute suspend function. On resume it stores the result,
 * sets the sign bit of label and calls owner.execute again with null, 0 and itself. Progress
 * therefore comes from this continuation's label and result rather than from those arguments.
 */
package talnolor;

@DebugMetadata(c = "coil3.RealImageLoader", f = "RealImageLoader.kt", l = {117, 129, 133}, m = "execute")
public final class ImageLoaderExecuteContinuation extends ContinuationImpl {

    public LifecycleCallbacks request;
    public LoaderOptions options;
    public Sentinels eventListener;
    public LoaderInterceptor interceptor;
    public Object result;
    public int label;

    public final ImageLoaderImpl owner;

    public ImageLoaderExecuteContinuation(ImageLoaderImpl owner, ContinuationImpl continuation) {
        super(continuation);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;

        ImageLoaderImpl owner = this.owner;
        int i = ImageLoaderImpl.flags;

        return owner.execute(null, 0, this);
    }
}
