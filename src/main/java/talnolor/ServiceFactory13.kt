/*
 * Builds an InstructionTextFormatter from the scope's TransportModeTextProvider and ignores the
 * event arguments.
 */
package talnolor

internal class ServiceFactory13 : (SingleScope, EventArgs) -> InstructionTextFormatter {
    override fun invoke(scope: SingleScope, other: EventArgs): InstructionTextFormatter {
        return InstructionTextFormatter(scope.get(TransportModeTextProvider::class, null))
    }
}
