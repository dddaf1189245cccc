/*
 * Wraps a customer data request handler and exposes it as requestHandler.
 */
package talnolor

class CustomerDataConfig(
    customerDataRequestHandler: CustomerDataRequestHandler,
    coDispatchers: CoDispatchers,
) {

    val requestHandler = customerDataRequestHandler

}
