/*
 * Settles an OpenID token request in order: a fetched token ends it; with no token and login not
 * allowed, no_user is sent; otherwise login is tried, and error is sent if it also fails.
 */
package talnolor

class RequestTokenCoroutine(
    private val socket: OpenidAuthHelper,
    private val token: String,
    private val closeStatusOk: Boolean
) {
    suspend operator fun invoke() {
        when {
            socket.fetchToken(token) -> {
                // nothing to do
            }

            !closeStatusOk -> {
                socket.ticketWebFragment.sendAuthCode("openid", token, "no_user", null)
            }

            socket.performLogin(token) -> {
                // nothing to do
            }

            else -> {
                socket.ticketWebFragment.sendAuthCode("openid", token, "error", null)
            }
        }
    }
}
