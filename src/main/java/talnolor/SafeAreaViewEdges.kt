/*
 * Holds one SafeAreaEdgeMode for each side: top, right, bottom and left.
 */
package talnolor

data class SafeAreaViewEdges(
    val top: SafeAreaEdgeMode,
    val right: SafeAreaEdgeMode,
    val bottom: SafeAreaEdgeMode,
    val left: SafeAreaEdgeMode,
)
