package talnolor

class OperationRemoval(
    private val controller: androidx.fragment.app.w,
    private val operation: androidx.fragment.app.w.b
) : Runnable {

    /**
     * Removes the operation from both operation lists of the controller.
     */
    override fun run() {
        // The operation is removed from both lists, so it is gone even if it was held in only one
        // of them.
        controller.b_3.remove(operation)
        controller.c_3.remove(operation)
    }
}
