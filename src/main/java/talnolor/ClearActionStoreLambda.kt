/*
 * Wraps an ActionStore as a no-argument function that clears it when invoked.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal class ClearActionStoreLambda(private val owner: ActionStore) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        owner.clear()
    }
}
