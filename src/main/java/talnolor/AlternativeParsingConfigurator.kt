/*
 * Passes the format held in OutputSpecs.configStrict to the given rotate listener's
 * onAngleChanged, returning Unit.
 */
package talnolor

object AlternativeParsingConfigurator : UnaryFunction {
    override operator fun invoke(value: Any?): Any? {
        val alternativeParsing = value as MapLayerController2.RotateListener
        alternativeParsing.onAngleChanged(OutputSpecs.configStrict.value as ParsingFormat)
        return Unit
    }
}
