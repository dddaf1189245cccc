/*
 * Suspending callable that forwards its stored index to the owner's p.f.
 */
package talnolor

public class CachedSemanticsUpdate(
    private val owner: qc9,
    private val index: Int,
) {
    public suspend operator fun invoke() {
        owner.p.f(index)
    }
}
