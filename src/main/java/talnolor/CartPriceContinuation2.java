/*
 * Continuation frame for ProductViewModel.getCartPriceResponse that keeps the view model, the
 * resumed result and a label. On resume it stores the result, sets the label's top bit and calls
 * getCartPriceResponse again with this frame.
 */
package talnolor;

public final class CartPriceContinuation2 extends ContinuationImpl2 {
    public int label;
    public final ProductViewModel viewModel;
    public Object result;

    public CartPriceContinuation2(ProductViewModel productViewModel, ContinuationImpl2 continuation) {
        super(continuation);
        this.viewModel = productViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getCartPriceResponse(this);
    }
}
