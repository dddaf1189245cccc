package de.talnolor.booking.viewmodel

/** True while the usage offers [operation] and no operation is running. */
class OperationEnabled(private val operation: String) : (List<String>?, Boolean?) -> Boolean {
    override fun invoke(operations: List<String>?, executing: Boolean?): Boolean =
        operations?.contains(operation) == true && executing != true
}
