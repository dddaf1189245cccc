/*
 * Property reference for the _input property of an HciStructGraphRequest. Reads go through
 * getModelInput on the bound receiver, and writes go through setInput after casting to
 * HCIStructGraphInputReference.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class `UseCaseRequestJobRequestDto$input$2`(request: HciStructGraphRequest) : MutablePropertyReference0Impl(
    request,
    HciStructGraphRequest::class.java,
    "_input",
    "get_input()Lde/talnolor/hci/model/HCIStructGraphInputReference;",
    0
) {

    override fun get(): Any? = HciStructGraphRequest.getModelInput(receiver as HciStructGraphRequest)

    override fun set(value: Any?) {
        HciStructGraphRequest.setInput(receiver as HciStructGraphRequest, value as HCIStructGraphInputReference)
    }
}
