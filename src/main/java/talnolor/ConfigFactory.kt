/*
 * A function object that ignores its holder argument and builds a FlagDisposable from the stored
 * config.
 */
package talnolor

class ConfigFactory(private val config: FlagConfig) : (EmptyHolderA) -> FlagDisposable {

    override fun invoke(holder: EmptyHolderA) = FlagDisposable(config)
}
