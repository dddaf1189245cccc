/*
 * Passes each element it receives to collector.c and returns true every time.
 */
package talnolor

class ModifierEventForwarder(
    private val collector: dmb<androidx.compose.ui.d.b>
): (androidx.compose.ui.d.b) -> Boolean {

    override fun invoke(element: androidx.compose.ui.d.b): Boolean {
        collector.c(element)
        return true
    }
}
