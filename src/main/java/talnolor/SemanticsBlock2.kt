/*
 * Function object that calls s() on each SemanticsScope it is invoked with.
 */
package talnolor

internal class SemanticsBlock2 : (SemanticsScope) -> Unit {
    override fun invoke(semanticsScope: SemanticsScope) {
        semanticsScope.s()
    }
}
