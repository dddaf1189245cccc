/*
 * Hands each input to every registered handler in list order, wrapping it in a new
 * HandlerInputProvider for each handler.
 */
package talnolor

class HandlerChain : InputHandler {
    val handlers = NodeList<ChainHandler>(arrayOfNulls(16))

    override suspend fun handle(input: HandlerInput) {
        handlers.forEach { handler -> handler.dispatch(HandlerInputProvider(input)) }
    }
}
