/*
 * Holds a StaticLocal around DefaultProvider and a Lazies-built DefaultProviderValue of 0.
 */
package talnolor

object DefaultProviders2 {
    val localProvider = StaticLocal { DefaultProvider }

    val localState = Lazies.of { DefaultProviderValue(0) }
}
