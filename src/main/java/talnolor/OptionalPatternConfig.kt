/*
 * Appends a '.' and then a fraction of one to nine digits to a time-components format builder.
 */
package talnolor

object OptionalPatternConfig : UnaryFunction {
	override operator fun invoke(p1: Any?): Any? {
		val builder = p1 as FormatBuilder.TimeComponents
		FormatBuilders.appendChar(builder, '.')
		builder.appendFraction(1, 9)
		return Unit
	}
}
