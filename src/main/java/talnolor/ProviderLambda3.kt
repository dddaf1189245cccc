/*
 * Calls source and returns its result cast to wvi.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ProviderLambda3(
	val source: SourceLambda,
) : Lambda<Any>(0), () -> Any {
	override fun invoke(): Any =
		source() as wvi
}
