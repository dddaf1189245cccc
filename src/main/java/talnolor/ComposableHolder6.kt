/*
 * Holds one shared ComposableBlock built around ComposableContentLambda.
 */
package talnolor

object ComposableHolder6 {
    @JvmField
    val content = ComposableBlock(818736383, ComposableContentLambda, false)
}
