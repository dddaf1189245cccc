package talnolor;

/**
 * Mutable holder; the no-argument constructor leaves both fields null.
 */
public final class ProductHolder implements TagInterface {
    private ActionModel baseProduct;
    private ProductIdentifier productIdentifier;

    public ProductHolder() {
    }

    public final ActionModel getBaseProduct() {
        return this.baseProduct;
    }

    public final ProductIdentifier getProductIdentifier() {
        return this.productIdentifier;
    }

    /**
     * Only the base product can change after construction; the identifier is fixed by the
     * constructor.
     */
    public final void setBaseProduct(ActionModel baseProduct) {
        this.baseProduct = baseProduct;
    }


    public ProductHolder(ProductIdentifier productIdentifier) {
        super();
        this.productIdentifier = productIdentifier;
    }
}
