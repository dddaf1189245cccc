/*
 * On each call, builds an unexpected-end-of-input message from the parser's a and a closing quote.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class UnexpectedEndMessageLambda(val parser: qcd<Any>): Lambda<Any>(0), () -> Any {
	override fun invoke(): Any {
		val builder = StringBuilder("Unexpected end of input: yet to parse '")
		return builder.appendAndGet(parser.a, '\'')
	}
}
