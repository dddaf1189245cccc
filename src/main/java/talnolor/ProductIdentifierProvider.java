package talnolor;

/**
 * Interface for objects that can provide a product identifier.
 */
public interface ProductIdentifierProvider {
    /**
     * May not be null for callers expecting an identifier.
     */
    ProductIdentifier getProductIdentifier();
}
