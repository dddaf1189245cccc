package talnolor

// Combines the latest two values with the transform and emits the result
fun combineSuspendLambda(
    transform: suspend (Any?, Any?) -> Any?
): suspend FlowCollector<Any?>.(Array<Any?>) -> Unit = { values ->
    emit(transform(values[0], values[1]))
}
