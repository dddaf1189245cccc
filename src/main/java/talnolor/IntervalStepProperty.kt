/*
 * Exposes the request's interval step as a read-write property and passes null through unchanged.
 */
package talnolor

internal class IntervalStepProperty(private val request: JourneyGraphPosRequest) {

    var intervalStep: Int?
        get() = request._intervalStep
        set(value) {
            request._intervalStep = value
        }
}
