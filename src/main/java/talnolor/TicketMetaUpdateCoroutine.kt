/*
 * Checks ticket validity on the caller's context, then on the main dispatcher stops the loading
 * button and, only if valid with both meta and ticket data present, runs the security provider
 * check.
 */
package talnolor

import kotlinx.coroutines.withContext

internal suspend fun updateTicketMeta(
    repositoryWrapper: TicketMetaRepositoryWrapperImpl,
    prompt: PromptState,
    presenter: TickeosTicketPresenter,
) {
    val isValid =
        (repositoryWrapper.getTicketMetaRepository() as TicketMetaRepositoryImpl).isTicketValid(
            prompt,
        )

    // The view and presenter are touched only on the main dispatcher.
    withContext(repositoryWrapper.getCoDispatchers().getMainDispatcher()) {
        presenter.view.loadingButton?.setLoading(false)
        if (isValid) {
            val meta = presenter.meta
            val ticketData = presenter.ticketData

            if (meta != null && ticketData != null) {
                presenter.checkTicketSecurityProvider(meta, ticketData)
            }
        }
    }
}
