/*
 * Continuation state for the product DAO's suspending replace-list call. It keeps two saved
 * locals, the resume label and the last result between the two suspension points.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.model.product.BaseProductDao", f = "BaseProductDao.kt", l = {29, 30}, m = "replaceList$suspendImpl")
public final class ReplaceListContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final BaseProductDao this$0;

    public ReplaceListContinuation(BaseProductDao baseProductDao, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = baseProductDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the label so the suspend implementation treats this object as
        // a resumed continuation instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        // The list argument is null here; the resumed body works from the state saved in this
        // continuation.
        return BaseProductDao.replaceList$suspendImpl(this.this$0, null, this);
    }
}
