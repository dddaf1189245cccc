/*
 * Suspends until a value arrives on nonceChannel and returns it.
 */
package talnolor

suspend fun NonceGeneratorContinuation(): Any? {
    return nonceChannel.receive()
}
