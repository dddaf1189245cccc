/*
 * Holds a single SharedState of ScopedResolver whose initial value comes from a lambda that
 * returns null.
 */
package talnolor

class SharedStateHolder2 {
    companion object {
        val items = SharedState<ScopedResolver>({ null })
    }
}
