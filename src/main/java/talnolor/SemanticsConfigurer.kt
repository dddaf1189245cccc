/*
 * A function object that passes each SemanticsScope it receives to SemanticsHelper.configure.
 */
package talnolor

class SemanticsConfigurer: (SemanticsScope) -> Unit {
    override operator fun invoke(semanticsScope: SemanticsScope) {
        SemanticsHelper.configure(semanticsScope)
    }
}
