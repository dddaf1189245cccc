/*
 * Continuation for ProductViewModel.fetchProduct. It holds a MutableStateFlow, the resume value
 * and the label, and re-enters fetchProduct with this object when resumed.
 */
package talnolor;

@CoroutineTrace(
    c = "de.rendavia.mticket.buyticket.product.ProductViewModel",
    f = "ProductViewModel.kt",
    l = {337},
    m = "suspendLoadProductByIdentifier"
)
public final class ProductByIdentifierContinuation2 extends ContinuationImpl {

    public final ProductViewModel viewModel;

    public MutableStateFlow state;
    public int label;
    public Object result;

    public ProductByIdentifierContinuation2(ProductViewModel productViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = productViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit on label tells fetchProduct that it got back this continuation being
        // resumed.
        this.label |= Integer.MIN_VALUE;
        return ProductViewModel.fetchProduct(this.viewModel, null, this);
    }
}
