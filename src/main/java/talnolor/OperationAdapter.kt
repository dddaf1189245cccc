/*
 * Constraint term that runs the operation on the state without consuming input.
 */
package talnolor

class OperationAdapter<T>(private val operation: Operation) : ConstraintTerm<T> {
    override fun run(state: Intermediate, input: String, index: Int) : Int {
        operation(state)
        return index
    }
}
