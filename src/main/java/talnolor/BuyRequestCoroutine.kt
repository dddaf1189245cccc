/*
 * Runs one ticket purchase: the transaction is converted and executed through the action handler,
 * then the returned tickets and credits are stored and the result is shown in the fragment. UI
 * work on both paths runs in the context returned by the injected dispatcher. Any throwable from
 * the steps is caught and becomes an error dialog. Authorized sessions get a retry button on that
 * dialog. Other sessions are sent into the login flow instead. The cart is refreshed before and
 * after the dialog.
 */
package talnolor

import de.tickeos.mobile.android.R
import kotlinx.coroutines.withContext

class BuyRequestCoroutine(
    private val dependencies: BuyRequestDependencies,
    private val transaction: PaymentTransaction,
    private val callback: BuyRequestCallback
) {
    suspend fun execute() {
        try {
            val data = transaction.toTransactionData()
            val session = dependencies.session
            val isAnonymous = session.isAnonymous
            val result = dependencies.actionHandler.execute(data, isAnonymous)
            
            // Both casts throw ClassCastException if the handler returns another result kind or
            // payload, and that lands in the catch block like any other failure.
            val rawResult = (result as AuthorizationResult.ResponseResult).result as BuyResponse2
            val response = BuyResponse.Factory.create(rawResult, dependencies.timeProvider.now())
            
            // Save tickets
            response.toDto()?.let { dto -> 
                dependencies.ticketRepository.saveTickets(dto.tickets)
            }
            
            // Update credits
            dependencies.creditRepository.refresh()
            dependencies.creditRepository.updateCredits(response.credits)
            
            // UI update
            withContext(dependencies.coDispatchers.dispatcher()) {
                callback.fragment.showResults(callback.target, response, callback.forceRefresh)
            }
            
        } catch (error: Throwable) {
            withContext(dependencies.coDispatchers.dispatcher()) {
                val errorData = HttpResponseStatus()
                errorData.exception = error
                
                val fragment = callback.fragment
                fragment.refreshCart()
                
                // This session is looked up through ServiceLocator for the fragment's host
                // context, not taken from dependencies.session as on the success path.
                val session = ServiceLocator.getService(fragment.hostContext).session
                // Only AUTHORIZATION sessions get a retry button, and their confirmedPurchase flag
                // is cleared first.
                if (session.authType == OptionContext.AUTHORIZATION) {
                    session.confirmedPurchase = false
                    val builder = Dialogs.createErrorDialog(fragment.requireContext(), errorData)
                    builder.setPositiveButton(
                        R.string.eos_ms_dialog_set,
                        RetryClickListener(callback, callback.listenerTarget)
                    )
                    builder.show()
                } else {
                    // Other auth types start the login flow before the dialog, and that dialog has
                    // no retry button.
                    session.startLoginFlow(DefaultInitializer())
                    val builder = Dialogs.createErrorDialog(fragment.requireContext(), errorData)
                    builder.show()
                }
                fragment.refreshCart()
            }
        }
    }
}
