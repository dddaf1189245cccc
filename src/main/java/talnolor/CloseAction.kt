/*
 * A reusable function object that closes whichever search source it receives.
 */
package talnolor

object CloseAction : Function1<SearchSource, Unit> {

    override fun invoke(source: SearchSource): Unit {
        source.close()
    }
}
