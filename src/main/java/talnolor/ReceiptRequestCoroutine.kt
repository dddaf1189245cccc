/*
 * Submits a receipt request for one purchase, keeping isSending true until it ends. It then
 * reports the response to errorState, or a thrown error to statusState.
 */
package talnolor

suspend fun executeReceiptRequest(viewModel: ReceiptViewModel, receipt: Ticket2?, receiptId: String?) {
    viewModel.isSending.value = true
    try {
        // Uses the email channel's method when receiptId is non-empty, and otherwise the app
        // channel's.
        val submitResult: AuthorizationResult<Unit> =
            viewModel.receiptRequestHandler.send(
                ReceiptRequest(
                    4,
                    receiptId = receiptId,
                    method = if (!receiptId.isNullOrEmpty()) ReceiptViewModel.ContactChannel.EmailChannel.instance.receiptSubmitMethod else ReceiptViewModel.ContactChannel.AppChannel.instance.receiptSubmitMethod,
                    purchases = listOf(ReceiptTicketDto(
                        purchaseId = receipt?.purchaseId,
                        clientUserId = receipt?.customerCode
                    ))
                )
            )
        // Any other result type fails the cast and is reported through the catch.
        viewModel.errorState.value = (submitResult as AuthorizationResult.ResponseResult<Unit>).result
    } catch (t: Throwable) {
        viewModel.statusState.value = OneShotEvent(t)
    }
    viewModel.isSending.value = false
}
