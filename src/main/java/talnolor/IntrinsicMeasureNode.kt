/*
 * Default measuring behaviour for a node. measure lays the child out at its own size and places it
 * at the origin. The four intrinsic queries look at the node's lookahead coordinator: when it was
 * measured in lookahead, they answer from the stored measureResult; otherwise they hand the query
 * to the measurable.
 */
package talnolor

interface IntrinsicMeasureNode : IntrinsicMeasurePolicy {

    val measureResult: MeasureResult
    val isLookahead: Boolean

    override fun measure(
        measureScope: MeasureScope,
        measurable: JourneyProvider,
        constraints: Long,
    ): MeasureResult {
        val placeable = measurable.getJourneyAt(constraints)
        return measureScope.layout(placeable.width, placeable.height) {
            placeable.placeDefault(0, 0)
        }
    }

    fun minIntrinsicWidth(
        scope: IntrinsicScope,
        measurable: IntrinsicMeasurable,
        height: Int,
    ): Int {
        // Both !! throw a NullPointerException when the node has no coordinator or no lookahead,
        // so these queries need both to exist.
        return node().coordinator!!.lookahead()!!.takeIf {
            it.isMeasuredInLookahead()
        }?.let {
            ConstraintBuilder.build(height, 0, 13)
            scope.layoutDirection
            measureResult.size()
        } ?: measurable.measureOffset(height)
    }

    fun maxIntrinsicWidth(
        scope: IntrinsicScope,
        measurable: IntrinsicMeasurable,
        height: Int,
    ): Int {
        return node().coordinator!!.lookahead()!!.takeIf {
            it.isMeasuredInLookahead()
        }?.let {
            ConstraintBuilder.build(height, 0, 13)
            scope.layoutDirection
            measureResult.size()
        } ?: measurable.measureStart(height)
    }

    /**
     * Height queries mirror the width ones, returning measureResult.height in lookahead and
     * measureEnd or measureSpan otherwise.
     */
    fun minIntrinsicHeight(
        scope: IntrinsicScope,
        measurable: IntrinsicMeasurable,
        width: Int,
    ): Int {
        return node().coordinator!!.lookahead()!!.takeIf {
            it.isMeasuredInLookahead()
        }?.let {
            ConstraintBuilder.build(0, width, 7)
            scope.layoutDirection
            measureResult.height
        } ?: measurable.measureEnd(width)
    }

    fun maxIntrinsicHeight(
        scope: IntrinsicScope,
        measurable: IntrinsicMeasurable,
        width: Int,
    ): Int {
        return node().coordinator!!.lookahead()!!.takeIf {
            it.isMeasuredInLookahead()
        }?.let {
            ConstraintBuilder.build(0, width, 7)
            scope.layoutDirection
            measureResult.height
        } ?: measurable.measureSpan(width)
    }
}
