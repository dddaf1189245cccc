/*
 * Factory callback returning a new TripInstructionProcessor per call, ignoring its scope and
 * parameters.
 */
package talnolor

class TripInstructionProcessorFactory : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun invoke(single: Scope, it: ParametersHolder): Any {
        return TripInstructionProcessor()
    }
}
