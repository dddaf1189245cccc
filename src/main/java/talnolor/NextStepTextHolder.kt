/*
 * Holds a PublicTransportNextStepTextProvider as a read-only property.
 */
package talnolor

class NextStepTextHolder(val publicTransportNextStepTextProvider: PublicTransportNextStepTextProvider)
