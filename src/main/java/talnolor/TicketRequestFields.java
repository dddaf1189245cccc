package talnolor;

/**
 * The field of a product that a ticket request names: the product (see
 * {@link ProductIdentifierProvider}), the field and the request block that holds it.
 */
public interface TicketRequestFields extends ProductIdentifierProvider {
    String getRequestBlock();

    String getFieldName();
}
