package talnolor;

/**
 * Suspension state for looking up a product's tracking data. It keeps the cart product, the result
 * and the state label, and resuming calls the companion's lookup again with itself.
 */
@DebugMetadata(c = "de.rendavia.mticket.tracking.TrackingProduct$Companion", f = "TrackingProduct.kt", l = 76, m = "getTrackingProduct$mobileShop_nahshRelease")
public final class ProductTrackingContinuation extends ContinuationImpl {
    public CartProduct product;
    public Object result;
    public int label;
    public final ProductTracking.Companion companion;

    public ProductTrackingContinuation(ProductTracking.Companion aVar, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.companion = aVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Null arguments are passed because the lookup continues from the product and label saved
        // here.
        return this.companion.getTrackingProduct(null, null, this);
    }
}
