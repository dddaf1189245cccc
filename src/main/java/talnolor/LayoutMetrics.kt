package talnolor

class LayoutMetrics(viewHost: ViewHost) : AlignmentLineProvider(viewHost) {

    override fun calculatePositionInParent(nodeCoordinator: NodeCoordinator, j: Long): Long {
        // Throws if the coordinator has no measure target; every method here requires one.
        val layoutNodeMeasureTarget = nodeCoordinator.measureTarget()!!
        // The packed position has x in the high 32 bits and y in the low 32 bits.
        val j2 = layoutNodeMeasureTarget.layoutTime
        // Converts the packed integer position into a packed float offset.
        return ZeroChecker.offsetBy(
            ((j2 shr 32).toInt().toFloat().toRawBits().toLong() shl 32)
                    or ((j2 and 4294967295L).toInt().toFloat().toRawBits().toLong() and 4294967295L),
            j
        )
    }

    override fun getAlignmentLinesMap(nodeCoordinator: NodeCoordinator): Map<AlignmentLine, Int> {
        val layoutNodeMeasureTarget = nodeCoordinator.measureTarget()!!
        return layoutNodeMeasureTarget.lineOwner().alignmentLines()
    }

    override fun getPositionFor(nodeCoordinator: NodeCoordinator, alignmentLine: AlignmentLine): Int {
        val layoutNodeMeasureTarget = nodeCoordinator.measureTarget()!!
        return layoutNodeMeasureTarget.alignmentLineOf(alignmentLine)
    }
}
