/*
 * Declares add, remove, set-default and load operations, each taking a cq2 continuation and
 * returning Object.
 */
package talnolor;

public interface PaymentRequestHandler {
    Object add(PaymentAddRequest request, cq2 continuation);

    Object remove(PaymentRemoveRequest request, cq2 continuation);

    Object setDefault(PaymentSetDefaultRequest request, cq2 continuation);

    Object load(cq2 continuation);
}
