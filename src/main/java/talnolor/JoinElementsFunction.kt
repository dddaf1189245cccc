/*
 * Fold step that joins elements into one string: the first element on its own, and each later one
 * after ", ".
 */
package talnolor

class JoinElementsFunction : TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val total = p1 as String
        val element = p2 as CoroutineContext2.Element2
        return if (total.isEmpty()) {
            element.toString()
        } else {
            "$total, $element"
        }
    }
}
