/*
 * Appends a colon to the given builder, calls second(), then calls formatIfZero with an empty
 * string and OptionalPatternConfig.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object AlternativeParsingLambda6 : Lambda<Unit>(1),
    UnaryFunction<MapLayerController2.ZoomListener, Unit> {

    override operator fun invoke(format: MapLayerController2.ZoomListener) {
        format.appendChar(':')
        format.second()
        format.formatIfZero("", OptionalPatternConfig)
    }
}
