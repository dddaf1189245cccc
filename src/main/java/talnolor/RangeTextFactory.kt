/*
 * Builds a Spec for a bounded integer field from offset, min and max. buildRange nests segments
 * made by buildSegment, prefixing each earlier result with a space until the count reaches the
 * smaller bound. buildSegment wraps a BoundedIntegerField and adds a leading minus when
 * includeOffset is set.
 */
package talnolor

object RangeTextFactory {

    @JvmStatic
    fun buildRange(offset: Int?, min: Int?, max: Int?, stringGetter: GetterOwner, resId: String, includeOffset: Boolean): Spec {
        val base: Int = offset!!
        var amount: Int = base + (if (includeOffset) 1 else 0)
        // A null min becomes Int.MAX_VALUE and a null max becomes 0; offset must not be null.
        val mnCnt: Int = min?.plus(if (includeOffset) 1 else 0) ?: Int.MAX_VALUE
        val mxCnt: Int = max ?: 0

        val startCount = Math.min(mnCnt, mxCnt)
        if (amount >= startCount) {
            return buildSegment(includeOffset, stringGetter, resId, amount, mnCnt)
        }

        var output: Spec = buildSegment(includeOffset, stringGetter, resId, amount, amount)
        while (amount < startCount) {
            // Both bounds equal the old amount plus one, because amount + 1 is evaluated before
            // ++amount. For offset 2, max 4, no min and no offset flag, this yields segments 3 and
            // 4, each paired with the previous output behind a space.
            val segment = buildSegment(includeOffset, stringGetter, resId, amount + 1, ++amount)
            val wrappedSegment = ConditionUtils.concat(
                listOf(
                    Spec(listOf(PlainText(" ")), emptyList()),
                    output
                )
            )
            output = Spec(emptyList(), listOf(segment, wrappedSegment))

        }

        if (mxCnt > mnCnt) {
            // Pad with spaces up to the requested width
            output = ConditionUtils.concat(listOf(
                Spec(listOf(PlainText(StringUtils.repeat(mxCnt - mnCnt, " "))), emptyList()),
                output
            ))
        } else if (mxCnt == mnCnt) {
            return output
        } else {
            // Max is below min here, so a final segment from max + 1 to min is added beside the
            // output; in the example above, this is 5 to Int.MAX_VALUE.
            val num = mxCnt + 1
            val segment = buildSegment(includeOffset, stringGetter, resId, num, mnCnt)
            output = Spec(emptyList(), listOf(segment, output))
        }

        return output
    }

    @JvmStatic
    fun buildSegment(includeOffset: Boolean, stringGetter: GetterOwner, resId: String, start: Int, last: Int): Spec {
        // Throws IllegalStateException if last is below 1, or below 2 with includeOffset; both
        // bounds are then shifted back by that same 1.
        check(last >= (if (includeOffset) 1 else 0) + 1)
        val startAmount = start - (if (includeOffset) 1 else 0)
        val lastAmount = last - (if (includeOffset) 1 else 0)

        val segmentList = buildList {
            if (includeOffset) {
                add(PlainText("-"))
            }

            val boundedField = BoundedIntegerField(startAmount, lastAmount, stringGetter, resId, includeOffset)
            add(TextWrapper(listOf(boundedField)))
        }
        return Spec(segmentList, emptyList())
    }
}
