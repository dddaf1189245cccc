/*
 * Brackets one add-payment request with onRequestStarted and onRequestFinished, and posts either
 * the parsed response as an AddPayment action on refreshTrigger or the thrown error on errorEvent.
 * The payment method becomes a request, is sent once or twice, and the resulting DTO is turned
 * back into JSON and read as a PaymentAddResponse.
 */
package talnolor

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

suspend fun PaymentViewModel.addPaymentCoroutine(paymentMethod: PaymentMethodAddRequestBody) {
    onRequestStarted()
    try {
        val request = paymentMethod.toPaymentRequest()

        // A result that is not RequestResult.Success fails this cast, and the exception goes to
        // errorEvent.
        var addPaymentResponse = paymentRequestHandler.send(request) as RequestResult.Success<*>
        val errors = (addPaymentResponse.result as PaymentAddResponseDto).errors

        // the request is sent once more if the first answer reported errors
        if (errors?.isNotEmpty() == true) {
            // The second answer replaces the first and is used even if it reports errors again.
            addPaymentResponse = paymentRequestHandler.send(request) as RequestResult.Success<*>
        }
        val dto = addPaymentResponse.result as PaymentAddResponseDto

        // Snake-case naming makes the JSON field names match what ResponseMapper reads into
        // PaymentAddResponse.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        val response = ResponseMapper.instance.fromJson(PaymentAddResponse::class.java, gson.toJson(dto))

        refreshTrigger.value = OneShotEvent(PaymentViewModel.PaymentAction.AddPayment(paymentMethod, response))
    } catch (e: Throwable) {
        errorEvent.value = OneShotEvent(e)
    } finally {
        onRequestFinished()
    }
}
