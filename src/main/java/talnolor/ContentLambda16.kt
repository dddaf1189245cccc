/*
 * Renders one item by finding the interval that holds it and calling that interval's content with
 * the item's position inside it.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ContentLambda16(
	val provider: ItemProviderImpl,
	val itemIndex: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, changed: Int) {
		val interval = provider.itemSource.intervals[itemIndex]
		// The index passed is relative to the interval, so itemIndex 13 in an interval starting at
		// 10 gives 3.
		interval.data.content.invoke(
			ItemScope,
			itemIndex - interval.startIndex,
			composer,
			0x6,
		)
	}
}
