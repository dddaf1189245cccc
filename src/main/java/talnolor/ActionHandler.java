/*
 * Callback contract for handling a buy request with a continuation.
 */
package talnolor;

public interface ActionHandler {

    Object handle(BuyRequestDto request, boolean canEditSpecifications, ContinuationImpl continuation);
}
