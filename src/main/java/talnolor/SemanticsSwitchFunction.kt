/*
 * With id 0, the function only casts its input to SemanticsScope and returns Unit. With any other
 * id, it returns the input Ticket2's validityEndMillis.
 */
package talnolor

/**
 * 根据 stableSaverId 在两个无捕获的 lambda 之间选择。
 */
fun SemanticsSwitchFunction(stableSaverId: Int): (Any) -> Any? {
    return { input: Any ->
        when (stableSaverId) {
            0 -> {
                input as SemanticsScope
                Unit
            }

            else -> (input as Ticket2).validityEndMillis
        }
    }
}
