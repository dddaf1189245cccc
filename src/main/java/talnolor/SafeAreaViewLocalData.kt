/*
 * Immutable holder pairing insets with a safe-area mode and its edges.
 */
package talnolor

data class SafeAreaViewLocalData(
        val insets: Insets2,
        val mode: SafeAreaMode,
        val edges: SafeAreaViewEdges,
)
