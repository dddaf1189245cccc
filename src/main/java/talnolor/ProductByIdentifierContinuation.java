/*
 * Saves the suspended state of ProductRepositoryImpl.getProductByIdentifier: the last result and
 * the step label.
 */
package talnolor;

@ContinuationMetadata(c = "de.rendavia.mticket.buyticket.product.ProductRepositoryImpl", f = "ProductRepositoryImpl.kt", l = {26}, m = "getProductByIdentifier")
public final class ProductByIdentifierContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProductRepositoryImpl repository;

    public ProductByIdentifierContinuation(final ProductRepositoryImpl $repository, final ContinuationImpl $continuation) {
        this.repository = $repository;
        super($continuation);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Marks label with its sign bit and calls back into getProductByIdentifier with this
        // object, so it resumes from the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getProductByIdentifier(null, this);
    }
}
