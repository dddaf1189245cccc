package talnolor

/**
 * A class that takes information about how to proceed with an operation execution
 */
class OperationPlan(
        val operation: String,
        val steps: List<String>,
        val data: OperationData?
) {
        companion object {
                @JvmField
                val knownSteps: List<String> = listOf(
                        "confirmCancellation",
                        "endUsageMap",
                        "warningDialog",
                )
        }
}
